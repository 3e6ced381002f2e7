package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

/**
 * On a click, sets the panel's score listener and then starts the Facebook login; the listener
 * must be set first so the reply has a place to go.
 */
class FacebookLoginClickListener extends ClickListener {
    final HighscorePanel panel;

    FacebookLoginClickListener(HighscorePanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Runs ClickListener's own handling before the login starts.
        super.clicked(event, x, y);

        // panel.scoreListener is read at click time, so the listener current on the panel at each
        // click is the one used.
        HighScoreManager.getInstance().getFacebookServices().setLoginListener(panel.scoreListener);
        HighScoreManager.getInstance().getFacebookServices().login();
    }
}
