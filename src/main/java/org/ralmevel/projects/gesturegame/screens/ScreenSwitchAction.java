package org.ralmevel.projects.gesturegame.screens;

/**
 * Final step of the bar-out sequence; it hands the switch over to the application loop.
 */
class ScreenSwitchAction extends com.badlogic.gdx.f.a.a_2 {

    final MapScreen mapScreen;
    final ScreenType targetScreen;

    ScreenSwitchAction(MapScreen mapScreen, ScreenType targetScreen) {
        super();

        this.mapScreen = mapScreen;
        this.targetScreen = targetScreen;
    }

    @Override
    public boolean a(float delta) {
        // The screenshot and the screen switch are handed over to the
        // application loop.
        com.badlogic.gdx.h.a.a(new SwitchScreenRunnable(
                ScreenSwitchAction.this));
        // Returning true ends the action after one call, so the switch is posted only once.
        return true;
    }

}
