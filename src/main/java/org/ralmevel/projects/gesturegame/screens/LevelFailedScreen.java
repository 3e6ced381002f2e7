package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.b.ah;
import com.badlogic.gdx.h;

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

        // Only GameModelEvent carries the score and level data, so any other event type is
        // rejected.
        if (!(params instanceof GameModelEvent)) {
            throw new IllegalArgumentException();
        }
        GameModelEvent gParams = (GameModelEvent)params;
        // Clears the content from any earlier call, so repeated calls do not stack tables.
        this.contentGroup.f();

        TextActor levelFailed = new TextActor(SurveyStrings.getInstance().getString("LevelFailedScreen_Title"), h.b.c() * 0.072f, true);

        // No stars are shown here, since a failed level earns none.
        MapStars mapStars = new MapStars(h.b.b() * 0.25f, 0, true);

        ah table = new ah();
        table.e(true);
        table.c(h.b.b(), contentGroup.n());
        table.a(0.0f, 0.0f);

        float textSize = h.b.c() * 0.02f;
        TextActor score = new TextActor(SurveyStrings.getInstance().getString("Score"), textSize, true);
        TextActor numScore = new TextActor(String.valueOf(gParams.getModel().getResult().getScore()), textSize * 2, true);
        // The required score is the first entry of the level's star thresholds, the score needed
        // for one star.
        TextActor requiredScore = new TextActor(SurveyStrings.getInstance().getFormatted("LevelFailedScreen_ScoreForOneStar", String.valueOf(gParams.getModel().getLevel().getStarScore()[0])) , textSize * 2, true);

        table.b(levelFailed.withSpacing(levelFailed.n() / 4));
        table.b(mapStars.withSpacing(textSize));
        table.b(score);
        table.b(numScore.withSpacing((float) (numScore.n() * 0.25)));
        table.b(requiredScore);
        table.i(levelFailed.n()/4);

        contentGroup.b(table);

        // The continue control becomes the retry button and gets the retry listener.
        loadingMessage.e();
        loadingMessage.F().a(new RetryClickListener(this));
    }

    @Override
    public void leave() {
        super.leave();

        AudioManager audioManager = AudioManager.getInstance();
        // Stops the level-lost music started in show.
        audioManager.stopTrack();
    }
}
