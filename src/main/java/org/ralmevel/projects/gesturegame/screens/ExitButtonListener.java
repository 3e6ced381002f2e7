package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

class ExitButtonListener extends g
{
	final TransitionScreen screen;

	ExitButtonListener(TransitionScreen screen) { this.screen = screen;}

	@Override public void b(f event, float x, float y)
	{
		// Calls the base click handling first, then starts the slide-out leading back to the map.
		super.b(event, x, y);
		screen.transitionOut(new ExitAction(this));
	}
}
