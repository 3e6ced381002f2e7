/*
 * A scene2d action that finishes on its first act call and hands its runnable to the application
 * thread for the next frame.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedRunAction extends Action {

    final SurveyScreen screen;
    final Runnable onComplete;

    DelayedRunAction(SurveyScreen screen, Runnable onComplete) {
        this.screen = screen;
        this.onComplete = onComplete;
    }

    @Override
    public boolean act(float delta) {
        // The runnable does not run inside act; it is queued and runs at the start of a later
        // frame.
        Gdx.app.postRunnable(onComplete);
        return true;
    }
}
