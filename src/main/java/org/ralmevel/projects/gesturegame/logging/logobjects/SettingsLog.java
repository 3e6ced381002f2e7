/*
 * Captures the effect and music volumes read from a VolumeSettings, the vibration flag, the app
 * version and device id, together with a random UUID and a construction timestamp in epoch
 * milliseconds shifted by the zone's raw offset.
 */
package org.ralmevel.projects.gesturegame.logging.logobjects;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.ralmevel.projects.gesturegame.audio.VolumeSettings;
import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

/**
 * Settings log object.
 *
 */
public class SettingsLog {
    private final long timestamp;
    private final int version = 3;
    private final String web = "settings";
    private final String id;
    private final float soundFxVolume;
    private final float musicVolume;
    private final boolean vibration;
    private final int apkVersion;
    private final String androidId;
    /**
     * Replaced by the Facebook id only when the player is logged in at construction.
     */
    private long facebookId = -1;

    /**
     * The volumes are read from settings at once, so later changes to settings do not alter this
     * log; settings must not be null.
     */
    public SettingsLog(int apkVersion, String androidId, VolumeSettings settings, boolean vibration) {
        timestamp = new Date().getTime() + Calendar.getInstance().get(Calendar.ZONE_OFFSET);
        id = UUID.randomUUID().toString();

        this.apkVersion = apkVersion;
        this.androidId = androidId;
        this.soundFxVolume = settings.getEffectsVolume();
        this.musicVolume = settings.getMusicVolume();
        this.vibration = vibration;

        if (HighScoreManager.getInstance().getFacebookServices().isLoggedIn()) {
            facebookId = HighScoreManager.getInstance().getFacebookServices().getCurrentPlayer().getIdFacebook();
        }
    }
}
