package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.ah;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.h;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.gamemodel.LevelRecord;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent;
import org.ralmevel.projects.gesturegame.ui.MapStars;
import org.ralmevel.projects.gesturegame.ui.TextActor;

public class LevelIntroScreen extends TransitionScreen {
    @SuppressWarnings("unused")
    private static final String TAG = LevelIntroScreen.class.getSimpleName();

    private ah contentTable;
    private d characterImage;
    LevelChangeEvent levelArgs;

    public LevelIntroScreen(GestureGame game) {
        super(game, SurveyStrings.getInstance().getString("Next"));
    }

    @Override
    public void show() {
        super.show();

        float editX = this.characterImage.k();
        float toX = this.contentTable.k();

        // Both actors start off screen: the character to the left of the edge, the table at the
        // right edge. They then slide back to their original X over 1 second.
        this.characterImage.b(-this.characterImage.m());
        this.contentTable.b((float) h.b.b());

        com.badlogic.gdx.f.a.a_2 action = a_2.a(editX, this.characterImage.l(), 1.0f, com.badlogic.gdx.math.d.i);
        this.characterImage.a(action);
        com.badlogic.gdx.f.a.a_2 action2 = a_2.a(toX, this.contentTable.l(), 1.0f, com.badlogic.gdx.math.d.i);
        this.contentTable.a(action2);
    }

    @Override
    public void applyParams(Event params) {
        super.applyParams(params);

        if (!(params instanceof LevelChangeEvent)) {
            throw new IllegalArgumentException();
        }
        this.levelArgs = ((LevelChangeEvent) params);
        // Without a record for this level, zero stars and zero score are shown instead of failing
        // on null.
        if(this.levelArgs.getTile() == null) {
            this.levelArgs = new LevelChangeEvent(this.levelArgs.getIndex(), new LevelRecord(0, 0, 0));
        }
        this.contentGroup.f();

        d backgroundImage = AssetManagement.getInstance().getCharacterImage(this.levelArgs.getIndex());
        this.characterImage = backgroundImage;
        final float characterWidth = h.b.b() * 0.4f;
        // Height is scaled to the 40% screen-width target so the character keeps its aspect ratio.
        final float characterHeight = this.characterImage.n() * characterWidth / this.characterImage.m();
        this.characterImage.c(characterWidth, characterHeight);
        this.characterImage.a(h.b.b() * 0.1f, -this.contentGroup.n() * 0.08f);
        this.contentGroup.b(this.characterImage);

        this.contentTable = new ah();
        this.contentTable.c(this.contentGroup.m() / 2, this.contentGroup.n());

        // The index is zero-based, so one is added for the displayed level number.
        TextActor levelName = new TextActor(SurveyStrings.getInstance().getString("LevelIntroScreen_Level") + " " + String.valueOf(this.levelArgs.getIndex() + 1), h.b.c() * 0.06f, true);
        MapStars mapStars0 = new MapStars(this.contentTable.m(), this.levelArgs.getTile().getStars(), true);
        final float textSize = h.b.c() * 0.04f;
        TextActor scoreText = new TextActor(SurveyStrings.getInstance().getString("LevelIntroScreen_Score"), textSize, true);
        TextActor actualScoreText = new TextActor(String.valueOf(this.levelArgs.getTile().getScore()), textSize, true);
        this.contentTable.b(levelName.withSpacing(levelName.n() / 4));
        this.contentTable.b(mapStars0.withSpacing(mapStars0.n() / 4));
        this.contentTable.b(scoreText);
        this.contentTable.b(actualScoreText);
        this.contentGroup.b(this.contentTable);
        // Resized after it joins the group: 40% of the screen width, placed at the horizontal
        // midpoint.
        this.contentTable.c(h.b.b() * 0.4f, this.contentGroup.n());
        this.contentTable.a(h.b.b() * 0.5f, 0.0f);
        this.loadingMessage.F().b().d();
        this.loadingMessage.F().a(new StartClickListener(this));
    }

}
