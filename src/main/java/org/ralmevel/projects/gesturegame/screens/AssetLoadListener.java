package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

/**
 * Both load callbacks ignore their descriptors.
 */
class AssetLoadListener implements AnimationController.AnimationListener {

    final GameScreen screen;

    AssetLoadListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEnd(AnimationController.AnimationDesc desc) {
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc desc) {

    }
}
