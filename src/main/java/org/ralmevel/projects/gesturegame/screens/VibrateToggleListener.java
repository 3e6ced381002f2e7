package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.logging.GameSettings;

/**
 * Listens for clicks on the vibration checkbox.
 */
class VibrateToggleListener extends ClickListener
{
	/**
	 * The settings screen holding the vibration checkbox.
	 */
	final SettingsScreen screen;

	/**
	 * Creates a new listener for the given settings screen.
	 * 
	 * @param screen
	 *            The settings screen holding the vibration checkbox.
	 */
	VibrateToggleListener(SettingsScreen screen)
	{
		this.screen = screen;
	}

	/**
	 * Toggle vibration in the settings and vibrate briefly when it was turned on.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);

		// The stored flag is flipped; nothing reads the checkbox state here.
		GameSettings.getInstance().setVibrationEnabled(
				!GameSettings.getInstance().isVibrationEnabled());

		if (GameSettings.getInstance().isVibrationEnabled())
		{
			// Vibrates for 200 ms to confirm that vibration is now on.
			Gdx.input.vibrate(200);
		}
	}
}
