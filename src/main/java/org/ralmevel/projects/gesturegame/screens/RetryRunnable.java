/*
 * Runs after the level-failed screen's slide-out. It restarts the level through LevelManager if a
 * life is still available; otherwise it shows the no-hearts dialog on the listener's screen.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;

class RetryRunnable implements Runnable {
    final RetryClickListener owner;
    RetryRunnable(RetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(LifeManager.getInstance().getLives() > 0) {
            LevelManager.getInstance().restartLevel();
        }
        else {
            owner.screen.showNoHeartsDialog();
        }
    }
}
