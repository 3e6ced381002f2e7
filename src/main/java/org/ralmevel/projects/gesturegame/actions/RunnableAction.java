package org.ralmevel.projects.gesturegame.actions;

import com.badlogic.gdx.Gdx;

/**
 * Action that hands its runnable to the application thread when it acts
 *
 */
public class RunnableAction extends com.badlogic.gdx.f.a.a_2 {
    /**
     * May be null; then acting does nothing but still finishes.
     */
    private final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Posting defers the runnable to the next application loop; returning true ends the action
     * after one call.
     */
    @Override
    public boolean a(float delta) {
        if (runnable != null) {
            Gdx.app.postRunnable(runnable);
        }
        return true;
    }
}
