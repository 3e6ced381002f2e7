/*
 * Keys that AudioManager maps to loaded sounds in loadAssets and plays with playSound.
 */
package org.ralmevel.projects.gesturegame.audio;

public enum SoundEffect {
    WOW,
    SUCCESS,
    FAIL,
    GAME_OVER,
    APPLAUSE
}
