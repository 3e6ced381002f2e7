package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.logging.GameSettings;

/**
 * Listens for changes on the music slider.
 */
class MusicListener extends com.badlogic.gdx.f.a.c.e
{
	/**
	 * The settings screen holding the music slider.
	 */
	final SettingsScreen screen;

	/**
	 * Creates a new listener for the given settings screen.
	 * 
	 * @param screen
	 *            The settings screen holding the music slider.
	 */
	MusicListener(SettingsScreen screen)
	{
		this.screen = screen;
	}

	/**
	 * Pass change level volume to Settings and Audio Manager.
	 */
	@Override
	public void a(com.badlogic.gdx.f.a.c.f event, com.badlogic.gdx.f.a.b_2 actor)
	{
		// The new volume is stored, then music is resumed so the change can be heard at once.
		GameSettings.getInstance().getAudioSettings().setMusicVolume(screen.musicSlider.getValue());
		AudioManager.getInstance().resumeMusic();
	}
}
