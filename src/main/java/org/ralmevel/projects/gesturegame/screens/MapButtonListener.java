/*
 * Click listener attached to the settings button: on click it starts the owning screen's slide-out
 * with a MapButtonAction, which opens the map with a flag once the bars finish moving.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MapButtonListener extends ClickListener
{
	final TransitionScreen screen;

	MapButtonListener(TransitionScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override public void clicked(InputEvent event, float x, float y)
	{
		screen.transitionOut(new MapButtonAction(this));
	}
}
