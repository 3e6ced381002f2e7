package org.ralmevel.projects.gesturegame.ui;

import a.a.d;
import a.a.i;
import a.a.m;
import a.a.a.a_2;

import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.utils.by;

/**
 * Uses the owner timeline to move the primary target to the owner start point and the secondary
 * target to this start point, then calls onComplete.
 */
class StartSequence extends by {
    final GridMover owner;
    final ak startPoint;
    final m onComplete;

    StartSequence(GridMover owner, ak startPoint, m onComplete) {
        this.owner = owner;
        this.startPoint = startPoint;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        ((d) ((d) ((d) d.n().o()
                .a(i.a(owner.primaryTarget, 4, 4.0F)
                        .a(owner.startPoint.a, owner.startPoint.b, owner.startPoint.c)
                        .a(a_2.c))
                .a(i.a(owner.secondaryTarget, 4, 4.0F)
                        .a(this.startPoint.a, this.startPoint.b, this.startPoint.c)
                        .a(a_2.c))
                .a(this.onComplete))
                .a(8))
                .a(1.0F))
                .a(this.owner.timeline);
    }
}
