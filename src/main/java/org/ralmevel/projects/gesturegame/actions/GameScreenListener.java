package org.ralmevel.projects.gesturegame.actions;

import com.badlogic.gdx.graphics.a.g.c_2;
import com.badlogic.gdx.graphics.a.g.d;

import org.ralmevel.projects.gesturegame.screens.GameScreen;

/**
 * Opens the no-hearts dialog on the game screen when its event arrives.
 */
public class GameScreenListener implements d {
    private final GameScreen screen;

    public GameScreenListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(c_2 event) {
        // not needed
    }

    /**
     * Every event of this kind opens the dialog anew.
     */
    @Override
    public void a(c_2 event) {
        screen.createNoHeartsDialog();
    }
}
