/*
 * Switches to the map screen when run; SurveyBackListener hands it to the survey screen's exit
 * animation.
 */
package org.ralmevel.projects.gesturegame.screens;

class MapNavigateTask implements Runnable {

    final SurveyBackListener listener;

    MapNavigateTask(SurveyBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // switch to map screen
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
    }
}
