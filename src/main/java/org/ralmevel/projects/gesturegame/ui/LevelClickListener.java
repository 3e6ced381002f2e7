/*
 * Handles a click on a level bubble. When the life count is not zero, it plays the success sound
 * and opens the intro screen for that bubble's level; otherwise it asks the map screen to show the
 * no-hearts dialog.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LevelRecord;
import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.screens.BaseScreen;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent;

class LevelClickListener extends ClickListener{
    final LevelMapGroup levelMap;
    final int levelIndex;

    LevelClickListener(LevelMapGroup levelMapGroup, int level) {
        levelMap = levelMapGroup;
        levelIndex = level;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // check if user has lives - if not, show playlife dialog / from the map screen
        if (LifeManager.getInstance().getLives() != 0) {
            // open the selected level
            AudioManager.getInstance().playSound(SoundEffect.SUCCESS);

            // A level with no achievement entry gets a fresh LevelRecord, so the intro screen
            // receives a record even for levels never played.
            LevelRecord achievement = LevelManager.getInstance().getAchievements().get(levelIndex) == null ? new LevelRecord() : LevelManager.getInstance().getAchievements().get(levelIndex);
            ScreenManager.getInstance().showScreenWithParams(ScreenType.INTRODUCELEVEL, new LevelChangeEvent(levelIndex, achievement));
        } else {
            // The dialog belongs to the map screen rather than to this group; if that screen is
            // not available, the click only logs an error under the map's tag.
            BaseScreen baseScreen = ScreenManager.getInstance().getScreen(ScreenType.MAP);
            if(baseScreen != null){
                baseScreen.showNoHeartsDialog();
            }else{
                Gdx.app.error(LevelMapGroup.TAG, "Error #001");
            }
        }
    }
}
