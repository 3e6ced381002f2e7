package org.ralmevel.projects.gesturegame.ui;

// a text message that fades in after a delay and may fade out again
public class FadingMessage extends TextActor {

    private static final String
            tag = FadingMessage.class.getSimpleName();
    // fade time
    private final float
            fadeTime,
            delay;

    public FadingMessage(String message, float timer, float delay, float positionX, float positionY) {

        super(message, com.badlogic.gdx.h.b.b() * 0.9f, true, true);
        // center the message on the given position
        a(positionX - m() / 2f, positionY - n() / 2f);
        // Starts invisible; animateMessage fades it in.
        v().w = 0;
        fadeTime = timer;
        this.delay = delay;
    }

    public void animateMessage() {

        // Waits for the delay, then fades in over one second.
        com.badlogic.gdx.f.a.a.m sequence = com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(delay), com.badlogic.gdx.f.a.a.a_2.b(1, com.badlogic.gdx.math.d.s));
        // make sure to only add the fade out when timer is greater than zero
        if (fadeTime > 0) {

            sequence.a(com.badlogic.gdx.f.a.a.a_2.a(1, com.badlogic.gdx.math.d.s));
        }
        try {

            a(sequence);
        }
        catch (Exception e) {

            com.badlogic.gdx.h.a.b(tag, "Error #001");
        }

    }

    public void setShown(boolean shown) {

        if (shown) {

            // This fades the message out even though the flag says shown; false just hides it.
            a(com.badlogic.gdx.f.a.a.a_2.a(1, com.badlogic.gdx.math.d.s));
        }
        // hide the message
        else a(false);
    }
}
