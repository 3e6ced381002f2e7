/*
 * On a click of the level intro's next button, hands StartLevelRunnable to the screen's
 * transitionOut when lives remain; with zero lives it shows the no-hearts dialog. Unlike retry,
 * the runnable does not re-check lives.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;

class StartClickListener extends ClickListener {
    final LevelIntroScreen screen;

    StartClickListener(LevelIntroScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (LifeManager.getInstance().getLives() > 0) {
            screen.transitionOut(new StartLevelRunnable(this));
        }else {
            screen.showNoHeartsDialog();
        }
    }
}
