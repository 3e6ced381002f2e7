/*
 * Click listener for the back button: after ClickListener's own click handling, it starts the
 * screen's slide-out and queues an ExitAction, which opens the map once the bars stop.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitButtonListener extends ClickListener
{
	final TransitionScreen screen;

	ExitButtonListener(TransitionScreen screen) { this.screen = screen;}

	@Override public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		screen.transitionOut(new ExitAction(this));
	}
}
