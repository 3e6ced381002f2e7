/*
 * Supplies the game's IndexProvider with the current music-stream volume index from AudioManager.
 * The index is an integer from 0 up to the stream's maximum, read fresh on every getIndex call.
 */
package org.ralmevel.projects.gesturegame.android;

import android.content.Context;
import android.media.AudioManager;

import org.ralmevel.projects.gesturegame.audio.IndexProvider;

public class VolumeProvider implements IndexProvider {
    private static final String TAG = VolumeProvider.class.getSimpleName();
    private final AudioManager audioManager;

    public VolumeProvider(Context context){
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int getIndex() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
