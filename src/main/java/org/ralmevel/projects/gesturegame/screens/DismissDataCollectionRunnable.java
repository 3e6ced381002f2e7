/*
 * Callback for the OK button of the map's data-collection dialog. It stores false for the
 * preference that makes MapScreen show that dialog, then flushes it so the choice persists across
 * launches.
 */
package org.ralmevel.projects.gesturegame.screens;

class DismissDataCollectionRunnable implements Runnable {
    final MapScreen mapScreen;

    DismissDataCollectionRunnable(MapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void run() {
        mapScreen.app.preferences.putBoolean(
                "showDataCollectionDialog", false);
        mapScreen.app.preferences.flush();
    }
}
