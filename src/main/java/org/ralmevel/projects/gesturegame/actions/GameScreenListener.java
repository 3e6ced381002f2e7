package org.ralmevel.projects.gesturegame.actions;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

import org.ralmevel.projects.gesturegame.screens.GameScreen;

/**
 * Returns the game screen's character and shadow to the idle loop when an animation ends.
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
     * Every animation end restarts the idle loop.
     */
    @Override
    public void onEnd(AnimationController.AnimationDesc event) {
        screen.playIdleAnimation();
    }
}
