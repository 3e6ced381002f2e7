package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

// a text message that fades in after a delay and may fade out again
public class FadingMessage extends TextActor {

    private static final String
            tag = FadingMessage.class.getSimpleName();
    // fade time
    private final float
            fadeTime,
            delay;

    public FadingMessage(String message, float timer, float delay, float positionX, float positionY) {

        super(message, Gdx.graphics.getWidth() * 0.9f, true, true);
        // center the message on the given position
        setPosition(positionX - getWidth() / 2f, positionY - getHeight() / 2f);
        // Starts invisible; animateMessage fades it in.
        getColor().a = 0;
        fadeTime = timer;
        this.delay = delay;
    }

    public void animateMessage() {

        // Waits for the delay, then fades in over one second.
        SequenceAction sequence = Actions.sequence(Actions.delay(delay), Actions.fadeIn(1, Interpolation.exp10In));
        // make sure to only add the fade out when timer is greater than zero
        if (fadeTime > 0) {

            sequence.addAction(Actions.delay(fadeTime));
            sequence.addAction(Actions.fadeOut(1, Interpolation.exp10In));
        }
        try {

            addAction(sequence);
        }
        catch (Exception e) {

            Gdx.app.error(tag, "Error #001");
        }

    }

    public void hide(boolean animated) {

        if (animated) {

            // Fades the message out; false just hides it.
            addAction(Actions.fadeOut(1, Interpolation.exp10In));
        }
        // hide the message
        else setVisible(false);
    }
}
