/*
 * Callback for the out-of-hearts dialog's Ok button; it asks the screen manager to show the map
 * screen.
 */
package org.ralmevel.projects.gesturegame.screens;

class DialogGoToMapRunnable implements Runnable {
    final BaseScreen screen;

    DialogGoToMapRunnable(BaseScreen screen) {
        this.screen = screen;
    }

    public void run() {
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
    }
}
