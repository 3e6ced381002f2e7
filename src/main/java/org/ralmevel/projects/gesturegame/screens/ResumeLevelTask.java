/*
 * Resumes the level through LevelManager, but only while a session still exists.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;

class ResumeLevelTask implements Runnable {

    final GameScreen screen;

    ResumeLevelTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // The session may have ended before this task runs; in that case nothing is resumed.
        if (LevelManager.getInstance().getSession() != null) {
            LevelManager.getInstance().resume();
        }
    }
}
