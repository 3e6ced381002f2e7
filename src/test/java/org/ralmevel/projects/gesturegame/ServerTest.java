/*
 * Runs the game under Robolectric against a local GameServer and checks what reaches it. It covers
 * three cases: the device info sent at start, a level log queued in AndroidLogDatabase while
 * nothing answers and resent on the next start, and a pushed score that comes back from a later
 * pull. Each test drives the game by calling FrameLoop.frame through await until a condition
 * holds, and reads the request bodies the server recorded. The server is started inside each test
 * and stopped after it. The await and signIn helpers are package-visible so other tests can use
 * them.
 */
package org.ralmevel.projects.gesturegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralmevel.projects.gesturegame.android.AndroidLogDatabase;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gamemodel.LevelRecord;
import org.ralmevel.projects.gesturegame.gamemodel.ScoreObject;
import org.ralmevel.projects.gesturegame.host.FrameLoop;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.RemoteLogger;
import org.ralmevel.projects.gesturegame.server.GameServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * Null until a test starts the server, which is why stopServer checks it first.
     */
    private GameServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs frames until the condition holds, for at most 20 seconds. */
    static boolean await(FrameLoop loop, BooleanSupplier condition) {
        // Checks the condition before each frame, so a condition already true costs no frame;
        // after the deadline one more check lets the last frame's effect count.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return true;
            }
            loop.frame();
        }
        return condition.getAsBoolean();
    }

    private boolean received(String web) {
        // Matches a body holding the exact text "web":"name" with no spaces, so it depends on how
        // the game writes that field.
        return server.getBodies().stream().anyMatch(body -> body.contains("\"web\":\"" + web + "\""));
    }

    /** Signs in through the Facebook stand-in, answering its sign-in activity with OK. */
    static void signIn(FrameLoop loop) {
        HighScoreManager.getInstance().getFacebookServices().login();
        // The login starts an activity for result; answering it with RESULT_OK completes sign-in,
        // and the frames that follow deliver the current player.
        ShadowActivity activity = shadowOf(loop.app);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        await(loop, () -> HighScoreManager.getInstance().getFacebookServices().getCurrentPlayer() != null);
    }

    @Test
    public void deviceInfoSentAtStartReachesTheServer() throws Exception {
        server = GameServer.start();
        FrameLoop loop = StartTest.startToTitle();
        assertTrue(await(loop, () -> received("device")));
    }

    @Test
    public void levelLogSentWhileTheServerIsDownIsSentAtTheNextStart() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so nothing listens there; pointing the HTTP
        // proxy at it makes the game's requests fail to connect. These properties are not cleared
        // in this test.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        FrameLoop first = StartTest.startToTitle();
        // A second instance over the application context, reading the queue the game keeps its
        // unsent logs in.
        AndroidLogDatabase queue = new AndroidLogDatabase(RuntimeEnvironment.getApplication());
        RemoteLogger.getInstance().sendLevelLog(3, new LevelRecord(4, 2, 9000), 5);
        // The failed send must leave exactly one entry queued.
        assertTrue(await(first, () -> queue.readAll().size == 1));

        server = GameServer.start();
        FrameLoop second = StartTest.startToTitle();
        // The new start must both deliver the queued level log and empty the queue.
        assertTrue(await(second, () -> received("level") && queue.readAll().size == 0));
    }

    @Test
    public void scoreWonOnALevelComesBackInPullScoresForThatLevelsId() throws Exception {
        server = GameServer.start();
        // Turns off the tutorial and the data collection dialog in the game's preferences, so the
        // way to the map has no extra screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("gesturegame", 0).edit()
                .putBoolean("showTutorial", false).putBoolean("showDataCollectionDialog", false).commit();
        FrameLoop loop = MenusTest.startToMap();
        signIn(loop);
        long me = HighScoreManager.getInstance().getFacebookServices().getCurrentPlayer().getIdFacebook();
        MenusTest.winLevelZero(loop);
        assertTrue(await(loop, () -> received("pushScore")));
        // The score the win recorded for level 0; the server must hand it back unchanged.
        int won = LevelManager.getInstance().getAchievements().get(0).getScore();

        // A new start pulls afresh; the intro before the win already pulled level 0's scores.
        loop = StartTest.startToTitle();
        signIn(loop);
        // Asks for level 0's scores with a null second argument; the results arrive later, through
        // frames.
        HighScoreManager.getInstance().fetchFriendsScores(0, null);
        assertTrue(await(loop, () -> !HighScoreManager.getInstance().getScores(0).isEmpty()));
        List<ScoreObject> scores = HighScoreManager.getInstance().getScores(0);
        // Only the signed-in player has pushed a score, so the list must hold that one entry with
        // the same id and score.
        assertEquals(1, scores.size());
        assertEquals(me, scores.get(0).getIdFacebook());
        assertEquals(won, scores.get(0).getScore());
    }
}
