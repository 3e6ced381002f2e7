/*
 * Fades in the game screen's pause dialog, creating the dialog the first time it is needed.
 */
package org.ralmevel.projects.gesturegame.screens;

class ShowPauseDialogTask implements Runnable {

    final GameScreen screen;

    ShowPauseDialogTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.pauseDialog == null) {
            screen.createPauseDialog();
        }
        screen.pauseDialog.fadeIn();
    }
}
