package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.a_2;

/**
 * One-shot action: it switches to the map screen on its first update and returns true to finish at
 * once.
 */
class MapSwitchAction extends a_2 {
    final BackToMapListener listener;
    MapSwitchAction(BackToMapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a(float v) {
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
        return true;
    }
}
