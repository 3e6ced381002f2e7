/*
 * Runnable that opens the map screen with a FlagEvent carrying true, queued by MapButtonListener
 * to run after the slide-out.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.screens.events.FlagEvent;

class MapButtonAction implements Runnable
{
	final MapButtonListener listener;

	MapButtonAction(MapButtonListener listener) { this.listener = listener;}

	@Override public void run()
	{
		ScreenManager.getInstance().showScreenWithParams( ScreenType.MAP, new FlagEvent(true ));
	}
}
