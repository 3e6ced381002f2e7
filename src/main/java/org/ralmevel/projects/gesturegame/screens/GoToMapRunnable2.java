package org.ralmevel.projects.gesturegame.screens;

/**
 * Dialog callback that returns to the map.
 */
class GoToMapRunnable2 implements Runnable {
    final BaseScreen screen;

    GoToMapRunnable2(BaseScreen screen) {
        this.screen = screen;
    }

    public void run() {
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
    }
}
