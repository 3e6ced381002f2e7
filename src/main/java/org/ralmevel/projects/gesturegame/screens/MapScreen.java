/*
 * Level map hub: a scrollable level map under top and bottom bars that slide in, with bubbles for
 * hearts, stars and info, plus a settings button. Leaving goes through transitionToScreen, which
 * slides the bars out and then, through ScreenSwitchAction, captures the frame and asks
 * ScreenManager for the target screen. While the map is shown, a one-second timer keeps the hearts
 * bubble current; show starts it and hide cancels it. show also replays the bar animation,
 * recentres the map on the player's level and, if applyParams set the settings flag, goes straight
 * on to settings.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.Timer;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.MusicTrack;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.events.Event;
import org.ralmevel.projects.gesturegame.screens.events.FlagEvent;
import org.ralmevel.projects.gesturegame.ui.CenteredScrollPane;
import org.ralmevel.projects.gesturegame.ui.DialogPanel;
import org.ralmevel.projects.gesturegame.ui.LevelMapGroup;
import org.ralmevel.projects.gesturegame.ui.SettingsButton;
import org.ralmevel.projects.gesturegame.ui.SpeechBubble;

public class MapScreen extends BaseScreen {

    private static final String TAG = MapScreen.class.getSimpleName();

    // -------------------------------------------------------------------------------- //
    //
    // UI objects
    //
    // -------------------------------------------------------------------------------- //

    private final LevelMapGroup mapGroup = new LevelMapGroup();
    private final CenteredScrollPane mapScrollPane = new CenteredScrollPane(mapGroup);

    private final Container<Image> topBar;
    private final Container<Image> bottomBar;

    /**
     * Resting Y of each bar once shown, computed from the screen size and the image ratio; show
     * animates the bars to these values.
     */
    private final float topBarTargetY;
    private final float bottomBarTargetY;
    /**
     * Off-screen Y values: the starting position shifted by the image's own unscaled height,
     * upward for the top bar and downward for the bottom bar. show snaps the bars here before
     * sliding them in, and transitionToScreen slides them back here.
     */
    private final float topBarHiddenY;
    private final float bottomBarHiddenY;
    @SuppressWarnings("FieldCanBeLocal")
    private final SettingsButton mapMenu;
    private SpeechBubble starsWidget;
    /**
     * Package-visible so HeartsLabelUpdater can rewrite its texts.
     */
    SpeechBubble heartsWidget;
    /**
     * Null whenever the clock is stopped. startClock creates a timer only while this is null, and
     * hide resets it to null, so a second call cannot start another timer while one is running.
     */
    private Timer updateTimer;

    /**
     * Set by applyParams from a FlagEvent whose flag is true. The next show clears it and goes on
     * to settings.
     */
    private boolean returnToSettings;

    /**
     * Built in the constructor only if the preference asked for it at that time; otherwise it
     * stays null. show fades it in again only while the preference is still true.
     */
    private DialogPanel dataCollectionDialog;

    /**
     * Frame captured by SwitchScreenRunnable just before the map is left; null until the first
     * transition.
     */
    SpriteDrawable transitionSnapshot;

    public MapScreen(GestureGame app) {

        super(app);

        // -------------------------------------------------------------------------------- //
        //
        // Level map scroller
        //
        // -------------------------------------------------------------------------------- //

        mapScrollPane.setHeight(Gdx.graphics.getHeight());
        mapScrollPane.setSmoothScrolling(false);
        mapScrollPane.setOverscroll(false, false);
        mapScrollPane.layout();

        // The scroller is placed inside a table that fills the stage
        Table mapTable = new Table();
        mapTable.setFillParent(true);
        mapTable.add(mapScrollPane).fill().expand();
        stage.addActor(mapTable);

        // -------------------------------------------------------------------------------- //
        //
        // Top bar
        //
        // -------------------------------------------------------------------------------- //

        Image topImg = AssetManagement.getInstance().getImage("interface/sd__top_bar.png");
        // Height-to-width ratio, so the bar can fill the screen width without distortion. For
        // example, a 1000x200 image on a 1080-wide screen gets height 216.
        float topImgRatio = topImg.getHeight() / topImg.getWidth();

        topBar = new Container<Image>(topImg)
                .width(Gdx.graphics.getWidth())
                .height(Gdx.graphics.getWidth() * topImgRatio);
        // This Y equals topBarTargetY computed below, so the bar starts at the same resting
        // position that show animates it back to.
        topBar.setPosition(Gdx.graphics.getWidth() / 2.0F,
                Gdx.graphics.getHeight() - (Gdx.graphics.getWidth() * topImgRatio) / 2.0F);
        topBar.setTransform(true);
        topBar.setTouchable(Touchable.disabled);
        stage.addActor(topBar);

        // -------------------------------------------------------------------------------- //
        //
        // Bottom bar
        //
        // -------------------------------------------------------------------------------- //

        Image bottomImg = AssetManagement.getInstance().getImage("interface/sd__bottom_bar.png");
        float bottomImgRatio = bottomImg.getHeight() / bottomImg.getWidth();

        bottomBar = new Container<Image>(bottomImg)
                .width(Gdx.graphics.getWidth())
                .height(Gdx.graphics.getWidth() * bottomImgRatio);
        // This Y equals bottomBarTargetY, half the scaled bar height above the bottom edge.
        bottomBar.setPosition(Gdx.graphics.getWidth() / 2.0F, (Gdx.graphics.getWidth() * bottomImgRatio) / 2.0F);
        bottomBar.setTransform(true);
        bottomBar.setTouchable(Touchable.disabled);
        stage.addActor(bottomBar);

        topBarTargetY = Gdx.graphics.getHeight() - (topImgRatio * Gdx.graphics.getWidth()) / 2.0F;
        bottomBarTargetY = (Gdx.graphics.getWidth() * bottomImgRatio) / 2.0F;
        // Taken from the current Y, which at this point equals the target Y, plus the unscaled
        // image height.
        topBarHiddenY = topBar.getY() + topImg.getHeight();
        bottomBarHiddenY = bottomBar.getY() - bottomImg.getHeight();

        // -------------------------------------------------------------------------------- //
        //
        // Info button
        //
        // -------------------------------------------------------------------------------- //

        addInfoButton();

        // -------------------------------------------------------------------------------- //
        //
        // Menu button
        //
        // -------------------------------------------------------------------------------- //

        mapMenu = new SettingsButton();
        // A click calls transitionToScreen(SETTINGS), so the bars slide out before the switch.
        mapMenu.addListener(new MapSettingsListener(MapScreen.this));
        stage.addActor(mapMenu);

        // -------------------------------------------------------------------------------- //
        //
        // Info labels
        //
        // -------------------------------------------------------------------------------- //

        addHeartsWidget();
        addStarsWidget();

        // -------------------------------------------------------------------------------- //
        //
        // Show data collection dialog
        //
        // -------------------------------------------------------------------------------- //

        if (app.preferences.getBoolean("showDataCollectionDialog", true)) {
            showDataCollectionDialog();
        }


        // -------------------------------------------------------------------------------- //
        //
        // Lives updater task
        //
        // -------------------------------------------------------------------------------- //

        startClock();

    }

    /**
     * Starts the exit animation. The switch itself happens only after the bottom bar's slide
     * finishes, because ScreenSwitchAction follows that slide in one sequence. The top bar and the
     * menu button slide out at the same time.
     */
    void transitionToScreen(final ScreenType type) {

        // Hide the bars.
        MoveToAction hideTopAction = Actions.moveTo(topBar.getX(), topBarHiddenY);
        hideTopAction.setInterpolation(Interpolation.pow4In);
        // Both bars take 0.25 s with pow4In easing, which starts slowly and ends fast; the switch
        // waits only on the bottom bar.
        hideTopAction.setDuration(0.25f);
        topBar.addAction(hideTopAction);
        MoveToAction hideBottomAction = Actions.moveTo(bottomBar.getX(),
                bottomBarHiddenY);
        hideBottomAction.setInterpolation(Interpolation.pow4In);
        hideBottomAction.setDuration(0.25f);

        mapMenu.slideOut();

        ScreenSwitchAction finalAction = new ScreenSwitchAction(
                MapScreen.this, type);

        // The sequence runs the slide first and the switch action after it completes. The switch
        // action posts its work to the render loop and finishes in one step.
        SequenceAction transitionAction = new SequenceAction(hideBottomAction,
                finalAction);

        bottomBar.addAction(transitionAction);

    }

    /**
     * The stars bubble starts half its width left of zero and moves to half its width right of
     * zero in 0.5 s, at 84% of the screen height. The total goes into the header text, which
     * refreshStarsLabel later rewrites.
     */
    private void addStarsWidget() {
        starsWidget = new SpeechBubble(Gdx.graphics.getHeight()
                * 0.1f, "", String
                .valueOf(LevelManager.getInstance().getTotalStars()),
                AssetManagement.getInstance().getImage("interface/sd__star.png"), null,
                false);
        Container<SpeechBubble> bubbleWrapper = new Container<SpeechBubble>(
                starsWidget)
                .width(starsWidget.getWidth())
                .height(starsWidget.getHeight());
        bubbleWrapper.setPosition(0 - starsWidget.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.84f);
        bubbleWrapper.addAction(Actions.moveTo(starsWidget.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.84f,
                0.5f));
        stage.addActor(bubbleWrapper);
    }

    /**
     * The hearts bubble sits at 91% of the screen height, above the stars, and slides in the same
     * way. Its body is the life count and its header starts as the full-hearts text;
     * HeartsLabelUpdater keeps both current. Tapping it runs OpenSurveyAction.
     */
    private void addHeartsWidget() {
        heartsWidget = new SpeechBubble(Gdx.graphics.getHeight()
                * 0.1f, String.valueOf(LifeManager.getInstance()
                .getLives()), SurveyStrings.getInstance().getString(
                "MapScreen_Full"), AssetManagement.getInstance().getImage(
                "interface/sd__heart.png"),
                new OpenSurveyAction(MapScreen.this), false);
        Container<SpeechBubble> bubbleWrapper = new Container<SpeechBubble>(
                heartsWidget)
                .width(heartsWidget.getWidth())
                .height(heartsWidget.getHeight());
        bubbleWrapper.setPosition(0 - heartsWidget.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.91f);
        bubbleWrapper.addAction(Actions.moveTo(heartsWidget.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.91f,
                0.5f));
        stage.addActor(bubbleWrapper);
    }

    /**
     * The info bubble starts at the right edge at 95% of the screen height and moves to half its
     * width in from the right, at 93%. Tapping it opens the info screen through the bar
     * transition.
     */
    private void addInfoButton() {
        SpeechBubble infoActor = new SpeechBubble(Gdx.graphics.getHeight() * 0.1f, "", "0",
                AssetManagement.getInstance().getImage("interface/sd__info.png"), new OpenInfoRunnable(MapScreen.this),
                true);
        Container<SpeechBubble> bubbleWrapper = new Container<SpeechBubble>(
                infoActor)
                .width(infoActor.getWidth())
                .height(infoActor.getHeight());
        bubbleWrapper.setPosition(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.95f);
        bubbleWrapper.addAction(Actions.moveTo(Gdx.graphics.getWidth()
                - infoActor.getWidth()
                / 2.0f, Gdx.graphics.getHeight() * 0.93f, 0.5f));
        stage.addActor(bubbleWrapper);
    }

    /**
     * Called from show, so a total changed while the map was hidden appears when the player
     * returns.
     */
    private void refreshStarsLabel() {
        starsWidget.setHeaderText(String
                .valueOf(LevelManager.getInstance().getTotalStars()));
    }

    /**
     * Ticks every 1000 ms starting at once. Both the constructor and show call this; the null
     * check keeps the call from show right after construction from starting a second timer.
     */
    private void startClock() {
        if (updateTimer == null) {
            updateTimer = new Timer();
            updateTimer.schedule(new HeartsUpdateTask(
                    MapScreen.this), 0, 1000);
        }
    }

    /**
     * Scrolls to the current level's position in map-group coordinates, passing a zero-sized
     * rectangle at that point.
     */
    private void panMapToPlayer() {
        Vector2 currentPos = mapGroup.getCurrentLevelPosition();
        mapScrollPane.scrollTo(currentPos.x, currentPos.y, 0,
                0);
    }

    /**
     * Built only from the constructor. It is added to the stage once, and show fades it in again
     * while the preference still holds.
     */
    private void showDataCollectionDialog() {
        dataCollectionDialog = new DialogPanel(SurveyStrings.getInstance().getString(
                "MapScreen_DataCollectionMessage"), 8, "OK",
                new DismissDataCollectionRunnable(MapScreen.this));
        stage.addActor(dataCollectionDialog);
    }

    @Override
    public void show() {
        super.show();
        startClock();
        if (app.preferences.getBoolean("showDataCollectionDialog",
                true) && dataCollectionDialog != null) {
            dataCollectionDialog.fadeIn();
        }

        // Runs each time this screen is shown to animate the bars.
        topBar.setPosition(topBar.getX(), topBarHiddenY);
        MoveToAction reverseHide = Actions.moveTo(topBar.getX(),
                topBarTargetY);
        reverseHide.setInterpolation(Interpolation.pow4Out);
        reverseHide.setDuration(1.0f);
        topBar.addAction(reverseHide);

        bottomBar.setPosition(bottomBar.getX(), bottomBarHiddenY);
        MoveToAction reverseHideBottom = Actions
                .moveTo(bottomBar.getX(), bottomBarTargetY);
        reverseHideBottom.setInterpolation(Interpolation.pow4Out);
        reverseHideBottom.setDuration(1.0f);
        bottomBar.addAction(reverseHideBottom);

        mapMenu.slideIn();

        // Recentres on the player's level on every show, not only the first.
        panMapToPlayer();

        // When there is no session, or the session's level id is 299, the map group is not
        // updated. Any other level refreshes the map group before the stars label is read.
        if (LevelManager.getInstance().getSession() == null
                || LevelManager.getInstance().getSession().getLevelId() == 299) {
            // Nothing to update.
        } else {
            mapGroup.update();
        }

        refreshStarsLabel();

        // The map music is skipped when moving straight on to the settings screen
        if (returnToSettings) {
            returnToSettings = false;
            transitionToScreen(ScreenType.SETTINGS);
        } else {
            AudioManager.getInstance().playTrack(MusicTrack.MAP);
        }


    }

    @Override
    public void render(final float delta) {
        // các câu lệnh xoá bộ đệm màn hình
        Gdx.gl.glClearColor(0, 0, 0.2f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The frame delta is capped at 1/30 s
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    @Override
    public void applyParams(Event params) {
        // Only a FlagEvent is accepted; any other event, or null, throws. A false flag leaves an
        // earlier pending true in place.
        if (!(params instanceof FlagEvent)) {
            throw new IllegalArgumentException();
        }
        if (((FlagEvent) params).getFlag()) {
            returnToSettings = true;
        }
    }

    @Override
    public void resize(final int width, final int height) {
        // The true argument recentres the camera on the new viewport size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
        ;
    }

    @Override
    public void resume() {
        ;
    }

    @Override
    public void hide() {
        super.hide();
        // Pairs with show, which restarts the clock each time and plays the map track again unless
        // it goes straight to settings.
        AudioManager.getInstance().stopMusic();
        // The hearts timer stops too; show starts it again.
        updateTimer.cancel();
        updateTimer = null;
    }

    /**
     * Returns null until the first transition off this screen has captured a frame.
     */
    public SpriteDrawable getTransitionSnapshot() {
        return transitionSnapshot;
    }
}
