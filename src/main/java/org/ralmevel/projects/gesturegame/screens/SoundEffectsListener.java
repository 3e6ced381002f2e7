package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.ralmevel.projects.gesturegame.audio.AudioManager;
import org.ralmevel.projects.gesturegame.audio.SoundEffect;
import org.ralmevel.projects.gesturegame.logging.GameSettings;

/**
 * Listens for changes on the sound effects slider.
 */
class SoundEffectsListener extends ChangeListener
{
	/**
	 * The settings screen holding the sound effects slider.
	 */
	final SettingsScreen screen;

	/**
	 * Creates a new listener for the given settings screen.
	 * 
	 * @param screen
	 *            The settings screen holding the sound effects slider.
	 */
	SoundEffectsListener(SettingsScreen screen)
	{
		this.screen = screen;
	}

	/**
	 * Pass change level volume to Settings and Audio Manager.
	 */
	@Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		// The volume is stored first, so the sound played next already uses the new level as
		// feedback.
		GameSettings.getInstance().getSoundSettings().setEffectsVolume(screen.soundEffectsSlider.getValue());
		
		AudioManager.getInstance().playSound(SoundEffect.WOW);
	}
}
