/*
 * TweenCallback that lets each finished tween step move its GridMover on.
 */
package org.ralmevel.projects.gesturegame.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Advances the owning GridMover when a COMPLETE event arrives.
 */
class StepCompleteListener implements TweenCallback {
    final GridMover owner;

    StepCompleteListener(GridMover owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> event) {
        switch(type) {
            // Other event types fall through to the empty default and are ignored.
            case TweenCallback.COMPLETE:
                owner.advance();
            default:
        }
    }
}
