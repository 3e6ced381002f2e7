/*
 * An animation listener for the game screen whose end and loop callbacks are empty, so attaching
 * it to a controller changes nothing.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

/**
 * Both animation callbacks ignore their descriptors.
 */
class StageAnimationListener implements AnimationController.AnimationListener {

    final GameScreen screen;

    StageAnimationListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEnd(AnimationController.AnimationDesc desc) {
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc desc) {

    }
}
