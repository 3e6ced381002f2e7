/*
 * On a click of the level-failed screen's retry button, hands RetryRunnable to the screen's
 * transitionOut when lives remain. With no lives left, it shows the no-hearts dialog at once.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;

class RetryClickListener extends ClickListener {
    final LevelFailedScreen screen;

    RetryClickListener(LevelFailedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // Retrying needs a life; RetryRunnable re-checks after the slide-out.
        if (LifeManager.getInstance().getLives() > 0) {
            screen.transitionOut(new RetryRunnable(this));
        }else {
            screen.showNoHeartsDialog();
        }
    }
}
