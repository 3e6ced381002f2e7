/*
 * Runnable that refills the given HighscorePanel by calling populateScores whenever it runs.
 */
package org.ralmevel.projects.gesturegame.ui;

class ScreenUpdateRunnable implements Runnable {
    final HighscorePanel panel;

    ScreenUpdateRunnable(HighscorePanel panel) {
        this.panel = panel;
    }


    @Override
    public void run() {

        this.panel.populateScores();
    }
}
