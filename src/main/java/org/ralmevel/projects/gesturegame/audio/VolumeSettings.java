/*
 * Holds the music and effects volumes, both starting at 1. A channel counts as enabled only while
 * its volume is above zero, so setting 0 mutes it.
 */
package org.ralmevel.projects.gesturegame.audio;

public class VolumeSettings {
    private float musicVolume = 1f;
    private float effectsVolume = 1f;

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public boolean isMusicEnabled() {
        // Negative values also read as disabled, and the setters enforce no range.
        return musicVolume > 0;
    }

    public void setEffectsVolume(float fxVolume) {
        this.effectsVolume = fxVolume;
    }

    public boolean isEffectsEnabled() {
        return effectsVolume > 0;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public float getEffectsVolume() {
        return effectsVolume;
    }
}
