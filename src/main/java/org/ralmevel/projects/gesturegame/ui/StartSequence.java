/*
 * Timer task that, when fired, tweens the GridMover's position and direction vectors together.
 * Both tweens share one timeline, and its completion triggers onComplete.
 */
package org.ralmevel.projects.gesturegame.ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

/**
 * Uses the owner's tween manager to move the camera to the owner start point and turn it to this
 * view direction, then calls onComplete.
 */
class StartSequence extends Timer.Task {
    final GridMover owner;
    final Vector3 viewDirection;
    final TweenCallback onComplete;

    StartSequence(GridMover owner, Vector3 viewDirection, TweenCallback onComplete) {
        this.owner = owner;
        this.viewDirection = viewDirection;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // After a 1 s delay, both 4 s Quad in-out tweens run in parallel, so onComplete fires
        // about 5 s after run. Nothing moves unless the owner's tweenManager is updated.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(owner.position, 4, 4.0F)
                        .target(owner.startPoint.x, owner.startPoint.y, owner.startPoint.z)
                        .ease(Quad.INOUT))
                .push(Tween.to(owner.direction, 4, 4.0F)
                        .target(this.viewDirection.x, this.viewDirection.y, this.viewDirection.z)
                        .ease(Quad.INOUT))
                .setCallback(this.onComplete)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .delay(1.0F)
                .start(this.owner.tweenManager);
    }
}
