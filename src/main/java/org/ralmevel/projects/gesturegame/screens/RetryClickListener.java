package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;

class RetryClickListener extends g {
    final LevelFailedScreen screen;

    RetryClickListener(LevelFailedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f event, float x, float y) {
        super.b(event, x, y);

        // Zero lives still passes this check; RetryRunnable checks again with lives > 0 before
        // restarting.
        if (LifeManager.getInstance().getLives() >= 0) {
            screen.transitionOut(new RetryRunnable(this));
        }else {
            screen.showNoHeartsDialog();
        }
    }
}
