package org.ralmevel.projects.gesturegame.logging;

import com.badlogic.gdx.u;

import org.ralmevel.projects.gesturegame.audio.VolumeSettings;

public class GameSettings {
    private static GameSettings instance;

    private final int id;
    private final String androidId;
    private VolumeSettings soundSettings;
    private boolean vibrationEnabled = true;

    private GameSettings(final int id, final String androidId) {
        instance = this;
        this.id = id;
        this.androidId = androidId;
        loadSoundSettings();
        vibrationEnabled = com.badlogic.gdx.h.a.a("gesturegame").b("vibrationEnabled", true);
    }

    public static GameSettings getInstance() {
        if (instance == null)
            throw new NullPointerException("Call getInstance with parameters first");

        return instance;
    }


    public static GameSettings init(final int id, final String androidId) {
        if (instance == null) {
            instance = new GameSettings(id, androidId);
        }

        return instance;
    }

    private void loadSoundSettings() {
        final String json = com.badlogic.gdx.h.a.a("gesturegame").b("soundSettings", null);


        if (json == null) {
            soundSettings = new VolumeSettings();
        } else {
            com.google.a.j gson = new com.google.a.j();
            soundSettings = gson.a(json, VolumeSettings.class);
        }

    }

    private void saveVibration() {
        final u prefs = com.badlogic.gdx.h.a.a("gesturegame");
        prefs.a("vibrationEnabled", vibrationEnabled);
        prefs.a();
    }

    private void saveSoundSettings() {
        final u prefs = com.badlogic.gdx.h.a.a("gesturegame");
        com.google.a.j json = new com.google.a.j();
        String soundSettingsString = json.a(soundSettings, VolumeSettings.class);

        prefs.a("soundSettings", soundSettingsString);
        prefs.a();
    }

    public void setVibrationEnabled(final boolean vibration) {
        vibrationEnabled = vibration;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public VolumeSettings getSoundSettings() {
        return soundSettings;
    }

    public void save() {
        saveSoundSettings();
        saveVibration();
    }

    public void sendSettings() {
        final RemoteLogger remoteLogger = RemoteLogger.getInstance();

        if (remoteLogger != null) {
            remoteLogger.sendSettingsLog(soundSettings, vibrationEnabled, id, androidId);
        }
    }
}
