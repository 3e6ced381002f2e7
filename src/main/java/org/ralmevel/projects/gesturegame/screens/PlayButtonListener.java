package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles clicks on the play button.
 */
class PlayButtonListener extends ClickListener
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
	public void clicked(InputEvent event, float x, float y)
	{
			// Goes straight to the map screen.
			ScreenManager.getInstance().showScreen(ScreenType.MAP);
	}
}
