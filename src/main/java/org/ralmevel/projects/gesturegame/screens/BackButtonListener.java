package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles clicks on the back button.
 */
class BackButtonListener extends ClickListener
{
	/**
	 * The settings screen that is left when clicked.
	 */
	final SettingsScreen screen;

	/**
	 * Creates a new listener for the given settings screen.
	 * 
	 * @param screen
	 *            The settings screen that is left when clicked.
	 */
	BackButtonListener(SettingsScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);

		// onBackPressed saves and sends the settings, then starts the return to the map.
		screen.onBackPressed();
	}
}
