package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.math.Vector2;

import java.util.Timer;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.audio.AudioManager2;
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

/**
 * The level map with sliding top and bottom bars, the lives, stars and info bubbles, and a
 * once-per-second lives clock.
 */
public class MapScreen extends BaseScreen {

    private static final String TAG = MapScreen.class.getSimpleName();

    // -------------------------------------------------------------------------------- //
    //
    // UI objects
    //
    // -------------------------------------------------------------------------------- //

    private final LevelMapGroup mapGroup = new LevelMapGroup();
    private final CenteredScrollPane mapCamera = new CenteredScrollPane(mapGroup);

    private final com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d> topBar;
    private final com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d> bottomBar;

    private final float topBarTargetY;
    private final float bottomBarTargetY;
    private final float topBarHiddenY;
    private final float bottomBarHiddenY;
    @SuppressWarnings("FieldCanBeLocal")
    private final SettingsButton mapMenu;
    private SpeechBubble starsWidget;
    SpeechBubble heartsWidget;
    private Timer updateTimer;

    private boolean returnToSettings;

    private DialogPanel dataCollectionDialog;

    com.badlogic.gdx.f.a.c.q transitionActor;

    public MapScreen(GestureGame app) {

        super(app);

        // -------------------------------------------------------------------------------- //
        //
        // Level map scroller
        //
        // -------------------------------------------------------------------------------- //

        mapCamera.e(com.badlogic.gdx.h.b.c());
        mapCamera.d(false);
        mapCamera.c(false, false);
        mapCamera.E();

        // The scroller is placed inside a table that fills the stage
        com.badlogic.gdx.f.a.b.r mapTable = new com.badlogic.gdx.f.a.b.r();
        mapTable.e(true);
        mapTable.d(mapCamera).a().c();
        stage.b(mapTable);

        // -------------------------------------------------------------------------------- //
        //
        // Top bar
        //
        // -------------------------------------------------------------------------------- //

        com.badlogic.gdx.f.a.b.d topImg = AssetManagement.getInstance().getImage("interface/sd__top_bar.png");
        // Height-to-width ratio, so the bar height is screen width times ratio: a 1080x120 image
        // on a 720-wide screen is 80 high.
        float topImgRatio = topImg.n() / topImg.m();

        topBar = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(topImg)
                .i(com.badlogic.gdx.h.b.b())
                .j(com.badlogic.gdx.h.b.b() * topImgRatio);
        topBar.a(com.badlogic.gdx.h.b.b() / 2.0F,
                com.badlogic.gdx.h.b.c() - (com.badlogic.gdx.h.b.b() * topImgRatio) / 2.0F);
        topBar.a_(true);
        topBar.a(com.badlogic.gdx.f.a.l.disabled);
        stage.b(topBar);

        // -------------------------------------------------------------------------------- //
        //
        // Bottom bar
        //
        // -------------------------------------------------------------------------------- //

        com.badlogic.gdx.f.a.b.d bottomImg = AssetManagement.getInstance().getImage("interface/sd__bottom_bar.png");
        float bottomImgRatio = bottomImg.n() / bottomImg.m();

        bottomBar = new com.badlogic.gdx.f.a.b.b_2<com.badlogic.gdx.f.a.b.d>(bottomImg)
                .i(com.badlogic.gdx.h.b.b())
                .j(com.badlogic.gdx.h.b.b() * bottomImgRatio);
        bottomBar.a(com.badlogic.gdx.h.b.b() / 2.0F, (com.badlogic.gdx.h.b.b() * bottomImgRatio) / 2.0F);
        bottomBar.a_(true);
        bottomBar.a(com.badlogic.gdx.f.a.l.disabled);
        stage.b(bottomBar);

        // These targets repeat the start positions from above so the slide-in ends where the bars
        // were first placed.
        topBarTargetY = com.badlogic.gdx.h.b.c() - (topImgRatio * com.badlogic.gdx.h.b.b()) / 2.0F;
        bottomBarTargetY = (com.badlogic.gdx.h.b.b() * bottomImgRatio) / 2.0F;
        // Hidden positions push each bar one image height beyond its resting spot, off the top or
        // bottom edge.
        topBarHiddenY = topBar.l() + topImg.n();
        bottomBarHiddenY = bottomBar.l() - bottomImg.n();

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
        mapMenu.a(new MapSettingsListener(MapScreen.this));
        stage.b(mapMenu);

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

        if (app.preferences.b("showDataCollectionDialog", true)) {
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
     * Slides both bars out and, once the bottom bar has finished, switches to the given screen.
     */
    void transitionToScreen(final ScreenType type) {

        // Hide the bars.
        com.badlogic.gdx.f.a.a.f hideTopAction = com.badlogic.gdx.f.a.a.a_2.a(topBar.k(), topBarHiddenY);
        hideTopAction.a(com.badlogic.gdx.math.d.j);
        hideTopAction.e(0.25f);
        topBar.a(hideTopAction);
        com.badlogic.gdx.f.a.a.f hideBottomAction = com.badlogic.gdx.f.a.a.a_2.a(bottomBar.k(),
                bottomBarHiddenY);
        hideBottomAction.a(com.badlogic.gdx.math.d.j);
        hideBottomAction.e(0.25f);

        mapMenu.animateOut();

        ScreenSwitchAction finalAction = new ScreenSwitchAction(
                MapScreen.this, type);

        // The switch is sequenced after the bottom bar animation only; the top bar runs in
        // parallel for the same 0.25 s.
        com.badlogic.gdx.f.a.a.m transitionAction = new com.badlogic.gdx.f.a.a.m(hideBottomAction,
                finalAction);

        bottomBar.a(transitionAction);

    }

    private void addStarsWidget() {
        starsWidget = new SpeechBubble(com.badlogic.gdx.h.b.c()
                * 0.1f, "", String
                .valueOf(LevelManager.getInstance().getTotalStars()),
                AssetManagement.getInstance().getImage("interface/sd__star.png"), null,
                false);
        com.badlogic.gdx.f.a.b.b_2<SpeechBubble> bubbleWrapper = new com.badlogic.gdx.f.a.b.b_2<SpeechBubble>(
                starsWidget)
                .i(starsWidget.m())
                .j(starsWidget.n());
        // Starts half off the left edge and slides in to half its width over 0.5 s.
        bubbleWrapper.a(0 - starsWidget.m() * 0.5f, com.badlogic.gdx.h.b.c() * 0.84f);
        bubbleWrapper.a(com.badlogic.gdx.f.a.a.a_2.a(starsWidget.m() * 0.5f, com.badlogic.gdx.h.b.c() * 0.84f,
                0.5f));
        stage.b(bubbleWrapper);
    }

    private void addHeartsWidget() {
        heartsWidget = new SpeechBubble(com.badlogic.gdx.h.b.c()
                * 0.1f, String.valueOf(LifeManager.getInstance()
                .getLives()), SurveyStrings.getInstance().getString(
                "MapScreen_Full"), AssetManagement.getInstance().getImage(
                "interface/sd__heart.png"),
                new OpenSurveyAction(MapScreen.this), false);
        com.badlogic.gdx.f.a.b.b_2<SpeechBubble> bubbleWrapper = new com.badlogic.gdx.f.a.b.b_2<SpeechBubble>(
                heartsWidget)
                .i(heartsWidget.m())
                .j(heartsWidget.n());
        bubbleWrapper.a(0 - heartsWidget.m() * 0.5f, com.badlogic.gdx.h.b.c() * 0.91f);
        bubbleWrapper.a(com.badlogic.gdx.f.a.a.a_2.a(heartsWidget.m() * 0.5f, com.badlogic.gdx.h.b.c() * 0.91f,
                0.5f));
        stage.b(bubbleWrapper);
    }

    private void addInfoButton() {
        SpeechBubble infoActor = new SpeechBubble(com.badlogic.gdx.h.b.c() * 0.1f, "", "0",
                AssetManagement.getInstance().getImage("interface/sd__info.png"), new OpenInfoRunnable(MapScreen.this),
                true);
        com.badlogic.gdx.f.a.b.b_2<SpeechBubble> bubbleWrapper = new com.badlogic.gdx.f.a.b.b_2<SpeechBubble>(
                infoActor)
                .i(infoActor.m())
                .j(infoActor.n());
        bubbleWrapper.a(com.badlogic.gdx.h.b.b(), com.badlogic.gdx.h.b.c() * 0.95f);
        bubbleWrapper.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.h.b.b()
                - infoActor.m()
                / 2.0f, com.badlogic.gdx.h.b.c() * 0.93f, 0.5f));
        stage.b(bubbleWrapper);
    }

    private void refreshStarsLabel() {
        starsWidget.setHeaderText(String
                .valueOf(LevelManager.getInstance().getTotalStars()));
    }

    private void startClock() {
        // Guards against a second timer if this is ever called again.
        if (updateTimer == null) {
            updateTimer = new Timer();
            updateTimer.schedule(new HeartsUpdateTask(
                    MapScreen.this), 0, 1000);
        }
    }

    private void panMapToPlayer() {
        Vector2 currentPos = mapGroup.getCurrentLevelPosition();
        mapCamera.c(currentPos.x, currentPos.y, 0,
                0);
    }

    private void showDataCollectionDialog() {
        dataCollectionDialog = new DialogPanel(SurveyStrings.getInstance().getString(
                "MapScreen_DataCollectionMessage"), 0x08, "OK",
                new DismissDataCollectionRunnable(MapScreen.this));
        stage.b(dataCollectionDialog);
    }

    @Override
    public void a() {
        super.a();
        if (app.preferences.b("showDataCollectionDialog",
                true) && dataCollectionDialog != null) {
            dataCollectionDialog.fadeIn();
        }

        // Runs each time this screen is shown to animate the bars.
        topBar.a(topBar.k(), topBarHiddenY);
        com.badlogic.gdx.f.a.a.f reverseHide = com.badlogic.gdx.f.a.a.a_2.a(topBar.k(),
                topBarTargetY);
        reverseHide.a(com.badlogic.gdx.math.d.k);
        reverseHide.e(1.0f);
        topBar.a(reverseHide);

        bottomBar.a(bottomBar.k(), bottomBarHiddenY);
        com.badlogic.gdx.f.a.a.f reverseHideBottom = com.badlogic.gdx.f.a.a.a_2
                .a(bottomBar.k(), bottomBarTargetY);
        reverseHideBottom.a(com.badlogic.gdx.math.d.k);
        reverseHideBottom.e(1.0f);
        bottomBar.a(reverseHideBottom);

        mapMenu.animateIn();

        panMapToPlayer();

        // No session, or level id 299, skips the map update.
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
            AudioManager2.getInstance().playTrack(MusicTrack.MAP);
        }


    }

    @Override
    public void a(final float delta) {
        // các câu lệnh xoá bộ đệm màn hình
        com.badlogic.gdx.h.g.glClearColor(0, 0, 0.2f, 1f);
        com.badlogic.gdx.h.g.glClear(16384); // color buffer bit

        // The frame delta is capped at 1/30 s
        stage.a(Math.min(com.badlogic.gdx.h.b.d(), 1 / 30f));
        stage.a();
    }

    @Override
    public void applyParams(Event params) {
        if (!(params instanceof FlagEvent)) {
            throw new IllegalArgumentException();
        }
        // A false flag leaves any earlier pending request in place.
        if (((FlagEvent) params).getFlag()) {
            returnToSettings = true;
        }
    }

    @Override
    public void b(final int width, final int height) {
        stage.f().a(width, height, true);
    }

    @Override
    public void b() {
        ;
    }

    @Override
    public void c() {
        ;
    }

    @Override
    public void d() {
        super.d();
        // Map music is stopped whenever this screen is hidden.
        AudioManager2.getInstance().stopMusic();
    }

    public com.badlogic.gdx.f.a.c.q getTransitionActor() {
        return transitionActor;
    }
}
