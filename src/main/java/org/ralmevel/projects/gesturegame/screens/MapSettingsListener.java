/*
 * Click handler for the map's settings button. It goes through MapScreen.transitionToScreen, so
 * the bars slide out and the frame is captured before settings appears.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MapSettingsListener extends ClickListener {

    final MapScreen mapScreen;

    MapSettingsListener(MapScreen mapScreen) {
        super();
        this.mapScreen = mapScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        mapScreen.transitionToScreen(ScreenType.SETTINGS);
    }

}
