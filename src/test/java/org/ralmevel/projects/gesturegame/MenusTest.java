/*
 * End-to-end tests of the menu screens under Robolectric with text capture. A local GameServer
 * started per test collects the JSON bodies the game sends, and received filters them by their
 * "web" action. Tests preset shared preferences, reach the map through startToMap, and move by
 * hit-tested taps, drags and back presses. Private screen fields are read by reflection, and drawn
 * texts and glClear calls come from the FrameLoop's recorded GL calls.
 */
package org.ralmevel.projects.gesturegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.ralmevel.projects.gesturegame.GameDriver.await;
import static org.ralmevel.projects.gesturegame.GameDriver.awaitScreen;
import static org.ralmevel.projects.gesturegame.GameDriver.find;
import static org.ralmevel.projects.gesturegame.GameDriver.play;
import static org.ralmevel.projects.gesturegame.GameDriver.stage;
import static org.ralmevel.projects.gesturegame.GameDriver.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LevelRecord;
import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.host.FrameLoop;
import org.ralmevel.projects.gesturegame.host.TextCapture;
import org.ralmevel.projects.gesturegame.logging.GameSettings;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.screens.events.LevelChangeEvent;
import org.ralmevel.projects.gesturegame.server.GameServer;
import org.ralmevel.projects.gesturegame.ui.GestureButton;
import org.ralmevel.projects.gesturegame.ui.SpeechBubble;
import org.ralmevel.projects.gesturegame.ui.Slider;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The menu jobs, from AndroidLauncher through the frame loop: title, map, surveys, result, settings, info. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextCapture.class)
public class MenusTest {
    /**
     * Holds the bodies received checks; a new server is started before and stopped after each
     * test.
     */
    private GameServer server;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gesturegame", 0).edit();
    }

    /** Starts the game and taps Play once the title's button has slid in; the map's bars slide in too. */
    static FrameLoop startToMap() {
        // Package-visible and static for reuse by other tests. It waits 3.5 s for the title button
        // to slide in, then 2 s after the map shows for its bars.
        FrameLoop loop = StartTest.startToTitle();
        play(loop, 3.5f);
        tap(loop, find("PlayButtonListener"));
        assertTrue(awaitScreen(loop, ScreenType.MAP));
        play(loop, 2f);
        return loop;
    }

    private static Object field(Object owner, String name) {
        // getDeclaredField only sees one class's own fields, so the search walks up the
        // superclasses. If no class in the chain declares the name, it throws
        // IllegalArgumentException.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static Object screen() {
        return ScreenManager.getInstance().getCurrentScreen();
    }

    /**
     * Unlike GameDriver.find, this ignores touchability and lists every match, parents before
     * children.
     */
    private static <T extends Actor> List<T> actors(Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, test, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, Predicate<T> test, List<T> found) {
        if (type.isInstance(actor) && actor.isVisible() && test.test(type.cast(actor))) {
            found.add(type.cast(actor));
        }
        // An invisible group's children are skipped, even visible ones.
        if (actor instanceof Group && actor.isVisible()) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, test, found);
            }
        }
    }

    /** The map's speech bubble whose tap runs an action of that class. */
    private static SpeechBubble bubble(String action) {
        // get(0) throws IndexOutOfBoundsException when no visible bubble has a click listener
        // whose action class has that simple name.
        return actors(SpeechBubble.class, b -> {
            for (EventListener l : b.getListeners()) {
                if (l.getClass().getSimpleName().equals("BubbleClickListener")
                        && field(l, "action").getClass().getSimpleName().equals(action)) {
                    return true;
                }
            }
            return false;
        }).get(0);
    }

    /** Screen point (pixels, y down) of the actor's middle, also for actors that take no touch now. */
    private static Vector2 middle(Actor actor) {
        // Maps the actor's local centre through stage to screen coordinates without hit testing,
        // unlike GameDriver.centre, so disabled or covered actors still get a point.
        return actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    /** Drags the slider's knob from the middle of its track to the given share of its length. */
    private static void slide(FrameLoop loop, Slider slider, float to) {
        Vector2 from = middle(slider);
        Vector2 end = slider.getStage().stageToScreenCoordinates(
                slider.localToStageCoordinates(new Vector2(slider.getWidth() * to, slider.getHeight() / 2)));
        // Three drag points: the track middle, the halfway point towards the target at the
        // target's height, and the target. With to = 0.8 on a 200-wide track, the local x values
        // are 100, 130 and 160.
        loop.drag(from.x, from.y, (from.x + end.x) / 2, end.y, end.x, end.y);
    }

    /** Screen point of the middle of a GestureButton's hit polygon; a disabled one takes no touch to find it by. */
    private static Vector2 polygonMiddle(GestureButton button) {
        float[] xs = (float[]) field(button, "xs");
        float[] ys = (float[]) field(button, "ys");
        Vector2 middle = new Vector2();
        for (int i = 0; i < xs.length; i++) {
            // Each vertex adds its coordinates divided by the vertex count, which sums to the
            // average. For a square (0,0), (10,0), (10,10), (0,10) this gives (5,5).
            middle.add(xs[i] / xs.length, ys[i] / ys.length);
        }
        return button.getStage().stageToScreenCoordinates(button.localToStageCoordinates(middle));
    }

    /** A frame clears the screen once, so what the frame before drew never shows through. */
    private static void assertOneClearPerFrame(FrameLoop loop) {
        int clears = loop.gl.count("glClear");
        loop.frame();
        // Exactly one more glClear across a single frame.
        assertEquals(clears + 1, loop.gl.count("glClear"));
    }

    private static List<String> texts(FrameLoop loop) {
        // Renders a frame first, so the recorded texts reflect the current state.
        loop.frame();
        return loop.gl.drawnTexts();
    }

    private List<JsonObject> received(String web) {
        List<JsonObject> logs = new ArrayList<>();
        for (String body : server.getBodies()) {
            // Every body must parse as a JSON object; those without a "web" field are skipped.
            JsonObject log = JsonParser.parseString(body).getAsJsonObject();
            if (log.has("web") && log.get("web").getAsString().equals(web)) {
                logs.add(log);
            }
        }
        return logs;
    }

    /** Opens level 0 from the map and traces every gesture it drops until the level survey shows. */
    static void winLevelZero(FrameLoop loop) {
        tap(loop, find("LevelClickListener"));
        assertTrue(awaitScreen(loop, ScreenType.INTRODUCELEVEL));
        play(loop, 2f);
        tap(loop, find("StartClickListener"));
        assertTrue(awaitScreen(loop, ScreenType.GAME));
        LevelManager levels = LevelManager.getInstance();
        // await returns true once the game screen has been left or a gesture is showing. The loop
        // goes on only while the level runs, so leaving the screen or a 30-second timeout ends it.
        while (await(loop, () -> ScreenManager.getInstance().getCurrentType() != ScreenType.GAME
                || levels.isRunning() && levels.getSession().getCurrentGesture() != null)
                && levels.isRunning()) {
            Vector<Vector2> points = levels.getSession().getCurrentGesture().getTemplate().getPointsProcessedRecognizer();
            float[] xy = new float[points.size() * 2];
            for (int i = 0; i < points.size(); i++) {
                // Same mapping as GameplayTest's scoring strokes: template points scaled by 0.8
                // and offset to (240, 400).
                xy[2 * i] = points.get(i).x * 0.8f + 240;
                xy[2 * i + 1] = points.get(i).y * 0.8f + 400;
            }
            loop.drag(xy);
        }
        assertTrue(awaitScreen(loop, ScreenType.SURVEY));
        // 1.5 s for the survey to settle before its sliders are found.
        play(loop, 1.5f);
    }

    private static List<Slider> sliders() {
        return actors(Slider.class, s -> true);
    }

    /** Moves each slider of the current survey page to 0.8 of its track. */
    private static void answerAll(FrameLoop loop) {
        for (Slider slider : sliders()) {
            slide(loop, slider, 0.8f);
        }
    }

    @Test
    public void playOnTheTitleOpensTheMapThatScrollsByDragging() {
        prefs().putBoolean("showDataCollectionDialog", false).commit();
        FrameLoop loop = startToMap();
        // The map is the first visible ScrollPane. An upward drag of 300 pixels must move its
        // scroll by more than 1.
        ScrollPane map = actors(ScrollPane.class, p -> true).get(0);
        float before = map.getScrollY();
        loop.drag(240, 600, 240, 500, 240, 400, 240, 300);
        play(loop, 0.5f);
        assertNotEquals(before, map.getScrollY(), 1f);
    }

    @Test
    public void lockedBubbleOpensNothingAndTheCurrentOneOpensItsIntro() {
        prefs().putBoolean("showDataCollectionDialog", false).commit();
        FrameLoop loop = startToMap();
        // levelButtons is keyed by level index: 0 is the open level and 1 the next, still locked.
        Map<?, ?> bubbles = (Map<?, ?>) field(field(screen(), "mapGroup"), "levelButtons");
        Actor current = (Actor) bubbles.get(0);
        Actor locked = (Actor) bubbles.get(1);
        // The test expects only the open bubble to carry actions.
        assertTrue(current.hasActions());
        assertFalse(locked.hasActions());
        // The locked bubble's middle is computed without hit testing, because it may take no
        // touch. The bounds check keeps the tap inside the 480 by 800 screen, so a tap that
        // changes nothing still proves the point.
        Vector2 at = middle(locked);
        assertTrue(at.x > 0 && at.x < 480 && at.y > 0 && at.y < 800);
        loop.tap(at.x, at.y);
        play(loop, 1f);
        assertEquals(ScreenType.MAP, ScreenManager.getInstance().getCurrentType());

        tap(loop, current);
        assertTrue(awaitScreen(loop, ScreenType.INTRODUCELEVEL));
        // The intro must be for the tapped level, index 0.
        assertEquals(0, ((LevelChangeEvent) field(screen(), "levelArgs")).getIndex());
    }

    @Test
    public void breadcrumbsOfAFinishedMapRowStartShiny() {
        TreeMap<Integer, LevelRecord> records = new TreeMap<>();
        // 151 default records, levels 0 to 150. Gson writes the integer keys as JSON strings.
        for (int i = 0; i <= 150; i++) {
            records.put(i, new LevelRecord());
        }
        prefs().putBoolean("showDataCollectionDialog", false).putString("levelAchievements", new Gson().toJson(records)).commit();
        startToMap();
        Object map = field(screen(), "mapGroup");
        // The breadcrumb that leads to level 99, the last of the first row of 100 levels.
        int last = AssetManagement.getInstance().getLevelButtonPathNeighbors().get(99) - (int) field(map, "columns") - 1;
        // Unchecked cast, as reflection returns Object; the crumb leading to level 99 must hold
        // exactly one child.
        Group crumb = ((com.badlogic.gdx.utils.Array<Group>) field(map, "breadcrumbs")).get(last);
        assertEquals(1, crumb.getChildren().size);
    }

    @Test
    public void dataCollectionNoticeDoesNotComeBackOnceDismissed() {
        FrameLoop loop = startToMap();
        // Upper-cased to match the text as the capture records it.
        String notice = SurveyStrings.getInstance().getString("MapScreen_DataCollectionMessage").toUpperCase();
        assertTrue(texts(loop).contains(notice));
        tap(loop, find("FirstButtonListener"));
        play(loop, 1.5f);
        assertFalse(texts(loop).contains(notice));

        // A second start with the same stored preferences must keep the notice and its button
        // away.
        loop = startToMap();
        assertFalse(texts(loop).contains(notice));
        assertNull(find("FirstButtonListener"));
    }

    @Test
    public void heartsSurveyGivesALifeBack() {
        prefs().putBoolean("showDataCollectionDialog", false).putInt("lifeCount", 2).commit();
        FrameLoop loop = startToMap();
        SpeechBubble hearts = (SpeechBubble) field(screen(), "heartsWidget");
        // The hearts bubble shows the stored life count, and its header must match digits, a colon
        // and two digits, such as 12:05.
        assertEquals("2", hearts.getBodyText());
        assertTrue(hearts.getHeaderText(), hearts.getHeaderText().matches("\\d+:\\d\\d"));

        tap(loop, hearts);
        assertTrue(awaitScreen(loop, ScreenType.SURVEY));
        play(loop, 1.5f);
        // Two survey pages: the first is answered and left through the retry listener, the second
        // through skip. Each page's sliders go to 0.8.
        answerAll(loop);
        tap(loop, find("SurveyRetryListener"));
        play(loop, 1.5f);
        answerAll(loop);
        tap(loop, find("SurveySkipListener"));
        assertTrue(awaitScreen(loop, ScreenType.MAP));
        // Finishing the hearts survey adds one life, 2 to 3, and the bubble must catch up within
        // the await.
        assertEquals(3, LifeManager.getInstance().getLives());
        assertTrue(await(loop, () -> "3".equals(hearts.getBodyText())));
        // Six survey bodies in all must reach the server.
        assertTrue(await(loop, () -> received("survey").size() == 6));
    }

    @Test
    public void noHeartsDialogOkStaysOnTheMapAndGetMoreOpensTheHeartsSurvey() {
        // Zero lives, so tapping the level opens the no-hearts dialog instead of its intro.
        prefs().putBoolean("showDataCollectionDialog", false).putInt("lifeCount", 0).commit();
        FrameLoop loop = startToMap();
        tap(loop, find("LevelClickListener"));
        play(loop, 1.5f);
        // The first button must close the dialog and stay on the map, leaving no
        // FirstButtonListener behind.
        tapRowMiddle(loop, find("FirstButtonListener"));
        play(loop, 1.5f);
        assertEquals(ScreenType.MAP, ScreenManager.getInstance().getCurrentType());
        assertNull(find("FirstButtonListener"));

        tap(loop, find("LevelClickListener"));
        play(loop, 1.5f);
        // The second button must lead to the hearts survey, recognised by its retry listener.
        tapRowMiddle(loop, find("SecondButtonListener"));
        assertTrue(awaitScreen(loop, ScreenType.SURVEY));
        play(loop, 1.5f);
        assertNotNull(find("SurveyRetryListener"));
    }

    /** Taps the middle of the screen's width on the button's row, where a player taps a dialog's full-width button. */
    private static void tapRowMiddle(FrameLoop loop, Actor button) {
        // x 240 is the middle of the 480-wide screen; y comes from the button's hit-tested centre.
        loop.tap(240, GameDriver.centre(button).y);
    }

    @Test
    public void levelSurveyEnablesNextAfterThreeAnswersAndSendsThem() {
        // Tutorial off, so tapping the level goes straight into level 0.
        prefs().putBoolean("showDataCollectionDialog", false).putBoolean("showTutorial", false).commit();
        FrameLoop loop = startToMap();
        winLevelZero(loop);
        List<Slider> sliders = sliders();
        assertEquals(3, sliders.size());
        // Taken once up front, because a disabled Next button takes no touch and the hit-based
        // search cannot find it.
        Vector2 nextAt = polygonMiddle((GestureButton) ((Container<?>) field(screen(), "nextButton")).getActor());
        slide(loop, sliders.get(0), 0.8f);
        slide(loop, sliders.get(1), 0.3f);
        // With two of three sliders moved, tapping Next must keep the survey open.
        loop.tap(nextAt.x, nextAt.y);
        play(loop, 0.5f);
        assertEquals(ScreenType.SURVEY, ScreenManager.getInstance().getCurrentType());

        // The third answer must let Next through to the SUCCESS screen.
        slide(loop, sliders.get(2), 0.6f);
        loop.tap(nextAt.x, nextAt.y);
        assertTrue(awaitScreen(loop, ScreenType.SUCCESS));
        assertTrue(await(loop, () -> received("survey").size() == 3));
        Map<Integer, Float> answers = new HashMap<>();
        for (JsonObject log : received("survey")) {
            assertEquals(0, log.get("levelId").getAsInt());
            // Each body must be for level 0. Answers are keyed by question id, so every slider's
            // value is compared with the answer for its index, within 1e-6.
            answers.put(log.get("questionId").getAsInt(), log.get("answer").getAsFloat());
        }
        for (Slider slider : sliders) {
            assertEquals(slider.getValue(), answers.get(slider.getIndex()), 1e-6f);
        }
    }

    @Test
    public void resultNextReturnsToTheMapWhichOpensTheNextLevel() {
        prefs().putBoolean("showDataCollectionDialog", false).putBoolean("showTutorial", false).commit();
        FrameLoop loop = startToMap();
        winLevelZero(loop);
        answerAll(loop);
        tap(loop, find("SurveyFinishListener"));
        assertTrue(awaitScreen(loop, ScreenType.SUCCESS));
        LevelRecord result = LevelManager.getInstance().getSession().getAchievement();
        // The test expects three stars for a level where every stroke followed the shown gesture.
        assertEquals(3, result.getStars());
        // The banner's stars pop in one a second from 5 s on.
        Group banner = (Group) field(screen(), "ratingBanner");
        List<Image> stars = new ArrayList<>();
        // Re-collected each frame, since collect skips invisible images, until exactly three stars
        // show.
        assertTrue(await(loop, () -> {
            stars.clear();
            collect(banner, Image.class, i -> true, stars);
            return stars.size() == 3;
        }));
        List<String> texts = texts(loop);
        // Score and best combo must appear among the drawn texts as decimal numbers.
        assertTrue(texts.toString(), texts.contains(String.valueOf(result.getScore())));
        assertTrue(texts.toString(), texts.contains(String.valueOf(result.getMaxCombo())));

        tap(loop, find("MapNavigationListener"));
        assertTrue(awaitScreen(loop, ScreenType.MAP));
        // Returning to the map is expected to lead on into the intro of the next level, index 1.
        assertTrue(awaitScreen(loop, ScreenType.INTRODUCELEVEL));
        assertEquals(1, ((LevelChangeEvent) field(screen(), "levelArgs")).getIndex());
    }

    @Test
    public void settingsSurviveARestartAndTheMusicPlaysAtTheMusicVolume() {
        prefs().putBoolean("showDataCollectionDialog", false).commit();
        FrameLoop loop = startToMap();
        tap(loop, find("MapSettingsListener"));
        assertTrue(awaitScreen(loop, ScreenType.SETTINGS));
        play(loop, 1.5f);
        assertOneClearPerFrame(loop);
        Slider effects = (Slider) field(screen(), "soundEffectsSlider");
        Slider music = (Slider) field(screen(), "musicSlider");
        // Moving the effects slider must store its value in the settings at once, compared with
        // zero tolerance.
        slide(loop, effects, 0.3f);
        float effectsVolume = effects.getValue();
        assertEquals(effectsVolume, GameSettings.getInstance().getSoundSettings().getEffectsVolume(), 0f);
        Object wow = AssetManagement.getInstance().getSound("sound/wow.mp3");
        ShadowSoundPool pool = shadowOf((android.media.SoundPool) field(wow, "soundPool"));
        // SoundPool loads the asset by file descriptor, so the shadow's path lookups cannot name it.
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(pool, "playedSounds");
        ShadowSoundPool.Playback last = played.get(played.size() - 1);
        assertEquals((int) field(wow, "soundId"), last.soundId);
        // The last recorded playback must be the wow sound, played at the new effects volume.
        assertEquals(effectsVolume, last.leftVolume, 0f);

        slide(loop, music, 0.6f);
        float musicVolume = music.getValue();
        // A loose range around the 0.6 drag target, as the stored value is whatever the knob
        // reached.
        assertTrue(musicVolume > 0.4f && musicVolume < 0.8f);
        Music mapMusic = AssetManagement.getInstance().getMusic("sound/bgmusicnextlevel.mp3");
        assertTrue(mapMusic.isPlaying());
        // The map music must already play at the new music volume.
        assertEquals(musicVolume, mapMusic.getVolume(), 0f);
        // The vibrate toggle's label starts a fifth of the toggle's size past it; its last letter takes the tap.
        Actor vibrate = find("VibrateToggleListener");
        float size = (float) field(vibrate, "size");
        Vector2 labelEnd = vibrate.getStage().stageToScreenCoordinates(vibrate.localToStageCoordinates(
                new Vector2(size * 1.2f + ((com.badlogic.gdx.graphics.g2d.Sprite) field(vibrate, "label")).getWidth() - 4, size / 2)));
        loop.tap(labelEnd.x, labelEnd.y);
        // The tap on the label must turn vibration off.
        assertFalse(GameSettings.getInstance().isVibrationEnabled());
        tap(loop, find("BackButtonListener"));
        assertTrue(awaitScreen(loop, ScreenType.MAP));
        // Leaving settings must send exactly one settings body.
        assertTrue(await(loop, () -> received("settings").size() == 1));

        // A new process starts without the settings singleton, as the start drops ScreenManager's.
        ReflectionHelpers.setStaticField(GameSettings.class, "instance", null);
        // The new start must read volumes and the vibration flag back from storage, and play the
        // map music at the restored volume.
        startToMap();
        assertEquals(effectsVolume, GameSettings.getInstance().getSoundSettings().getEffectsVolume(), 0f);
        assertEquals(musicVolume, GameSettings.getInstance().getSoundSettings().getMusicVolume(), 0f);
        assertFalse(GameSettings.getInstance().isVibrationEnabled());
        assertTrue(mapMusic.isPlaying());
        assertEquals(musicVolume, mapMusic.getVolume(), 0f);
    }

    @Test
    public void infoScreenReturnsToTheMap() {
        prefs().putBoolean("showDataCollectionDialog", false).commit();
        FrameLoop loop = startToMap();
        // Finds the map bubble whose action is OpenInfoRunnable.
        tap(loop, bubble("OpenInfoRunnable"));
        assertTrue(awaitScreen(loop, ScreenType.INFOSCREEN));
        play(loop, 2f);
        assertOneClearPerFrame(loop);
        String firstLine = SurveyStrings.getInstance().getString("InfoScreen_Text").split("\n")[0].toUpperCase();
        // Upper-cased and matched by prefix, so a drawn text that runs past the first line still
        // counts.
        assertTrue(texts(loop).stream().anyMatch(t -> t.startsWith(firstLine)));
        tap(loop, find("BackToMapListener"));
        assertTrue(awaitScreen(loop, ScreenType.MAP));

        play(loop, 1.5f);
        tap(loop, bubble("OpenInfoRunnable"));
        assertTrue(awaitScreen(loop, ScreenType.INFOSCREEN));
        // The back key must also leave the info screen for the map.
        loop.back();
        assertTrue(awaitScreen(loop, ScreenType.MAP));
    }

    @Test
    public void backOnATransitionScreenReturnsToTheMapAndItsGearOpensTheSettings() {
        prefs().putBoolean("showDataCollectionDialog", false).commit();
        FrameLoop loop = startToMap();
        tap(loop, find("LevelClickListener"));
        assertTrue(awaitScreen(loop, ScreenType.INTRODUCELEVEL));
        play(loop, 2f);
        // Signed out, the highscore badge offers Facebook and shows 4 to 9 made-up rows.
        assertNotNull(find("FacebookLoginClickListener"));
        int rows = actors(Actor.class, a -> a.getClass().getSimpleName().equals("HighscoreRow")).size();
        // The row count goes into the failure message, so a failed run shows it.
        assertTrue(String.valueOf(rows), rows >= 4 && rows <= 9);
        // The back key on the intro must return to the map.
        loop.back();
        assertTrue(awaitScreen(loop, ScreenType.MAP));

        play(loop, 2f);
        tap(loop, find("LevelClickListener"));
        assertTrue(awaitScreen(loop, ScreenType.INTRODUCELEVEL));
        play(loop, 2f);
        // sd__back.png's arrow ends at x 260 of 640; a tap just past its tip leaves the screen as it is.
        Actor back = find("ExitButtonListener");
        Vector2 pastTip = back.getStage().stageToScreenCoordinates(
                back.localToStageCoordinates(new Vector2(back.getWidth() * 260 / 640 + 4, back.getHeight() / 2)));
        loop.tap(pastTip.x, pastTip.y);
        play(loop, 1f);
        // The miss must leave the intro open; the following hit-tested tap then finds the arrow.
        assertEquals(ScreenType.INTRODUCELEVEL, ScreenManager.getInstance().getCurrentType());
        tap(loop, find("ExitButtonListener"));
        assertTrue(awaitScreen(loop, ScreenType.MAP));

        play(loop, 2f);
        tap(loop, find("LevelClickListener"));
        assertTrue(awaitScreen(loop, ScreenType.INTRODUCELEVEL));
        play(loop, 2f);
        tap(loop, find("MapButtonListener"));
        assertTrue(awaitScreen(loop, ScreenType.SETTINGS));
        // The settings screen opened from the intro must have its background image drawable set.
        assertNotNull(((Image) field(screen(), "rootImage")).getDrawable());
    }
}
