/*
 * Callback for the "get more" button of the out-of-hearts dialog. It opens the survey screen with
 * a fresh SurveyResponses wrapped in a LogModelEvent, which the screen manager hands to that
 * screen's applyParams before showing it.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.logging.SurveyResponses;
import org.ralmevel.projects.gesturegame.screens.events.LogModelEvent;

class GoToSurveyRunnable implements Runnable {
    final BaseScreen screen;

    GoToSurveyRunnable(BaseScreen screen) {
        this.screen = screen;
    }

    public void run() {
        ScreenManager.getInstance().showScreenWithParams(ScreenType.SURVEY,
                new LogModelEvent(
                        new SurveyResponses(false)));
    }
}
