/*
 * Login callback for a HighscorePanel, repeating the panel constructor's fetch path when the login
 * state changes after the panel is built.
 */
package org.ralmevel.projects.gesturegame.ui;

import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.LoginListener;

class HighscoreListener implements LoginListener {

    final HighscorePanel panel;

    HighscoreListener(HighscorePanel hp) {

        this.panel = hp;
    }

    @Override
    public void onLoginStateChanged() {

        // Logging out, or logging in when scores for this game type are already stored, causes no
        // rebuild here.
        if (HighScoreManager.getInstance().getFacebookServices().isLoggedIn()) {

            if (HighScoreManager.getInstance().getScores(panel.gameType).size() == 0) {

                // no scores yet: fetch friend scores and refresh the panel once they arrive
                HighScoreManager.getInstance().fetchFriendsScores(panel.gameType, new HighscoreRefreshRunnable(this));
            }
        }
    }
}
