/*
 * Leaves a paused level for the map: it hides the pause dialog without animating, switches to the
 * map screen, then ends the level.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;

class ExitToMapTask implements Runnable {

    final GameScreen screen;

    ExitToMapTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.pauseDialog.hide(false);
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
        LevelManager.getInstance().endLevel(false);
    }
}
