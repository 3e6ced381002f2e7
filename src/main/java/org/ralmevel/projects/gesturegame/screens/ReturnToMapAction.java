package org.ralmevel.projects.gesturegame.screens;

class ReturnToMapAction implements Runnable
{
	final TransitionScreen screen;

	ReturnToMapAction(TransitionScreen screen)
	{
		this.screen = screen;
	}

	@Override public void run()
	{
		// Run when the slide-out that onBackPressed starts has finished.
		ScreenManager.getInstance().showScreen( ScreenType.MAP );
	}
}
