/*
 * Tap callback of the map's info bubble; it opens the info screen through MapScreen's animated
 * transition.
 */
package org.ralmevel.projects.gesturegame.screens;

class OpenInfoRunnable implements Runnable {
    final MapScreen mapScreen;

    OpenInfoRunnable(MapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void run() {
        mapScreen.transitionToScreen(ScreenType.INFOSCREEN);
    }
}
