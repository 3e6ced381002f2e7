package org.ralmevel.projects.gesturegame.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;

/**
 * On a COMPLETE event, starts the level, advances the owner, and then moves it to its end point,
 * in that order.
 */
class FinishListener implements TweenCallback {
    final GridMover owner;

    FinishListener(GridMover owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween event) {
        switch(type) {
            case TweenCallback.COMPLETE:
                LevelManager.getInstance().start();
                owner.advance();
                owner.lookAt(owner.endPoint);
            default:
        }
    }
}
