/*
 * Runnable posted from AndroidLauncher.onCreate that, on the libGDX thread, passes the launcher's
 * log database, session manager, device info and pressure source to the game's initialize, along
 * with a new GestureImageFactory. Any exception is printed and swallowed.
 */
package org.ralmevel.projects.gesturegame.android;

import org.ralmevel.projects.gesturegame.logging.logobjects.DeviceInfoLog;

class GameStarter implements Runnable {
    final AndroidLauncher launcher;
    final AndroidLogDatabase database;
    final DeviceInfoLog deviceInfo;

    GameStarter(AndroidLauncher launcher, AndroidLogDatabase logDb, DeviceInfoLog deviceInfo) {
        this.launcher = launcher;
        this.database = logDb;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        try {
            launcher.game.initialize(
                    database,
                    launcher.sessionManager,
                    deviceInfo,
                    launcher.pressure,
                    new GestureImageFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
