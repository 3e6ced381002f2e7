package org.ralmevel.projects.gesturegame.screens;

/**
 * Handles clicks on the back button.
 */
class BackButtonListener extends com.badlogic.gdx.f.a.c.g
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
	public void b(com.badlogic.gdx.f.a.f event, float x, float y)
	{
		super.b(event, x, y);

		// onShown saves and sends the settings, then starts the return to the map.
		screen.onShown();
	}
}
