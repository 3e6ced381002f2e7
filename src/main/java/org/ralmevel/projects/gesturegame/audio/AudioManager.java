/*
 * Plays the game's sound effects and music through one shared instance; initialize must run before
 * getInstance, which throws otherwise. loadAssets fills two maps from the asset manager, one per
 * SoundEffect and one per MusicTrack key, and playSound and playTrack read those maps, so assets
 * must be loaded first. Every play call reads the on/off switch and volume from the game settings
 * at that moment. Tracks from playTrack and from playLevelMusic are held in separate fields, and
 * stopMusic stops both.
 */
package org.ralmevel.projects.gesturegame.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.logging.GameSettings;

public class AudioManager {
   /**
    * Null until initialize runs; a second initialize replaces the instance and its loaded maps.
    */
   private static AudioManager instance = null;
    private final HashMap<SoundEffect, Sound> soundEffects = new HashMap<SoundEffect, Sound>();
    private final HashMap<MusicTrack, Music> musicTracks = new HashMap<MusicTrack, Music>();
    private MusicTrack currentTrack = null;
    private Music levelMusic = null;
    private final IndexProvider indexProvider;

    private AudioManager(IndexProvider indexProvider) {
        this.indexProvider = indexProvider;

    }

    public static AudioManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Init before usage");
        }
        return instance;
    }

    private void playMusic(Music track) {
        // When music is off nothing starts, but playTrack has already stored currentTrack, so a
        // later resumeMusic can start it.
        if (GameSettings.getInstance().getSoundSettings().isMusicEnabled()) {


            track.setVolume(GameSettings.getInstance().getSoundSettings().getMusicVolume());
            // Looping keeps the track going until stopMusic is called.
            track.setLooping(true);
            track.play();
        }
    }

    public static void initialize(IndexProvider indexProvider) {
        instance = new AudioManager(indexProvider);
    }

    /**
     * Example: level 3 loads "music/3.mp3"; the level track is kept apart from currentTrack, so
     * stopMusic stops it but resumeMusic does not restart it.
     */
    public void playLevelMusic(int levelIndex) {
        levelMusic = AssetManagement.getInstance().getMusic("music/" + levelIndex + ".mp3");
        playMusic(levelMusic);
    }

    public void playTrack(MusicTrack track) {
        // Stopping first ends both the previous track and any level music before the new track
        // starts.
        this.stopMusic();
        currentTrack = track;
        playMusic(musicTracks.get(track));
    }

    public void playSound(SoundEffect effect) {
        if (GameSettings.getInstance().getSoundSettings().isEffectsEnabled()) {
            // The effect must have been put in the map by loadAssets, since the lookup has no
            // fallback Sound.
            soundEffects.get(effect).play(GameSettings.getInstance().getSoundSettings().getEffectsVolume());

        }
    }

    public void loadAssets() {
        soundEffects.put(SoundEffect.WOW, AssetManagement.getInstance().getSound("sound/wow.mp3"));
        soundEffects.put(SoundEffect.SUCCESS, AssetManagement.getInstance().getSound("sound/success.mp3"));
        soundEffects.put(SoundEffect.FAIL, AssetManagement.getInstance().getSound("sound/fail.mp3"));
        soundEffects.put(SoundEffect.GAME_OVER, AssetManagement.getInstance().getSound("sound/gameOver.mp3"));
        soundEffects.put(SoundEffect.APPLAUSE, AssetManagement.getInstance().getSound("sound/applause.mp3"));
        // Only these two tracks go into the map; level music is fetched separately by
        // playLevelMusic.
        musicTracks.put(MusicTrack.LEVEL_LOOSE_SCREEN, AssetManagement.getInstance().getMusic("sound/bgloose.mp3"));
        musicTracks.put(MusicTrack.MAP, AssetManagement.getInstance().getMusic("sound/bgmusicnextlevel.mp3"));

    }

    /**
     * Stops the last track from playTrack and the last level music.
     */
    public void stopMusic() {
        if (currentTrack != null) {
            musicTracks.get(currentTrack).stop();
        }
        if (levelMusic != null) {
            levelMusic.stop();
        }
    }

    public void resumeMusic() {
        if (currentTrack != null) {
            playTrack(currentTrack);
        }
    }

    public int getVolumeIndex() {
        // Returns whatever the injected provider gives, with no range check.
        return indexProvider.getIndex();
    }
}
