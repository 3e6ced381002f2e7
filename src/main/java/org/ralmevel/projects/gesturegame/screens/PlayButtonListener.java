package org.ralmevel.projects.gesturegame.screens;

/**
 * Handles clicks on the play button.
 */
class PlayButtonListener extends com.badlogic.gdx.f.a.c.g
{
	/**
	 * The title screen holding the play button.
	 */
	final TitleScreen titleScreen;

	/**
	 * Creates a new listener for the given title screen.
	 * 
	 * @param titleScreen
	 *            The title screen holding the play button.
	 */
	PlayButtonListener(TitleScreen titleScreen)
	{
		this.titleScreen = titleScreen;
	}

	@Override
	public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button)
	{
			// Goes straight to the map screen.
			ScreenManager.getInstance().showScreen(ScreenType.MAP);
	}
}
