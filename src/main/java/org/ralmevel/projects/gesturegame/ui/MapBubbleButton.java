/*
 * Round map button built as a Stack: a bubble image per state plus, while highlighted, a text
 * label rendered to a texture. applyState rebuilds the children on every change, swapping the
 * image and toggling touchability; setDisabled and enableHighlight both go through it. setPulsing
 * adds or removes an endless squash-and-stretch scale loop that turns on the transform and origin
 * set in the constructor.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class MapBubbleButton extends Stack {
    private final Vector2 labelSize;
    private final Image labelImage;
    /**
     * Only NORMAL and DISABLED are ever applied in this class; HOVER shares NORMAL's image.
     */
    private final HashMap<BubbleState, Image> stateImages = new HashMap<>();
    private BubbleState state;
    private boolean highlighted = false;
    private boolean pulsing = false;

    public MapBubbleButton(String text, float size, boolean highlighted) {
        // Transform is needed for the scale actions from setPulsing to show.
        this.setTransform(true);
        stateImages.put(BubbleState.NORMAL, AssetManagement.getInstance().getImage("interface/sd__map_bluebubble.png"));
        stateImages.put(BubbleState.HOVER, AssetManagement.getInstance().getImage("interface/sd__map_bluebubble.png"));
        stateImages.put(BubbleState.DISABLED, AssetManagement.getInstance().getImage("interface/sd__map_glossibubble.png"));
        this.highlighted = highlighted;

        RenderedTextSprite tx = new RenderedTextSprite(text, size, true);
        TextureRegion txr = new TextureRegion(tx.getTexture());
        txr.flip(false, true);
        labelImage = (new Image(txr));
        // For rendered text 250 by 90 the image becomes 100 by 30, and its container 700 by 210.
        labelImage.setSize(tx.getWidth() / 2.5f, tx.getHeight() / 3f);
        labelSize = new Vector2(labelImage.getWidth()*7, labelImage.getHeight()*7);

        applyState(BubbleState.NORMAL);
        // Origin is computed once from the size at this point so pulses scale about that centre.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    private void applyState(BubbleState state) {
        this.state = state;
        if (this.state.equals(BubbleState.DISABLED))
            setTouchable(Touchable.disabled);
        else
            setTouchable(Touchable.enabled);
        // Clearing first keeps repeated state changes from stacking old images and labels.
        clearChildren();

        add(stateImages.get(this.state));
        // The label appears only while highlighted; enableHighlight reapplies the state so it
        // shows up.
        if (highlighted)
            add(new Container(labelImage).width(labelSize.x).height(labelSize.y).pad(0, 1, 10, 1));


    }

    public void enableHighlight() {
        highlighted = true;
        // Highlighting also re-enables the button, since it applies NORMAL.
        setDisabled(false);
    }

    public void setPulsing(boolean pulse) {
        this.pulsing = pulse;
        if (pulsing) {
            // Any existing action blocks adding a loop, so repeated calls never stack pulses.
            if (getActions().size > 0)
                return;

            // repeat(-1) loops forever; each cycle widens and flattens over 1, then narrows and
            // stretches over 1.
            addAction(Actions.repeat(-1,
                    Actions.sequence(
                            Actions.scaleTo(1.05f, .95f, 1, Interpolation.sine),

                            Actions.scaleTo(.95f, 1.05f, 1, Interpolation.sine)
                    )
            ));

        } else {
            // The actions are copied because removeAction changes the live array; scale stays
            // wherever the loop stopped.
            for (Action action : new Array<>(getActions())) {
                removeAction(action);
            }

        }
    }

    public void setDisabled(boolean b) {
        if (b) {
            applyState(BubbleState.DISABLED);
        } else {
            applyState(BubbleState.NORMAL);
        }
    }
}
