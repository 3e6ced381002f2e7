/*
 * Shows a level-failed result in the content area of TransitionScreen: a title, a star row, the
 * achieved score and the score needed for one star. The next button is turned into a retry button.
 * applyParams must receive a GameModelEvent and rebuilds the content on each call. show() starts
 * the losing track and hide() stops the music.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.MusicTrack;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.screens.events.GameModelEvent;
import org.ralmevel.projects.gesturegame.ui.MapStars;
import org.ralmevel.projects.gesturegame.ui.TextActor;

public class LevelFailedScreen extends TransitionScreen {
    public LevelFailedScreen(GestureGame game) {
        // The next button's label is the retry string.
        super(game, SurveyStrings.getInstance().getString("LevelFailedScreen_Retry"));
    }

    @Override
    public void show() {
        super.show();

        AudioManager audioManager = AudioManager.getInstance();
        audioManager.playTrack(MusicTrack.LEVEL_LOOSE_SCREEN);
    }

    @Override
    public void applyParams(Event params) {
        super.applyParams(params);

        if (!(params instanceof GameModelEvent)) {
            // Any other event type, including null, is rejected before this screen's content is
            // cleared.
            throw new IllegalArgumentException();
        }
        GameModelEvent gParams = (GameModelEvent)params;
        // Clearing first stops repeated calls from stacking old tables.
        this.contentGroup.clear();

        TextActor levelFailed = new TextActor(SurveyStrings.getInstance().getString("LevelFailedScreen_Title"), Gdx.graphics.getHeight() * 0.072f, true);

        // The star row is built with a star count of 0 for the failed level.
        MapStars mapStars = new MapStars(Gdx.graphics.getWidth() * 0.25f, 0, true);

        VerticalGroup table = new VerticalGroup();
        table.setFillParent(true);
        table.setSize(Gdx.graphics.getWidth(), contentGroup.getHeight());
        table.setPosition(0.0f, 0.0f);

        float textSize = Gdx.graphics.getHeight() * 0.02f;
        TextActor score = new TextActor(SurveyStrings.getInstance().getString("Score"), textSize, true);
        TextActor numScore = new TextActor(String.valueOf(gParams.getModel().getAchievement().getScore()), textSize * 2, true);
        // Element 0 of the template's star-score array is the threshold quoted as the one-star
        // score.
        TextActor requiredScore = new TextActor(SurveyStrings.getInstance().format("LevelFailedScreen_ScoreForOneStar", String.valueOf(gParams.getModel().getTemplate().getStarScore()[0])) , textSize * 2, true);

        table.addActor(levelFailed.withSpacing(levelFailed.getHeight() / 4));
        table.addActor(mapStars.withSpacing(textSize));
        table.addActor(score);
        table.addActor(numScore.withSpacing((float) (numScore.getHeight() * 0.25)));
        table.addActor(requiredScore);
        // The gap between children is a quarter of the title height, the same spacing the title
        // uses below itself.
        table.space(levelFailed.getHeight()/4);

        contentGroup.addActor(table);

        // Listeners on the nextButton container are cleared, and RetryClickListener goes on its
        // inner actor.
        nextButton.clearListeners();
        nextButton.getActor().addListener(new RetryClickListener(this));
    }

    @Override
    public void hide() {
        super.hide();

        AudioManager audioManager = AudioManager.getInstance();
        audioManager.stopMusic();
    }
}
