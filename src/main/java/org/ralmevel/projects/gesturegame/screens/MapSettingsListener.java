package org.ralmevel.projects.gesturegame.screens;

/**
 * Menu button listener that slides the bars out and opens the settings screen.
 */
class MapSettingsListener extends com.badlogic.gdx.f.a.c.g {

    final MapScreen mapScreen;

    MapSettingsListener(MapScreen mapScreen) {
        super();
        this.mapScreen = mapScreen;
    }

    @Override
    public void b(com.badlogic.gdx.f.a.f event, float x, float y) {
        mapScreen.transitionToScreen(ScreenType.SETTINGS);
    }

}
