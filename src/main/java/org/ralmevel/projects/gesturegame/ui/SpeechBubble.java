/*
 * Speech bubble widget: an underlay image sized from the given height, with an icon and optional
 * body text inside a pulsing content stack. In horizontal mode a header label sits beside that
 * content. The vertical flag picks another underlay and leaves the header out of the layout.
 * setHeaderText and setBodyText swap labels by removing the last child of the layout or content
 * stack, which relies on the header and body being added last. A non-null click callback is queued
 * through BubbleClickListener.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class SpeechBubble extends Stack {
    private static final String TAG = SpeechBubble.class.getSimpleName();
    private final Stack contentTable;
    private final HorizontalGroup layout;
    private TextActor headerLabel;
    private TextActor bodyLabel = null;

    private String headerText = "";
    private String bodyText = "";
    private final float textSize;

    public String getHeaderText() {
        return headerText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public SpeechBubble(float uiScale, String body, String header, Image icon, Runnable clickFx, boolean vertical) {
        setHeight(uiScale);

        Image underlay = null;
        if (vertical)
            underlay = AssetManagement.getInstance().getImage("interface/sd__text_underlay_right.png");
        else
            underlay = AssetManagement.getInstance().getImage("interface/sd__text_underlay.png");

        // Width keeps the underlay's aspect ratio: a 400 by 100 image with uiScale 80 gives width
        // 320.
        setWidth(underlay.getWidth() / underlay.getHeight() * this.getHeight());
        addActor(new Container(underlay).width(getWidth()).height(getHeight()));
        // Text is a third of the bubble height, about 26.67 for height 80.
        this.textSize = this.getHeight() / 3f;
        this.headerText = header;
        this.bodyText = body;


        headerLabel = new TextActor(header, this.textSize, false, Align.left);
        // The header keeps its aspect ratio at textSize height, with padding of 2% of the bubble
        // width.
        headerLabel.width(
                this.textSize * headerLabel.getWidth() / headerLabel.getHeight())
                .height(this.textSize).pad(getWidth() * 0.02f);
        headerLabel.setTransform(true);
        this.contentTable = new Stack();

        contentTable.setTransform(true);
        // Icon height is 65% of the bubble height, and its width follows the icon's aspect ratio.
        contentTable.addActor(new Container(icon).width(this.getHeight() * 0.65f * icon.getWidth() / icon.getHeight()).height(this.getHeight() * 0.65f));

        // Origin is taken once from the stack's current size.
        contentTable.setOrigin(contentTable.getWidth() / 2, contentTable.getHeight() / 2);

        // An empty body creates no bodyLabel, so setBodyText later does nothing; a null body
        // throws here.
        if (body.length() != 0) {
            bodyLabel = new TextActor(body, this.textSize, false);
            bodyLabel.width(bodyLabel.getWidth()).height(bodyLabel.getHeight());
            bodyLabel.setOrigin(bodyLabel.getWidth() / 2, bodyLabel.getHeight() / 2);
            bodyLabel.setTransform(true);
            contentTable.addActor(bodyLabel);
        }

        // The header is added after the content so it stays the layout's last child for
        // setHeaderText.
        if (!vertical) {
            layout = new HorizontalGroup();
            layout.addActor(contentTable);
            layout.addActor(headerLabel);
            layout.padLeft(getWidth() * 0.02f);
            layout.pad(getHeight() * 0.2f);
            layout.space(0);
            add(layout);

        } else {
            // Only the wrapped content goes in; headerLabel keeps no parent, so the check in
            // setHeaderText fails.
            layout = new HorizontalGroup();
            Container wrap = new Container<>(contentTable);
            wrap.setFillParent(true);
            wrap.align(Align.right).padLeft(getWidth() * 0.02f);
            layout.addActor(wrap);
            add(layout);
        }
        setTouchable(Touchable.enabled);
        // Touch is always enabled, but a listener is added only when a callback is given.
        if (clickFx != null)
            addListener(new BubbleClickListener(this, clickFx));

        // Only the content stack pulses; the underlay and header stay still.
        contentTable.addAction(Actions.repeat(-1,
                Actions.sequence(
                        Actions.scaleTo(1.02f, 0.98f, 0.5f, Interpolation.pow4),

                        Actions.scaleTo(0.98f, 1.02f, 0.5f, Interpolation.pow4)
                )
        ));


    }

    public void setHeaderText(String text) {
        // A vertical bubble has no header in its layout, so its content is kept.
        if (headerLabel.getParent() == layout) {
            this.headerText = text;

            headerLabel = new TextActor(text, this.textSize, false, Align.left);
            // The last layout child is the header. The new label gets none of the constructor's
            // width, height, pad or transform settings.
            layout.getChildren().get(layout.getChildren().size - 1).remove();
            layout.addActor(headerLabel);
        }
    }

    public void setBodyText(String text) {
        if (bodyLabel != null) {
            this.bodyText = text;

            bodyLabel = new TextActor(text, this.textSize, false);
            // The icon was added first, so the last child is the body; the new label still pulses
            // because the action sits on contentTable.
            contentTable.getChildren().get(contentTable.getChildren().size - 1).remove();
            contentTable.addActor(bodyLabel);
        }
    }
}
