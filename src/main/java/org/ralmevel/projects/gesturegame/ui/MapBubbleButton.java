package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.b_2;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.q;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Map button using bubble images for each state, with an optional text label.
 */
public class MapBubbleButton extends q {
    private final Vector2 bubbleOffset;
    private final d bubbleImage;
    private final HashMap<BubbleState, d> stateImages = new HashMap<>();
    private BubbleState state;
    private boolean highlighted = false;
    private boolean pulsing = false;

    public MapBubbleButton(String text, float size, boolean lineBelow) {
        this.a_(true);
        stateImages.put(BubbleState.NORMAL, AssetManagement.getInstance().getImage("interface/sd__map_bluebubble.png"));
        stateImages.put(BubbleState.HOVER, AssetManagement.getInstance().getImage("interface/sd__map_bluebubble.png"));
        stateImages.put(BubbleState.DISABLED, AssetManagement.getInstance().getImage("interface/sd__map_glossibubble.png"));
        this.highlighted = lineBelow;

        TextSprite2 tx = new TextSprite2(text, size, true);
        TextureRegion txr = new TextureRegion(tx.getTexture());
        txr.flip(false, true);
        bubbleImage = (new d(txr));
        // Text scale: the label is 2.5 times narrower and 3 times shorter than the rendered text,
        // then 7 times larger in the cell.
        bubbleImage.c(tx.getWidth() / 2.5f, tx.getHeight() / 3f);
        bubbleOffset = new Vector2(bubbleImage.m()*7, bubbleImage.n()*7);

        applyState(BubbleState.NORMAL);
        d(m() / 2f, n() / 2f);
    }

    private void applyState(BubbleState state) {
        this.state = state;
        if (this.state.equals(BubbleState.DISABLED))
            a(l.disabled);
        else
            a(l.enabled);
        // Clears all children before rebuilding, so state changes do not stack images.
        A();

        d(stateImages.get(this.state));
        if (highlighted)
            d(new b_2(bubbleImage).i(bubbleOffset.x).j(bubbleOffset.y).c(0, 1, 10, 1));


    }

    public void enableHighlight() {
        highlighted = true;
        setDisabled(false);
    }

    public void setPulsing(boolean pulse) {
        this.pulsing = pulse;
        if (pulsing) {
            // Returns early when any action is running, so pulses are not stacked.
            if (c().b > 0)
                return;

            a(a_2.a(-1,
                    a_2.a(
                            a_2.c(1.05f, .95f, 1, com.badlogic.gdx.math.d.o),

                            a_2.c(.95f, 1.05f, 1, com.badlogic.gdx.math.d.o)
                    )
            ));

        } else {
            // Stopping removes every action on the button, not only the pulse.
            for (com.badlogic.gdx.f.a.a_2 action : c()) {
                b(action);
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
