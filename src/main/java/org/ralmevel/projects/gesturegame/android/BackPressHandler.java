package org.ralmevel.projects.gesturegame.android;

import org.ralmevel.projects.gesturegame.screens.BaseScreen;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;

/**
 * Handles the back key by calling onBackPressed on the current screen; does nothing when no screen is
 * active.
 */
class BackPressHandler implements Runnable {
    final AndroidLauncher launcher;

    BackPressHandler(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        BaseScreen screen = ScreenManager.getInstance().getCurrentScreen();
        if (screen == null) return;
        screen.onBackPressed();
    }
}
