/*
 * A scene2d action that switches to the map screen the first time it acts. It returns true, so it
 * finishes at once and ends its sequence.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

class MapSwitchAction extends Action {
    final BackToMapListener listener;
    MapSwitchAction(BackToMapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
        return true;
    }
}
