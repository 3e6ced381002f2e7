/*
 * Captures one level result (stars, score, in-a-row count and level id) with the app version and
 * device id, a random UUID as its id, and a timestamp taken at construction. The timestamp is
 * epoch milliseconds plus the zone's raw offset, so it reads as local wall-clock time without
 * daylight saving.
 */
package org.ralmevel.projects.gesturegame.logging.logobjects;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

/**
 * Level log object.
 *
 */
public class LevelLog {
    private final int version = 3;
    private final String web = "level";
    private final long timestamp;
    private final String id;
    private final int stars;
    private final int score;
    private final int inARow;
    private final int levelId;
    private final int apkVersion;
    private final String androidId;
    /**
     * Stays -1 unless the player is logged in to Facebook when the log is built.
     */
    private long facebookId = -1;

    public LevelLog(int stars, int score, int inARow, int levelId, int apkVersion, String androidId) {
        timestamp = new Date().getTime() + Calendar.getInstance().get(Calendar.ZONE_OFFSET);
        id = UUID.randomUUID().toString();

        this.stars = stars;
        this.score = score;
        this.inARow = inARow;
        this.levelId = levelId;
        this.apkVersion = apkVersion;
        this.androidId = androidId;

        if (HighScoreManager.getInstance().getFacebookServices().isLoggedIn()) {
            // getCurrentPlayer is reached only after isLoggedIn returns true.
            facebookId = HighScoreManager.getInstance().getFacebookServices().getCurrentPlayer().getIdFacebook();
        }
    }
}
