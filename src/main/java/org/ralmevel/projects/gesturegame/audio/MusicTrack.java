/*
 * Keys for the background tracks that AudioManager loads and plays with playTrack.
 */
package org.ralmevel.projects.gesturegame.audio;

public enum MusicTrack {
    MAP,
    LEVEL_LOOSE_SCREEN
}
