/*
 * Fetch-completion callback that rebuilds the score rows of the listener's panel.
 */
package org.ralmevel.projects.gesturegame.ui;

class HighscoreRefreshRunnable implements Runnable {

    final HighscoreListener listener;

    HighscoreRefreshRunnable(HighscoreListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        listener.panel.populateScores();
    }
}
