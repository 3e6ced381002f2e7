package org.ralmevel.projects.gesturegame.screens;

class LazyInitTask implements Runnable {

    final GameScreen screen;

    LazyInitTask(GameScreen screen) {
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
