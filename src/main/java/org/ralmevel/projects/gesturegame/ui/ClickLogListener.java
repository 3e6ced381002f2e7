package org.ralmevel.projects.gesturegame.ui;

import org.ralmevel.projects.gesturegame.logging.HighScoreManager;

/**
 * On a click, sets the panel's score listener and then asks for scores; the listener must be set
 * first so the reply has a place to go.
 */
class ClickLogListener extends com.badlogic.gdx.f.a.c.g {
    final HighscorePanel screen;

    ClickLogListener(HighscorePanel screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void b(com.badlogic.gdx.f.a.f event, float x, float y) {
        super.b(event, x, y);

        HighScoreManager.getInstance().getFacebookServices().setScoreListener(screen.scoreListener);
        HighScoreManager.getInstance().getFacebookServices().requestScores();
    }
}
