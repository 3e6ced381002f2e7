package org.ralmevel.projects.gesturegame.ui;

import aurelienribon.tweenengine.Timeline;
import com.badlogic.gdx.graphics.Camera;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

/**
 * Uses the owner timeline to move the primary target to the owner start point and the secondary
 * target to this start point, then calls onComplete.
 */
class StartSequence extends Timer.Task {
    final GridMover owner;
    final Vector3 startPoint;
    final TweenCallback onComplete;

    StartSequence(GridMover owner, Vector3 startPoint, TweenCallback onComplete) {
        this.owner = owner;
        this.startPoint = startPoint;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        ((Timeline) ((Timeline) ((Timeline) Timeline.createSequence().beginParallel()
                .push(Tween.to(((Camera) owner).position, 4, 4.0F)
                        .target(owner.startPoint.x, owner.startPoint.y, owner.startPoint.z)
                        .ease(Quad.INOUT))
                .push(Tween.to(owner.direction, 4, 4.0F)
                        .target(this.startPoint.x, this.startPoint.y, this.startPoint.z)
                        .ease(Quad.INOUT))
                .setCallback(this.onComplete))
                .setCallbackTriggers(8))
                .delay(1.0F))
                .start(this.owner.timeline);
    }
}
