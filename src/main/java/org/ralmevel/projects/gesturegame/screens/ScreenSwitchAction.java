package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Final step of the bar-out sequence; it hands the switch over to the application loop.
 */
class ScreenSwitchAction extends Action {

    final MapScreen mapScreen;
    final ScreenType targetScreen;

    ScreenSwitchAction(MapScreen mapScreen, ScreenType targetScreen) {
        super();

        this.mapScreen = mapScreen;
        this.targetScreen = targetScreen;
    }

    @Override
    public boolean act(float delta) {
        // The screenshot and the screen switch are handed over to the
        // application loop.
        Gdx.app.postRunnable(new SwitchScreenRunnable(
                ScreenSwitchAction.this));
        // Returning true ends the action after one call, so the switch is posted only once.
        return true;
    }

}
