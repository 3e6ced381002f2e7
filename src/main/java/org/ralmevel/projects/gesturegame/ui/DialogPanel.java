package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Full-screen modal with a dimmed backdrop and a centred panel holding a message and one or two
 * buttons.
 */
public class DialogPanel extends Group {

    // black overlay so user cannot interact with anything in the background
    final Image
            blackBackground;
    final Group
            content;

    public DialogPanel(String message, int labelSize, String buttonText, Runnable method) {

        // Single-button form with no cancel button or cancel action.
        this(message, buttonText, labelSize, method, null, null);
    }

    public DialogPanel(String question, String buttonText, int labelSize, Runnable okAction, String cancelText, Runnable cancelAction) {

        blackBackground = AssetManagement.getInstance().getImage("interface/sd__black.png");
        // first off, darken everything in the background
        blackBackground.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // 0.8 alpha dims the backdrop. fadeIn reads this value back as the target it fades to.
        blackBackground.getColor().a = 0.8f;
        addActor(blackBackground);
        content = new Group();
        addActor(content);
        // grab the ext stripe panel
        Texture
                panelTexture = AssetManagement.getInstance().getTexture("interface/sd__extstripepanel.png");
        // panel dimensions = screen dimension x aspect ratio
        float
                aspectRatio = (float) panelTexture.getHeight() / panelTexture.getWidth();
        // Linear filtering smooths the panel texture when it is stretched to screen width.
        panelTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // set texture
        Image
                panel = new Image(panelTexture);
        // put panel into container
        Container panelContainer = new Container<>(panel)
                .width(Gdx.graphics.getWidth())
                .height(aspectRatio * Gdx.graphics.getWidth());
        // center in the screen
        panelContainer.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() / 2f);
        // Makes the container fill its parent, which is the content group.
        panelContainer.setTransform(true);
        content.addActor(panelContainer);
        // create button
        GestureButton
                buttonOne = new GestureButton(buttonText, null, 1, true, true);
        // this button will be located in the center of the screen - but if there's a second
        // button below it, it will be stacked higher
        Container centeredButtonOne = new Container<>(buttonOne);
        centeredButtonOne.setTransform(true);
        if (cancelText != null) {

            // With two buttons, the first one sits higher at 18% of screen height so the second
            // can take 5%.
            centeredButtonOne.setPosition(0, Gdx.graphics.getHeight() * 0.18f);
        }
        else centeredButtonOne.setPosition(0, Gdx.graphics.getHeight() * 0.05f);
        content.addActor(centeredButtonOne);
        buttonOne.addListener(new FirstButtonListener(this, okAction));
        // second button exists?
        if (cancelText != null) {

            GestureButton
                    buttonTwo = new GestureButton(cancelText, null, 1, true, true);
            Container centeredButtonTwo = new Container<>(buttonTwo);
            centeredButtonTwo.setTransform(true);
            // position below the first one
            centeredButtonTwo.setPosition(0, Gdx.graphics.getHeight() * 0.05f);
            content.addActor(centeredButtonTwo);
            buttonTwo.addListener(new SecondButtonListener(this, cancelAction));
        }
        // actual text
        RenderedTextSprite
                label = new RenderedTextSprite(question, labelSize, false, true, Gdx.graphics.getWidth() * 0.9f, Align.center);
        TextureRegion
                labelRegion = new TextureRegion(label.getTexture());
        // The text texture is upside down for the stage, so it is flipped vertically.
        labelRegion.flip(false, true);
        Image questionLabel = new Image(labelRegion);
        // always keep 10% spare on the left right
        float
                proposedWidth = Gdx.graphics.getWidth() * 0.9f;
        // The label is horizontally inset by 5% on each side and vertically centred on the screen.
        questionLabel.setPosition((Gdx.graphics.getWidth() - proposedWidth) / 2f, Gdx.graphics.getHeight() / 2f - labelRegion.getRegionHeight() / 2f);
        content.addActor(questionLabel);
    }

    public void fadeIn() {

        // Shows the dialog and makes it touchable again after a previous fade out disabled it.
        setVisible(true);
        setTouchable(Touchable.enabled);
        float
                backgroundAlpha = blackBackground.getColor().a,
                contentY = content.getX();
        // Starts from fully transparent and with the content above the screen, then animates both
        // back to their saved values over one second.
        blackBackground.getColor().a = 0;
        content.setPosition(0, Gdx.graphics.getHeight());
        blackBackground.addAction(Actions.alpha(backgroundAlpha, 1, Interpolation.pow4In));
        content.addAction(Actions.moveTo(0, contentY, 1, Interpolation.pow4In));
    }

    public void hide(boolean animated) {

        if (animated) {

            float backgroundAlpha = blackBackground.getColor().a,
                    contentY = content.getX();
            // The animated hide; the final state is applied by FadeOutRunnable.
            blackBackground.addAction(Actions.fadeOut(1, Interpolation.pow4In));
            // slide the content up out of the screen
            content.addAction(Actions.moveTo(0, Gdx.graphics.getHeight(), 1, Interpolation.pow4In));
            // after a second, hide the panel and restore the saved values
            SequenceAction fadeOut = Actions.sequence(Actions.delay(1.0f),
                    new RunnableAction(new FadeOutRunnable(this, backgroundAlpha, contentY)));
            // The one-second delay matches the slide and fade durations before the panel is hidden
            // and reset.
            addAction(fadeOut);
        }
        else {

            // Hides the dialog at once, with no animation.
            setVisible(false);
            setTouchable(Touchable.disabled);
        }
    }
}
