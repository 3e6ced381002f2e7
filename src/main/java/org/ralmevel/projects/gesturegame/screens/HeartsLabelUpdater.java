/*
 * Refreshes the map screen's hearts bubble on the render thread; HeartsUpdateTask posts it once a
 * second. The body shows the life count. The header shows the full-hearts text at five lives, and
 * otherwise a minutes:seconds countdown to the next life.
 */
package org.ralmevel.projects.gesturegame.screens;

import java.util.Calendar;
import java.util.Date;

import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;

class HeartsLabelUpdater implements Runnable {
    final HeartsUpdateTask task;

    HeartsLabelUpdater(HeartsUpdateTask heartsUpdateTask) {
        task = heartsUpdateTask;
    }

    @Override
    public void run() {
        // Compares first, so the label text is replaced only when the count has changed.
        if (!task.mapScreen.heartsWidget.getBodyText().equals(
                String.valueOf(LifeManager.getInstance()
                        .getLives()))) {
            task.mapScreen.heartsWidget.setBodyText(String
                    .valueOf(LifeManager.getInstance()
                            .getLives()));
        }
        // Five is the value treated here as full; any other count goes on to the refreshLives
        // check.
        if (LifeManager.getInstance()
                .getLives() == 5) {
            if (!task.mapScreen.heartsWidget.getHeaderText()
                    .equals(SurveyStrings.getInstance()
                            .getString("MapScreen_Full"))) {
                task.mapScreen.heartsWidget
                        .setHeaderText(SurveyStrings
                                .getInstance().getString(
                                        "MapScreen_Full"));
            }
        } else if (!LifeManager.getInstance().refreshLives()) {
            // Only the minute and second fields of the Date are read, so 4 min 7 s shows as 4:07.
            // Seconds under ten get a leading zero, but minutes do not.
            Date countdown = LifeManager.getInstance()
                    .getTimeUntilNextLife();
            Calendar cal = Calendar.getInstance();
            cal.setTime(countdown);
            task.mapScreen.heartsWidget
                    .setHeaderText(cal.get(Calendar.MINUTE) + ":"
                            + ((cal.get(Calendar.SECOND) < 10) ? "0"
                            + cal.get(Calendar.SECOND)
                            : cal.get(Calendar.SECOND)));
        } else {
            // Reached when refreshLives returns true. The body is read again from getLives because
            // the first check in this run happened before that call.
            task.mapScreen.heartsWidget
                    .setBodyText(String
                            .valueOf(LifeManager.getInstance()
                                    .getLives()));
        }
    }
}
