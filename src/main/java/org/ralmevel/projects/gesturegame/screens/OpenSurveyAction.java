/*
 * Tap callback of the map's hearts bubble. It opens the survey screen directly, without the map's
 * bar animation or frame capture, and passes a new SurveyResponses in a LogModelEvent to the
 * survey's applyParams.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.screens.events.LogModelEvent;
import org.ralmevel.projects.gesturegame.logging.SurveyResponses;

class OpenSurveyAction implements Runnable {
    final MapScreen mapScreen;

    OpenSurveyAction(MapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void run() {
        ScreenManager.getInstance()
                .showScreenWithParams(ScreenType.SURVEY,
                        new LogModelEvent(new SurveyResponses(
                                false)));
    }
}
