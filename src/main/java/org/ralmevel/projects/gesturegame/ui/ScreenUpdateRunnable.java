package org.ralmevel.projects.gesturegame.ui;

/**
 * Runnable that repopulates the highscore panel's score list.
 */
class ScreenUpdateRunnable implements Runnable {
    final HighscorePanel screen;

    ScreenUpdateRunnable(HighscorePanel screen) {
        this.screen = screen;
    }


    @Override
    public void run() {

        this.screen.populateScores();
    }
}
