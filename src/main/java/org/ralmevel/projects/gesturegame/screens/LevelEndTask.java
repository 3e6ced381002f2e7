/*
 * Runs when a level finishes and picks the next step. In tutorial mode it loads level 0, turns the
 * tutorial off and removes the help overlay, whatever the outcome. Otherwise a success opens the
 * survey screen with a LogModelEvent built from this task's level, and a failure opens the failed
 * screen.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LevelSession;
import org.ralmevel.projects.gesturegame.screens.events.GameModelEvent;
import org.ralmevel.projects.gesturegame.screens.events.LogModelEvent;

class LevelEndTask implements Runnable {

    final GameScreen screen;
    final boolean success;
    final LevelSession level;

    LevelEndTask(GameScreen screen, boolean success, LevelSession level) {
        this.screen = screen;
        this.success = success;
        this.level = level;
    }

    @Override
    public void run() {
        // Input is unlocked before any branch runs, so the game screen accepts input again after
        // every outcome.
        screen.inputLocked = false;

        if (LevelManager.getInstance().isTutorial()) {
            LevelManager.getInstance().loadLevelAsync(0);
            LevelManager.getInstance().disableTutorial();
            screen.removeHelp();
        } else if (success) {
            ScreenManager.getInstance().showScreenWithParams(ScreenType.SURVEY,
                    new LogModelEvent(level));

        } else {
            // On a failure, the failed screen gets the current session rather than the level
            // this task was made with.
            ScreenManager.getInstance().showScreenWithParams(ScreenType.FAILED,
                    new GameModelEvent(LevelManager.getInstance().getSession()));
        }
    }
}
