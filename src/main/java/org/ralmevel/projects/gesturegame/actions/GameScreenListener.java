package org.ralmevel.projects.gesturegame.actions;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

import org.ralmevel.projects.gesturegame.screens.GameScreen;

/**
 * Opens the no-hearts dialog on the game screen when its event arrives.
 */
public class GameScreenListener implements AnimationController.AnimationListener {
    private final GameScreen screen;

    public GameScreenListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc event) {
        // not needed
    }

    /**
     * Every event of this kind opens the dialog anew.
     */
    @Override
    public void onEnd(AnimationController.AnimationDesc event) {
        screen.createNoHeartsDialog();
    }
}
