package org.ralmevel.projects.gesturegame.screens;

class MapNavigateTask implements Runnable {

    final NextButtonListener listener;

    MapNavigateTask(NextButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // switch to map screen
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
    }
}
