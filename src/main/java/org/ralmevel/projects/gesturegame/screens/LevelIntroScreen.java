/*
 * Shows the intro for a level before play: the level's character image on the left, and a column
 * on the right with the level number, earned stars and recorded score. The next button then starts
 * the level. applyParams stores the LevelChangeEvent and builds these actors. show() slides the
 * image in from the left edge and the column from the right edge, to the positions applyParams
 * gave them. StartLevelRunnable later reads the stored levelArgs to load the chosen level.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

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

    private VerticalGroup contentTable;
    private Image characterImage;
    /**
     * Read by StartLevelRunnable; after applyParams, its record is never null.
     */
    LevelChangeEvent levelArgs;

    public LevelIntroScreen(GestureGame game) {
        super(game, SurveyStrings.getInstance().getString("Next"));
    }

    @Override
    public void show() {
        super.show();

        // Requires applyParams to have run first, because both actors are created only there.
        // Their current X values become the slide targets.
        float characterX = this.characterImage.getX();
        float tableX = this.contentTable.getX();

        // Each starts just off-screen: the image's right edge sits at x 0 and the column's left
        // edge at the screen's right edge.
        this.characterImage.setX(-this.characterImage.getWidth());
        this.contentTable.setX(Gdx.graphics.getWidth());

        // Both slides last 1 s with pow4 easing and keep their Y.
        Action action = Actions.moveTo(characterX, this.characterImage.getY(), 1.0f, Interpolation.pow4);
        this.characterImage.addAction(action);
        Action action2 = Actions.moveTo(tableX, this.contentTable.getY(), 1.0f, Interpolation.pow4);
        this.contentTable.addAction(action2);
    }

    @Override
    public void applyParams(Event params) {
        super.applyParams(params);

        if (!(params instanceof LevelChangeEvent)) {
            throw new IllegalArgumentException();
        }
        this.levelArgs = ((LevelChangeEvent) params);
        // A level with no record yet keeps its index but gets a zeroed LevelRecord, so it shows 0
        // stars and a score of 0.
        if(this.levelArgs.getRecord() == null) {
            this.levelArgs = new LevelChangeEvent(this.levelArgs.getIndex(), new LevelRecord(0, 0, 0));
        }
        this.contentGroup.clear();

        this.characterImage = AssetManagement.getInstance().getCharacterImage(this.levelArgs.getIndex());
        final float characterWidth = Gdx.graphics.getWidth() * 0.4f;
        // Height keeps the image's aspect ratio at 40% of screen width, e.g. a 200x300 image on a
        // 1000-wide screen becomes 400x600.
        final float characterHeight = this.characterImage.getHeight() * characterWidth / this.characterImage.getWidth();
        this.characterImage.setSize(characterWidth, characterHeight);
        // Placed at 10% of screen width and lowered by 8% of the content height.
        this.characterImage.setPosition(Gdx.graphics.getWidth() * 0.1f, -this.contentGroup.getHeight() * 0.08f);
        this.contentGroup.addActor(this.characterImage);

        this.contentTable = new VerticalGroup();
        // Provisional size of half the content width, which MapStars below reads as its width; it
        // is replaced after the children are added.
        this.contentTable.setSize(this.contentGroup.getWidth() / 2, this.contentGroup.getHeight());

        // Indexes are zero-based, so index 0 is shown as level 1.
        TextActor levelName = new TextActor(SurveyStrings.getInstance().getString("LevelIntroScreen_Level") + " " + String.valueOf(this.levelArgs.getIndex() + 1), Gdx.graphics.getHeight() * 0.06f, true);
        MapStars mapStars = new MapStars(this.contentTable.getWidth(), this.levelArgs.getRecord().getStars(), true);
        final float textSize = Gdx.graphics.getHeight() * 0.04f;
        TextActor scoreText = new TextActor(SurveyStrings.getInstance().getString("LevelIntroScreen_Score"), textSize, true);
        TextActor actualScoreText = new TextActor(String.valueOf(this.levelArgs.getRecord().getScore()), textSize, true);
        this.contentTable.addActor(levelName.withSpacing(levelName.getHeight() / 4));
        this.contentTable.addActor(mapStars.withSpacing(mapStars.getHeight() / 4));
        this.contentTable.addActor(scoreText);
        this.contentTable.addActor(actualScoreText);
        this.contentGroup.addActor(this.contentTable);
        // Final size is 40% of screen width, placed from the screen's horizontal middle.
        this.contentTable.setSize(Gdx.graphics.getWidth() * 0.4f, this.contentGroup.getHeight());
        this.contentTable.setPosition(Gdx.graphics.getWidth() * 0.5f, 0.0f);
        // All listeners on the button actor are removed first, so repeated calls don't stack
        // StartClickListeners.
        this.nextButton.getActor().getListeners().clear();
        this.nextButton.getActor().addListener(new StartClickListener(this));
    }

}
