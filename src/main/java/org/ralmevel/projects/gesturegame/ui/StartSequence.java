package org.ralmevel.projects.gesturegame.ui;

import aurelienribon.tweenengine.Timeline;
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
                .a(Tween.to(owner.primaryTarget, 4, 4.0F)
                        .a(owner.startPoint.x, owner.startPoint.y, owner.startPoint.z)
                        .a(Quad.INOUT))
                .a(Tween.to(owner.secondaryTarget, 4, 4.0F)
                        .a(this.startPoint.x, this.startPoint.y, this.startPoint.z)
                        .a(Quad.INOUT))
                .a(this.onComplete))
                .setCallbackTriggers(8))
                .delay(1.0F))
                .start(this.owner.timeline);
    }
}
