/*
 * End-to-end sign-in tests under Robolectric with text capture. Each test starts a local
 * GameServer and drives the game through a FrameLoop with GameDriver. It answers the sign-in
 * activity by handing a result to the shadowed activity, and reads the highscore panel by drawing
 * each row actor alone and collecting the texts it draws. Friends' scores reach the panel only
 * through HTTP posts to that server, so the rows' content and order come from those posts.
 */
package org.ralmevel.projects.gesturegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.ralmevel.projects.gesturegame.host.FrameLoop;
import org.ralmevel.projects.gesturegame.host.TextCapture;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.IFacebookServices;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.ralmevel.projects.gesturegame.server.GameServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextCapture.class)
public class FacebookTest {
    /**
     * Rank, upper-case first name and score for each friend, highest score first; pushScores below
     * sends the same three scores in a different order.
     */
    private static final List<List<String>> FRIENDS_ROWS = List.of(
            List.of("1", "SAM", "9000"), List.of("2", "MIA", "6000"), List.of("3", "INES", "3000"));
    private GameServer server;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start();
        // Written with commit, so the values are on disk before the test starts the game.
        RuntimeEnvironment.getApplication().getSharedPreferences("gesturegame", 0).edit()
                .putBoolean("showTutorial", false).putBoolean("showDataCollectionDialog", false).commit();
    }

    @After
    public void stopServer() {
        // JUnit runs this after every test, failed ones too, so each test gets its own server from
        // startServer.
        server.stop();
    }

    private static IFacebookServices fb() {
        return HighScoreManager.getInstance().getFacebookServices();
    }

    /** Answers the Facebook stand-in's sign-in activity, as its sign-in page would. */
    private static void answerSignIn(FrameLoop loop, int result) {
        // Takes the most recent activity started for a result, so a tap that launched sign-in must
        // come first. Otherwise there is no intent to answer.
        ShadowActivity activity = shadowOf(loop.app);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, result, null);
    }

    /** Runs frames until the player and the three friends of account.json are loaded with their pictures. */
    private static boolean awaitFriendsWithPictures(FrameLoop loop) {
        // Four entries are the signed-in player plus three friends. The condition is polled once
        // per frame until every entry has a picture or 30 seconds pass.
        return GameDriver.await(loop, () -> fb().getFriends().size() == 4
                && fb().getFriends().values().stream().allMatch(p -> p.getProfilePicture() != null));
    }

    /** Taps the title's Connect button once the title's buttons have slid in. */
    private static Actor tapConnect(FrameLoop loop) {
        // Waits 3.5 seconds so the title buttons finish sliding in before the hit-tested tap.
        GameDriver.play(loop, 3.5f);
        Actor connect = GameDriver.find("ConnectFacebookListener");
        GameDriver.tap(loop, connect);
        return connect;
    }

    /** The friends push their scores for level 0 to the server themselves. */
    private void friendsPushScores() throws Exception {
        // Sent in an order other than the expected rows, so a matching panel shows the rows were
        // sorted by score.
        pushScore(100002, 3000);
        pushScore(100003, 9000);
        pushScore(100004, 6000);
    }

    private void pushScore(long facebookId, int score) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send the body as a POST. The body names the
        // action in "web" and always scores level 0.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/gesturegame/").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"web\":\"pushScore\",\"m_IdFacebook\":" + facebookId + ",\"m_Level\":0,\"m_Score\":" + score + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and blocks until the server answers, so the score is
        // stored before the test goes on.
        assertEquals(200, http.getResponseCode());
    }

    /** The texts each HighscoreRow on the current screen draws (rank, name, score), rows in order. */
    private static List<List<String>> rows(FrameLoop loop) {
        List<List<String>> rows = new ArrayList<>();
        collectRows(loop, GameDriver.stage().getRoot(), rows);
        return rows;
    }

    private static void collectRows(FrameLoop loop, Actor actor, List<List<String>> rows) {
        // Matched by simple class name; a matching row's children are not searched.
        if (actor.getClass().getSimpleName().equals("HighscoreRow")) {
            // Clearing the recorded texts first leaves drawnTexts holding this row's texts only.
            // Drawing needs the batch's begin/end pair, and end flushes what was drawn.
            loop.gl.clearDrawn();
            Batch batch = actor.getStage().getBatch();
            batch.begin();
            actor.draw(batch, 1f);
            batch.end();
            rows.add(loop.gl.drawnTexts());
        } else if (actor instanceof Group) {
            // Depth-first in child order, so rows are listed in the order the stage holds them.
            for (Actor child : ((Group) actor).getChildren()) {
                collectRows(loop, child, rows);
            }
        }
    }

    @Test
    public void connectOnTheTitleSignsInThePlayerAndFriendsWithPictures() {
        FrameLoop loop = StartTest.startToTitle();
        Actor connect = tapConnect(loop);
        answerSignIn(loop, Activity.RESULT_OK);

        assertTrue(awaitFriendsWithPictures(loop));
        assertEquals("Alex", fb().getCurrentPlayer().getFirstName());
        TreeSet<String> names = new TreeSet<>();
        for (Player player : fb().getFriends().values()) {
            names.add(player.getFirstName());
        }
        // The TreeSet sorts the names, so the order of the friends map does not matter.
        assertEquals(List.of("Alex", "Ines", "Mia", "Sam"), new ArrayList<>(names));
        GameDriver.play(loop, 3.5f);
        // After another 3.5 seconds, the Connect button's parent has moved below y 0 once signed
        // in.
        assertTrue(connect.getParent().getY() < 0);
    }

    @Test
    public void levelIntroPanelListsTheFriendsPushedScoresHighestFirst() throws Exception {
        FrameLoop loop = StartTest.startToTitle();
        ServerTest.signIn(loop);
        assertTrue(awaitFriendsWithPictures(loop));
        // Scores are pushed after sign-in but before the intro opens, so the panel's first load
        // can already include them.
        friendsPushScores();

        GameDriver.openLevelIntro(loop);
        // Waits until any row has been drawn, then requires exactly the three friends' rows in
        // score order.
        assertTrue(GameDriver.await(loop, () -> !rows(loop).isEmpty()));
        assertEquals(FRIENDS_ROWS, rows(loop));
    }

    @Test
    public void facebookButtonOfTheSignedOutPanelSignsInAndListsTheFriendsScores() throws Exception {
        // Here scores are pushed before the game starts, and the signed-out panel shows at least
        // four rows of its own.
        friendsPushScores();
        FrameLoop loop = StartTest.startToTitle();
        GameDriver.openLevelIntro(loop);
        assertTrue(rows(loop).size() >= 4);

        GameDriver.tap(loop, GameDriver.find("FacebookLoginClickListener"));
        answerSignIn(loop, Activity.RESULT_OK);
        // After sign-in, the same open panel must come to show exactly the friends' rows, without
        // leaving the screen.
        assertTrue(GameDriver.await(loop, () -> rows(loop).equals(FRIENDS_ROWS)));
    }

    @Test
    public void cancelledSignInLeavesTheGameSignedOutAndASecondTapSignsIn() {
        FrameLoop loop = StartTest.startToTitle();
        Actor connect = tapConnect(loop);
        // A cancelled result has to leave no session, keep the Connect button's parent above y 0,
        // and log "Canceled" under the session manager's tag.
        answerSignIn(loop, Activity.RESULT_CANCELED);
        GameDriver.play(loop, 1f);

        assertFalse(fb().isLoggedIn());
        assertNull(fb().getCurrentPlayer());
        assertTrue(connect.getParent().getY() > 0);
        assertTrue(ShadowLog.getLogsForTag("FacebookSessionManager").stream()
                .anyMatch(log -> log.msg.contains("Canceled")));

        // The same Connect actor must still take a tap, and approving this second sign-in must
        // yield a player.
        GameDriver.tap(loop, connect);
        answerSignIn(loop, Activity.RESULT_OK);
        assertTrue(GameDriver.await(loop, () -> fb().getCurrentPlayer() != null));
    }
}
