package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;

class StartClickListener extends g {
    final LevelIntroScreen screen;

    StartClickListener(LevelIntroScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f event, float x, float y) {
        super.b(event, x, y);
        // Starting needs at least one life; otherwise the no-hearts dialog is shown.
        if (LifeManager.getInstance().getLives() > 0) {
            screen.transitionOut(new StartLevelRunnable(this));
        }else {
            screen.showNoHeartsDialog();
        }
    }
}
