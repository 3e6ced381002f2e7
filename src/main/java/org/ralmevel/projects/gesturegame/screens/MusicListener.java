package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.logging.GameSettings;

/**
 * Listens for changes on the music slider.
 */
class MusicListener extends ChangeListener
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
	public void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		// The new volume is stored, then music is resumed so the change can be heard at once.
		GameSettings.getInstance().getSoundSettings().setMusicVolume(screen.musicSlider.getValue());
		AudioManager.getInstance().resumeMusic();
	}
}
