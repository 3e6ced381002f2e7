/*
 * Plays levels under Robolectric from the title screen onward, through GameDriver taps and
 * FrameLoop drags. A stroke either follows the shown gesture's processed template points, scaled
 * by 0.8 around (240, 400), which the tests expect to score, or draws a circle of radius 100
 * around that point, which they expect to fail. Each stroke waits until one move is used up. Tests
 * preset shared preferences for tutorial mode, lives, life timer and stored records, then check
 * score, star bar, lives, music, records and screen changes.
 */
package org.ralmevel.projects.gesturegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralmevel.projects.gesturegame.android.GestureImageFactory;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.assets.svg.SvgShape;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LevelSession;
import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.host.FrameLoop;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.ui.GestureImage;
import org.ralmevel.projects.gesturegame.ui.GestureResult;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

    /**
     * Always turns off the data-collection dialog. Callers chain further puts and must call commit
     * themselves.
     */
    private static android.content.SharedPreferences.Editor preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gesturegame", 0).edit()
                .putBoolean("showDataCollectionDialog", false);
    }

    private static LevelSession session() {
        return LevelManager.getInstance().getSession();
    }

    /** From the title: Play, the level 0 bubble, the intro's start button, until the game screen shows. */
    private static FrameLoop openGame(boolean tutorial) {
        // Stored before the game starts, so the run follows the tutorial setting chosen here.
        preferences().putBoolean("showTutorial", tutorial).commit();
        FrameLoop loop = StartTest.startToTitle();
        GameDriver.openLevelIntro(loop);
        // Two seconds let the intro's buttons appear before the hit-tested search for Start.
        GameDriver.play(loop, 2f);
        GameDriver.tap(loop, GameDriver.find("StartClickListener"));
        assertTrue(GameDriver.awaitScreen(loop, ScreenType.GAME));
        return loop;
    }

    /** As openGame, then until the first gesture drops. */
    private static FrameLoop startLevel(boolean tutorial) {
        FrameLoop loop = openGame(tutorial);
        // With null as the previous gesture, any current gesture ends the wait.
        assertTrue(awaitGesture(loop, null));
        return loop;
    }

    /** Frames until the level runs with a current gesture other than the given one. */
    private static boolean awaitGesture(FrameLoop loop, GestureImage previous) {
        // Compared by identity, so the next gesture must be a different object, not only a
        // different shape.
        return GameDriver.await(loop, () -> LevelManager.getInstance().isRunning()
                && session().getCurrentGesture() != null && session().getCurrentGesture() != previous);
    }

    /** Traces the shown gesture's own path, or a circle, and waits until the move is counted. */
    private static GestureImage trace(FrameLoop loop, boolean alongThePath) {
        GestureImage shown = session().getCurrentGesture();
        // The move count before the stroke. The wait below needs it to fall by exactly one, which
        // marks the stroke as judged.
        int moves = session().getAttemptsLeft();
        Vector<Vector2> path = shown.getTemplate().getPointsProcessedRecognizer();
        // Interleaved x, y pairs, one pair per template point, so both stroke kinds have as many
        // points as the template.
        float[] xy = new float[path.size() * 2];
        for (int i = 0; i < path.size(); i++) {
            double angle = Math.PI * 2 * i / path.size();
            // Circle points sit at angle 2πi/n. With four points the stroke runs (340,400),
            // (240,500), (140,400), (240,300).
            xy[2 * i] = alongThePath ? 240 + path.get(i).x * 0.8f : 240 + (float) Math.cos(angle) * 100;
            xy[2 * i + 1] = alongThePath ? 400 + path.get(i).y * 0.8f : 400 + (float) Math.sin(angle) * 100;
        }
        loop.drag(xy);
        // Fails the test if the drag is not counted as a move within 30 seconds.
        assertTrue(GameDriver.await(loop, () -> session().getAttemptsLeft() == moves - 1));
        return shown;
    }

    @Test
    public void strokeAlongTheShownGestureScoresAndTheNextOneDrops() {
        FrameLoop loop = startLevel(false);
        GestureImage first = trace(loop, true);
        assertEquals(GestureResult.EXCELLENT, first.getResult());
        // A first excellent stroke is expected to add 2000.
        assertEquals(2000, session().getAchievement().getScore());
        assertTrue(awaitGesture(loop, first));
        assertNotSame(first, session().getCurrentGesture());
        trace(loop, true);
        // A second excellent stroke in a row counts double.
        assertEquals(2000 + 4000, session().getAchievement().getScore());
    }

    /** Width of the second star's filled part in the level's star bar. */
    private static float secondStarWidth() {
        // progressBar and starGroup are private, so reflection reads them. Child 1 is the second
        // star, and its Container's actor width is the filled part.
        Object bar = ReflectionHelpers.getField(ScreenManager.getInstance().getScreen(ScreenType.GAME), "progressBar");
        Group stars = ReflectionHelpers.getField(bar, "starGroup");
        return ((Container<?>) stars.getChildren().get(1)).getActor().getWidth();
    }

    @Test
    public void secondStarFillsFurtherWithEachScoreBetweenItsThresholds() {
        FrameLoop loop = startLevel(false);
        GestureImage shown = null;
        // Four excellent strokes in a row make 2000 + 3 * 4000 = 14000, half way from 12000 to 16000.
        for (int i = 0; i < 4; i++) {
            // null on the first pass; afterwards each stroke waits for a gesture other than the
            // one just traced.
            assertTrue(awaitGesture(loop, shown));
            shown = trace(loop, true);
        }
        // Waits for the score itself, so the width is read only after the fourth stroke counted.
        assertTrue(GameDriver.await(loop, () -> session().getAchievement().getScore() == 14000));
        float half = secondStarWidth();
        assertTrue(awaitGesture(loop, shown));
        // A failed stroke in between breaks the run. The following excellent stroke is then
        // expected to add 2000, not 4000: 14000 + 2000 = 16000.
        shown = trace(loop, false);
        assertTrue(awaitGesture(loop, shown));
        trace(loop, true);
        assertTrue(GameDriver.await(loop, () -> session().getAchievement().getScore() == 16000));
        // From half way to the top threshold, the filled width doubles, within one unit.
        assertEquals(2 * half, secondStarWidth(), 1f);
    }

    @Test
    public void wrongStrokeFailsAndCostsAMove() {
        FrameLoop loop = startLevel(false);
        GestureImage shown = trace(loop, false);
        assertEquals(GestureResult.FAIL, shown.getResult());
        // Nine left after one move, so the level starts with 10 moves, matching the check after
        // restart below.
        assertEquals(9, session().getAttemptsLeft());
        assertEquals(0, session().getAchievement().getScore());
    }

    @Test
    public void gestureShorterThanItsArrowheadStillGetsItsImage() {
        // Starting to the title only sets up the game's file access for the factory.
        StartTest.startToTitle();
        Vector<Vector2> points = new Vector<>();
        // Two points about 1.4 units apart make a stroke shorter than its arrowhead.
        points.add(new Vector2(50, 50));
        points.add(new Vector2(51, 51));
        new GestureImageFactory().onAssetsLoaded(new SvgShape("dot", 100, 100, points));
        // The factory is expected to write the image as GestureImages/<name>.loc.png under local
        // storage.
        assertTrue(Gdx.files.local("GestureImages/dot.loc.png").exists());
    }

    @Test
    public void wonLevelUnlocksTheNextAndKeepsItsRecordAfterRecreation() {
        FrameLoop loop = startLevel(false);
        GestureImage shown = null;
        // Keeps tracing the shown gesture until every move is used, which the test expects to win
        // the level.
        while (session().getAttemptsLeft() > 0) {
            assertTrue(awaitGesture(loop, shown));
            shown = trace(loop, true);
        }
        assertTrue(GameDriver.awaitScreen(loop, ScreenType.SURVEY));
        int stars = LevelManager.getInstance().getAchievements().get(0).getStars();
        assertTrue(stars > 0);

        // Starting again reloads stored records, so equal stars show they were saved. An entry for
        // index 1 shows the next level was opened.
        StartTest.startToTitle();
        assertEquals(stars, LevelManager.getInstance().getAchievements().get(0).getStars());
        assertNotNull(LevelManager.getInstance().getAchievements().get(1));
    }

    @Test
    public void winningALevelAgainKeepsTheNextLevelsRecord() {
        // Level 0 starts with 1 star and level 1 with 2 stars and 16000. Winning level 0 again
        // must leave level 1's record as stored.
        preferences().putString("levelAchievements",
                "{\"0\":{\"maxCombo\":2,\"stars\":1,\"score\":12000},\"1\":{\"maxCombo\":5,\"stars\":2,\"score\":16000}}").commit();
        FrameLoop loop = startLevel(false);
        assertEquals(0, session().getLevelId());
        GestureImage shown = null;
        while (session().getAttemptsLeft() > 0) {
            assertTrue(awaitGesture(loop, shown));
            shown = trace(loop, true);
        }
        assertEquals(2, LevelManager.getInstance().getAchievements().get(1).getStars());
        assertEquals(16000, LevelManager.getInstance().getAchievements().get(1).getScore());
    }

    @Test
    public void levelMusicStopsWhenTheLevelEnds() {
        FrameLoop loop = startLevel(false);
        // Music is looked up by the session's stage index, as music/<index>.mp3.
        Music music = AssetManagement.getInstance().getMusic("music/" + session().getTemplate().getStageIndex() + ".mp3");
        assertTrue(music.isPlaying());
        GestureImage shown = null;
        while (session().getAttemptsLeft() > 0) {
            assertTrue(awaitGesture(loop, shown));
            // Every stroke is a circle, so the level ends lost.
            shown = trace(loop, false);
        }
        assertFalse(music.isPlaying());
    }

    @Test
    public void lostLevelCostsALifeAndRetryWithoutLivesShowsTheNoHeartsDialog() {
        // One life, so losing this level spends the last one.
        preferences().putInt("lifeCount", 1).commit();
        FrameLoop loop = startLevel(false);
        GestureImage shown = null;
        while (session().getAttemptsLeft() > 0) {
            assertTrue(awaitGesture(loop, shown));
            shown = trace(loop, false);
        }
        assertTrue(GameDriver.awaitScreen(loop, ScreenType.FAILED));
        assertEquals(0, LifeManager.getInstance().getLives());
        GameDriver.play(loop, 2f);
        // With no lives, Retry must keep the FAILED screen and show a dialog holding a
        // FirstButtonListener instead of restarting.
        GameDriver.tap(loop, GameDriver.find("RetryClickListener"));
        GameDriver.play(loop, 1f);
        assertEquals(ScreenType.FAILED, ScreenManager.getInstance().getCurrentType());
        assertNotNull(GameDriver.find("FirstButtonListener"));
    }

    @Test
    public void tutorialLeadsToLevelZero() {
        FrameLoop loop = startLevel(true);
        // The tutorial session runs under level id -1.
        assertEquals(-1, session().getLevelId());
        GestureImage shown = null;
        // Stops as soon as the session switches to level 0, or when the tutorial's moves run out.
        while (session().getLevelId() == -1 && session().getAttemptsLeft() > 0) {
            assertTrue(awaitGesture(loop, shown));
            shown = trace(loop, true);
        }
        assertTrue(GameDriver.await(loop, () -> session().getLevelId() == 0 && LevelManager.getInstance().isRunning()));
        assertFalse(LevelManager.getInstance().isTutorial());
    }

    @Test
    public void pauseDialogResumesOrReturnsToTheMapWithoutCostingALife() {
        FrameLoop loop = startLevel(false);
        // Back opens the pause dialog and stops the level. The 1.5 s waits let the dialog's
        // buttons settle before each hit-tested tap.
        loop.back();
        assertTrue(GameDriver.await(loop, () -> GameDriver.find("FirstButtonListener") != null));
        assertFalse(LevelManager.getInstance().isRunning());
        GameDriver.play(loop, 1.5f);
        GameDriver.tap(loop, GameDriver.find("FirstButtonListener"));
        assertTrue(GameDriver.await(loop, () -> LevelManager.getInstance().isRunning()));

        GameDriver.play(loop, 1.5f);
        loop.back();
        assertTrue(GameDriver.await(loop, () -> GameDriver.find("SecondButtonListener") != null));
        GameDriver.play(loop, 1.5f);
        GameDriver.tap(loop, GameDriver.find("SecondButtonListener"));
        assertTrue(GameDriver.awaitScreen(loop, ScreenType.MAP));
        // The second button leaves for the map and the lives stay at 5, so quitting from pause
        // costs none.
        assertEquals(5, LifeManager.getInstance().getLives());
    }

    @Test
    public void pausingBeforeTheFirstGestureDropsLetsTheLevelStart() {
        FrameLoop loop = openGame(false);
        // Pausing before any gesture has dropped must not keep the level from reaching its first
        // gesture.
        LevelManager.getInstance().pause();
        assertTrue(awaitGesture(loop, null));
    }

    @Test
    public void pausingTheAppEndsTheLevelAndResumingRestartsIt() throws Exception {
        FrameLoop loop = startLevel(false);
        trace(loop, true);
        // Pausing the app ends the level and shows LOADING. After resume the game screen returns
        // with a new session of 10 moves, although one stroke was used before.
        loop.pause();
        assertFalse(LevelManager.getInstance().isRunning());
        assertEquals(ScreenType.LOADING, ScreenManager.getInstance().getCurrentType());
        loop.resume();
        assertTrue(GameDriver.awaitScreen(loop, ScreenType.GAME));
        assertTrue(awaitGesture(loop, null));
        assertEquals(10, session().getAttemptsLeft());
    }

    @Test
    public void livesComeBackAfterALongAbsence() {
        // One life, with the last new-life time 65 minutes (3,900,000 ms) back. The test expects
        // three lives regained at start, making 4.
        preferences().putInt("lifeCount", 1)
                .putLong("newLifeTime", System.currentTimeMillis() - 65 * 60 * 1000).commit();
        StartTest.startToTitle();
        assertEquals(4, LifeManager.getInstance().getLives());
    }
}
