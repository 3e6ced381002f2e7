package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

/**
 * Handles clicks on the Facebook button.
 */
class ConnectFacebookListener extends com.badlogic.gdx.f.a.c.g
{
	/**
	 * The title screen holding the Facebook button.
	 */
	final TitleScreen titleScreen;

	/**
	 * Creates a new listener for the given title screen.
	 * 
	 * @param titleScreen
	 *            The title screen holding the Facebook button.
	 */
	ConnectFacebookListener(TitleScreen titleScreen)
	{
		this.titleScreen = titleScreen;
	}

	@Override
	public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button)
	{
		// Login starts only when no session exists, so repeated taps do not open a second login.
		if( ! HighScoreManager.getInstance().getFacebookServices().isLoggedIn() )
		{
			HighScoreManager.getInstance().getFacebookServices().login();
		}
	}
}
