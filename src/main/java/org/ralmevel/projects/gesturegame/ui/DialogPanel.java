package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Full-screen modal with a dimmed backdrop and a centred panel holding a message and one or two
 * buttons.
 */
public class DialogPanel extends com.badlogic.gdx.f.a.e {

    // black overlay so user cannot interact with anything in the background
    final com.badlogic.gdx.f.a.b.d
            blackBackground;
    final com.badlogic.gdx.f.a.e
            content;

    public DialogPanel(String message, int labelSize, String buttonText, Runnable method) {

        // Single-button form with no cancel button or cancel action.
        this(message, buttonText, labelSize, method, null, null);
    }

    public DialogPanel(String question, String buttonText, int labelSize, Runnable okAction, String cancelText, Runnable cancelAction) {

        blackBackground = AssetManagement.getInstance().getImage("interface/sd__black.png");
        // first off, darken everything in the background
        blackBackground.a(0, 0, com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c());
        // 0.8 alpha dims the backdrop. fadeIn reads this value back as the target it fades to.
        blackBackground.v().w = 0.8f;
        b(blackBackground);
        content = new com.badlogic.gdx.f.a.e();
        b(content);
        // grab the ext stripe panel
        com.badlogic.gdx.graphics.w
                panelTexture = AssetManagement.getInstance().getTexture("interface/sd__extstripepanel.png");
        // panel dimensions = screen dimension x aspect ratio
        float
                aspectRatio = (float) panelTexture.getHeight() / panelTexture.getWidth();
        // Linear filtering smooths the panel texture when it is stretched to screen width.
        panelTexture.setFilter(com.badlogic.gdx.graphics.y.Linear, com.badlogic.gdx.graphics.y.Linear);
        // set texture
        com.badlogic.gdx.f.a.b.d
                panel = new com.badlogic.gdx.f.a.b.d(panelTexture);
        // put panel into container
        com.badlogic.gdx.f.a.b.b_2 panelContainer = new com.badlogic.gdx.f.a.b.b_2<>(panel)
                .i(com.badlogic.gdx.h.b.b())
                .j(aspectRatio * com.badlogic.gdx.h.b.b());
        // center in the screen
        panelContainer.a(com.badlogic.gdx.h.b.b() / 2f, com.badlogic.gdx.h.b.c() / 2f);
        // Makes the container fill its parent, which is the content group.
        panelContainer.a_(true);
        content.b(panelContainer);
        // create button
        GestureButton
                buttonOne = new GestureButton(buttonText, null, 1, true, true);
        // this button will be located in the center of the screen - but if there's a second
        // button below it, it will be stacked higher
        com.badlogic.gdx.f.a.b.b_2 centeredButton = new com.badlogic.gdx.f.a.b.b_2<>(buttonOne);
        centeredButton.a_(true);
        if (cancelText != null) {

            // With two buttons, the first one sits higher at 18% of screen height so the second
            // can take 5%.
            centeredButton.a(0, com.badlogic.gdx.h.b.c() * 0.18f);
        }
        else centeredButton.a(0, com.badlogic.gdx.h.b.c() * 0.05f);
        content.b(centeredButton);
        buttonOne.a(new FirstButtonListener(this, okAction));
        // second button exists?
        if (cancelText != null) {

            GestureButton
                    buttonTwo = new GestureButton(cancelText, null, 1, true, true);
            com.badlogic.gdx.f.a.b.b_2 centeredButton1 = new com.badlogic.gdx.f.a.b.b_2<>(buttonTwo);
            centeredButton1.a_(true);
            // position below the first one
            centeredButton1.a(0, com.badlogic.gdx.h.b.c() * 0.05f);
            content.b(centeredButton1);
            buttonTwo.a(new SecondButtonListener(this, cancelAction));
        }
        // actual text
        TextSprite2
                label = new TextSprite2(question, labelSize, false, true, com.badlogic.gdx.h.b.b() * 0.9f, 1);
        TextureRegion
                labelRegion = new TextureRegion(label.getTexture());
        // The text texture is upside down for the stage, so it is flipped vertically.
        labelRegion.flip(false, true);
        com.badlogic.gdx.f.a.b.d questionLabel = new com.badlogic.gdx.f.a.b.d(labelRegion);
        // always keep 10% spare on the left right
        float
                proposedWidth = com.badlogic.gdx.h.b.b() * 0.9f;
        // The label is horizontally inset by 5% on each side and vertically centred on the screen.
        questionLabel.a((com.badlogic.gdx.h.b.b() - proposedWidth) / 2f, com.badlogic.gdx.h.b.c() / 2f - labelRegion.getRegionHeight() / 2f);
        content.b(questionLabel);
    }

    public void fadeIn() {

        // Shows the dialog and makes it touchable again after a previous fade out disabled it.
        a(true);
        a(com.badlogic.gdx.f.a.l.enabled);
        float
                backgroundAlpha = blackBackground.v().w,
                contentY = content.k();
        // Starts from fully transparent and with the content above the screen, then animates both
        // back to their saved values over one second.
        blackBackground.v().w = 0;
        content.a(0, com.badlogic.gdx.h.b.c());
        blackBackground.a(com.badlogic.gdx.f.a.a.a_2.a(backgroundAlpha, 1, com.badlogic.gdx.math.d.j));
        content.a(com.badlogic.gdx.f.a.a.a_2.a(0, contentY, 1, com.badlogic.gdx.math.d.j));
    }

    public void setShown(boolean shown) {

        if (shown) {

            float backgroundAlpha = blackBackground.v().w,
                    contentY = content.k();
            // Passing true starts the hide animation rather than showing the dialog. The final
            // state is applied by FadeOutRunnable.
            blackBackground.a(com.badlogic.gdx.f.a.a.a_2.a(1, com.badlogic.gdx.math.d.j));
            // slide the content up out of the screen
            content.a(com.badlogic.gdx.f.a.a.a_2.a(0, com.badlogic.gdx.h.b.c(), 1, com.badlogic.gdx.math.d.j));
            // after a second, hide the panel and restore the saved values
            com.badlogic.gdx.f.a.a.m fadeOut = com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(1.0f),
                    new RunnableAction(new FadeOutRunnable(this, backgroundAlpha, contentY)));
            // The one-second delay matches the slide and fade durations before the panel is hidden
            // and reset.
            a(fadeOut);
        }
        else {

            // Hides the dialog at once, with no animation.
            a(false);
            a(com.badlogic.gdx.f.a.l.disabled);
        }
    }
}
