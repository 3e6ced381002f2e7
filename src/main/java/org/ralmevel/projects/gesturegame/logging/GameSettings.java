/*
 * Holds the player's sound and vibration settings as one shared instance, read from the
 * "gesturegame" preferences when it is created and written back by save. init must run before
 * getInstance, which otherwise throws; later init calls return the first instance and ignore their
 * arguments. Sound settings are stored as a Gson JSON string and vibration as a boolean.
 * sendSettings passes the current values, with app version and device id, to the remote logger
 * once that logger exists.
 */
package org.ralmevel.projects.gesturegame.logging;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.gson.Gson;

import org.ralmevel.projects.gesturegame.audio.VolumeSettings;

public class GameSettings {
    private static GameSettings instance;

    private final int appVersion;
    private final String androidId;
    private VolumeSettings soundSettings;
    private boolean vibrationEnabled = true;

    private GameSettings(final int appVersion, final String androidId) {
        instance = this;
        this.appVersion = appVersion;
        this.androidId = androidId;
        loadSoundSettings();
        // When the key has never been written, vibration defaults to on.
        vibrationEnabled = Gdx.app.getPreferences("gesturegame").getBoolean("vibrationEnabled", true);
    }

    public static GameSettings getInstance() {
        if (instance == null)
            throw new NullPointerException("Call getInstance with parameters first");

        return instance;
    }


    public static GameSettings init(final int appVersion, final String androidId) {
        if (instance == null) {
            instance = new GameSettings(appVersion, androidId);
        }

        return instance;
    }

    /**
     * With no stored string, a default VolumeSettings is used; otherwise the JSON written by
     * saveSoundSettings is parsed back.
     */
    private void loadSoundSettings() {
        final String json = Gdx.app.getPreferences("gesturegame").getString("soundSettings", null);


        if (json == null) {
            soundSettings = new VolumeSettings();
        } else {
            Gson gson = new Gson();
            soundSettings = gson.fromJson(json, VolumeSettings.class);
        }

    }

    private void saveVibration() {
        final Preferences prefs = Gdx.app.getPreferences("gesturegame");
        prefs.putBoolean("vibrationEnabled", vibrationEnabled);
        // flush writes the staged value to storage; putBoolean alone only stages it.
        prefs.flush();
    }

    private void saveSoundSettings() {
        final Preferences prefs = Gdx.app.getPreferences("gesturegame");
        Gson json = new Gson();
        String soundSettingsString = json.toJson(soundSettings, VolumeSettings.class);

        prefs.putString("soundSettings", soundSettingsString);
        prefs.flush();
    }

    /**
     * Changes only the in-memory value; preferences are updated when save is called.
     */
    public void setVibrationEnabled(final boolean vibration) {
        vibrationEnabled = vibration;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    /**
     * Returns the live object, so edits made through it are stored by the next save.
     */
    public VolumeSettings getSoundSettings() {
        return soundSettings;
    }

    public void save() {
        saveSoundSettings();
        saveVibration();
    }

    public void sendSettings() {
        final RemoteLogger remoteLogger = RemoteLogger.getInstance();

        // RemoteLogger.getInstance gives null before its init, and then nothing is sent.
        if (remoteLogger != null) {
            remoteLogger.sendSettingsLog(soundSettings, vibrationEnabled, appVersion, androidId);
        }
    }
}
