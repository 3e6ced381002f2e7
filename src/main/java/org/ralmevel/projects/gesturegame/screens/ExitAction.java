/*
 * Runnable that switches ScreenManager to the map screen, run after the exit slide-out finishes.
 */
package org.ralmevel.projects.gesturegame.screens;

class ExitAction implements Runnable
{
	final ExitButtonListener listener;

	ExitAction(ExitButtonListener listener) { this.listener = listener;}

	@Override public void run()
	{
		ScreenManager.getInstance().showScreen( ScreenType.MAP );
	}
}
