package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.logging.GameSettings;

/**
 * Listens for clicks on the vibration checkbox.
 */
class VibrateToggleListener extends com.badlogic.gdx.f.a.c.g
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
	public void b(com.badlogic.gdx.f.a.f event, float x, float y)
	{
		super.b(event, x, y);

		// The stored flag is flipped; nothing reads the checkbox state here.
		GameSettings.getInstance().setVibrationEnabled(
				!GameSettings.getInstance().isVibrationEnabled());

		if (GameSettings.getInstance().isVibrationEnabled())
		{
			// Vibrates for 200 ms to confirm that vibration is now on.
			com.badlogic.gdx.h.d.c(200);
		}
	}
}
