package org.ralmevel.projects.gesturegame.screens;

/**
 * Action that switches to the map screen.
 */
class MapTransitionAction extends com.badlogic.gdx.f.a.a_2
{
	/**
	 * The settings screen that started this action.
	 */
	final SettingsScreen screen;

	/**
	 * Creates a new action based on the given settings screen.
	 * 
	 * @param screen
	 *            The settings screen that started this action.
	 */
	MapTransitionAction(SettingsScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public boolean a(float delta)
	{
		// Return to the Map screen
		ScreenManager.getInstance().showScreen(ScreenType.MAP);

		// Returning true ends the action after one run, so the screen switch happens only once.
		return true;
	}
}
