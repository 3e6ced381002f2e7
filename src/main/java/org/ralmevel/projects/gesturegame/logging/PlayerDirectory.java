/*
 * Supplies a fixed local set of players with ids 0 to 18 and generates random fake score lists for
 * them; HighScoreManager uses it for lookups when not logged in. The single instance is created
 * lazily on the first getInstance and fills its map once in the constructor. Id 0 is the
 * placeholder returned by getFakeStats.
 */
package org.ralmevel.projects.gesturegame.logging;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.ralmevel.projects.gesturegame.gamemodel.Player;
import org.ralmevel.projects.gesturegame.gamemodel.ScoreObject;

public class PlayerDirectory {
    private static final String logTag = PlayerDirectory.class.getSimpleName();

    private static PlayerDirectory instance;

    /**
     * Unseeded and shared by all calls, so fake scores differ from run to run.
     */
    private static final Random random = new Random();

    private HashMap<Long, Player> players = null;

    private PlayerDirectory() {
        initPlayers();
    }

    /**
     * Inclusive on both ends: randomInt(5, 10) is nextInt(6) + 5, giving one of 5 to 10.
     */
    private static int randomInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    public static PlayerDirectory getInstance() {
        if (instance == null) {
            instance = new PlayerDirectory();
        }

        return instance;
    }

    private void initPlayers() {
        if (players == null) {
            players = new HashMap<>();
            players.put(0L, new Player(0L, "Fake Stats", true));
            players.put(1L, new Player(1L, "Anton", true));
            players.put(2L, new Player(2L, "Josef", true));
            players.put(3L, new Player(3L, "Eberhard", true));
            players.put(4L, new Player(4L, "Anton", true));
            players.put(5L, new Player(5L, "Bernd", true));
            players.put(6L, new Player(6L, "Werner", true));
            players.put(7L, new Player(7L, "Hans", true));
            players.put(8L, new Player(8L, "Fritz", true));
            players.put(9L, new Player(9L, "Emil", true));
            players.put(10L, new Player(10L, "Sieglinde", true));
            players.put(11L, new Player(11L, "Lisa", true));
            players.put(12L, new Player(12L, "Caro", true));
            players.put(13L, new Player(13L, "Gudrun", true));
            players.put(14L, new Player(14L, "Chantalle", true));
            players.put(15L, new Player(15L, "Gertrud", true));
            players.put(16L, new Player(16L, "Hannah", true));
            players.put(17L, new Player(17L, "Magda", true));
            players.put(18L, new Player(18L, "Nina", true));
        }
    }

    public ArrayList<ScoreObject> createFakeScores(int level) {
        final ArrayList<ScoreObject> result = new ArrayList<>();

        // The bound is drawn again at every loop check. Since it is at least 5, i = 1 to 4 always
        // pass, and i = 10 never passes, so the list holds between 4 and 9 scores.
        for (int i = 1; i < randomInt(5, 10); i++) {
            // Player ids run from 1 to 18, so id 0 never appears; points are whole thousands from
            // 1000 to 100000.
            result.add(new ScoreObject(randomInt(1, 18), level, randomInt(1, 100) * 1000));

        }

        Collections.sort(result);
        return result;
    }

    public Player getPlayer(Long id) {
        final Player result;

        // Unknown ids are logged and get a new, uncached player named ERROR, so this never returns
        // null.
        if (players.containsKey(id)) {
            result = players.get(id);
        } else {
            Gdx.app.error(logTag, "Error #001: Friend dose not exists");
            result = new Player(id, "ERROR", true);
        }

        return result;
    }


    public Player getFakeStats() {
        return players.get(0L);
    }
}
