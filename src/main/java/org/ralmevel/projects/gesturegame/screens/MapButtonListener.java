package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

class MapButtonListener extends g
{
	final TransitionScreen screen;

	MapButtonListener(TransitionScreen screen)
	{
		super();
		this.screen = screen;
	}

	/**
	 * Leaves with the bars' slide-out, then opens the map with a flag event.
	 */
	@Override public void b(f event, float x, float y)
	{
		screen.transitionOut(new MapButtonAction(this));
	}
}
