package org.ralmevel.projects.gesturegame.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action that hands its runnable to the application thread when it acts
 *
 */
public class RunnableAction extends Action {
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
    public boolean act(float delta) {
        if (runnable != null) {
            Gdx.app.postRunnable(runnable);
        }
        return true;
    }
}
