package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

/**
 * Handles clicks on the Facebook button.
 */
class ConnectFacebookListener extends ClickListener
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
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);
		// Login starts only when no session exists, so repeated taps do not open a second login.
		if( ! HighScoreManager.getInstance().getFacebookServices().isLoggedIn() )
		{
			HighScoreManager.getInstance().getFacebookServices().login();
		}
	}
}
