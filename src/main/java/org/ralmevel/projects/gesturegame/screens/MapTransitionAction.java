package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action that switches to the map screen.
 */
class MapTransitionAction extends Action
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
	public boolean act(float delta)
	{
		// Return to the Map screen
		ScreenManager.getInstance().showScreen(ScreenType.MAP);

		// Returning true ends the action after one run, so the screen switch happens only once.
		return true;
	}
}
