package org.ralmevel.projects.gesturegame.ui;

/**
 * Passes the action on to run outside the input callback.
 */
class BubbleClickListener extends com.badlogic.gdx.f.a.c.g {
    final SpeechBubble bubble;
    final Runnable action;

    BubbleClickListener(SpeechBubble bubble, Runnable action) {
        super();
        this.bubble = bubble;
        this.action = action;
    }

    @Override
    public void b(com.badlogic.gdx.f.a.f event, float x, float y) {

        com.badlogic.gdx.h.a.a(action);
    }
}
