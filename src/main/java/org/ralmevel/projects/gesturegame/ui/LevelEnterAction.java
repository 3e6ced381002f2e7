/*
 * Final step of the map's advance animation: it opens the intro screen for the level after
 * levelIndex, then gives touch input back to the map that the animation had disabled.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LevelRecord;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent;

// Class for telling level map to enter next level
class LevelEnterAction implements Runnable {
    final LevelMapGroup levelMap;
    final int levelIndex;

    LevelEnterAction(LevelMapGroup levelMapGroup, int i) {
        levelMap = levelMapGroup;
        levelIndex = i;
    }

    @Override
    public void run() {
        // Unlike LevelClickListener, no empty LevelRecord is substituted here when the next level
        // has no entry.
        LevelRecord record = LevelManager.getInstance().getAchievements().get(levelIndex + 1);
        ScreenManager.getInstance().showScreenWithParams(ScreenType.INTRODUCELEVEL, new LevelChangeEvent(levelIndex + 1, record));

        // restore touch action now that it has completed
        levelMap.setTouchable(Touchable.enabled);
    }
}
