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

        // Zero lives still passes this check; RetryRunnable checks again with lives > 0 before
        // restarting.
        if (LifeManager.getInstance().getLives() >= 0) {
            screen.transitionOut(new RetryRunnable(this));
        }else {
            screen.showNoHeartsDialog();
        }
    }
}
