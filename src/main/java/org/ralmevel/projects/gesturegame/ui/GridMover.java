package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.utils.bx;

import org.ralmevel.projects.gesturegame.actions.Vector3Accessor;

/**
 * Camera that steps randomly across a 3x3x3 grid of cells and eases toward each new spot.
 */
public class GridMover extends com.badlogic.gdx.graphics.o {
    private static final String TAG = GridMover.class.getSimpleName();
    /**
     * Tweens started by animateStep are pushed into this timeline; update advances it.
     */
    final a.a.o timeline = new a.a.o();
    final ak startPoint;

    final ak endPoint;

    private final ak position;

    public GridMover(float x, float y, float z, ak startPoint, ak endPoint) {
        super(x, y, z);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.position = new ak(0, 0, 0);

        // Registers the tween accessor for the vector type; this is global and repeats with each
        // instance.
        a.a.i.a(ak.class, new Vector3Accessor());
    }

    // Random step per axis that keeps the position within -1..1
    private ak computeDirection(ak position) {
        int dz = 0;
        int dx;
        switch ((int) position.a) {
            case -1:
                dx = com.badlogic.gdx.math.ab.a(0, 1);
                break;
            case 0:
                dx = com.badlogic.gdx.math.ab.a(-1, 1);
                break;
            case 1:
                dx = com.badlogic.gdx.math.ab.a(-1, 0);
                break;
            default:
                dx = 0;
                break;
        }
        int dy;
        switch ((int) position.b) {
            case -1:
                dy = com.badlogic.gdx.math.ab.a(0, 1);
                break;
            case 0:
                dy = com.badlogic.gdx.math.ab.a(0, 1);
                break;
            case 1:
                dy = com.badlogic.gdx.math.ab.a(-1, 0);
                break;
            default:
                dy = 0;
                break;
        }
        switch ((int) position.c) {
            case -1:
                dz = com.badlogic.gdx.math.ab.a(0, 1);
                break;
            case 0:
                dz = com.badlogic.gdx.math.ab.a(-1, 1);
                break;
            case 1:
                dz = com.badlogic.gdx.math.ab.a(-1, 0);
                break;
            default:
                break;
        }
        return new ak(dx, dy, dz);
    }

    private void animateStep(ak step) {
        ak earlyUp = ak.d;
        // One grid step offsets the camera by 100 on x, 50 on y and 40 on z.
        ak stairs = new ak(a_3.a + 100 * step.a, a_3.b + 50 * step.b, a_3.c + 40 * step.c);

        float deltaX = this.endPoint.a - stairs.a;
        float deltaY = this.endPoint.b - stairs.b;
        float deltaZ = this.endPoint.c - stairs.c;

        // Normalised direction from the new spot to the end point, used as the view target.
        ak upStairs = new ak(deltaX, deltaY, deltaZ);
        upStairs = upStairs.b();
        CloseListener cl = new CloseListener(this);

        // Moves the camera and turns it towards the end point in parallel
        a.a.d.n().o()
                .a(a.a.i.a(a_3, 4, 4f).a(stairs.a, stairs.b, stairs.c).a(a.a.a.a_2.c))
                .a(a.a.i.a(this.b, 4, 4f).a(upStairs.a, upStairs.b, upStairs.c).a(a.a.a.a_2.c))
                .a(cl).a(8)
                .a(timeline);
    }

    /**
     * The grid position is updated after the tween is queued; computeDirection reads the old cell.
     */
    final void advance() {
        ak gradient = computeDirection(this.position);
        com.badlogic.gdx.h.a.c(TAG, "Move in dir: x:" + gradient.a + " y: " + gradient.b + " z: " + gradient.c);
        animateStep(gradient);
        this.position.a += gradient.a;
        this.position.b += gradient.b;
        this.position.c += gradient.c;


    }

    /**
     * Refreshes the camera state before the timeline ticks, so tween results show on the next
     * call.
     */
    public void update(float delta) {
        a();
        timeline.a(delta);

    }

    /**
     * Puts the camera back at the start point, looking at the end point.
     */
    public void reset() {
        a_3.a(startPoint);
        a(endPoint);
        c.a(ak.e);

    }

    /**
     * Moves the camera up 500 and back 50, then aims it along start-to-end and starts the sequence
     * after 0.5 seconds.
     */
    public void launch() {
        a_3.b += 500;
        a_3.c -= 50;
        ak moverVector = new ak(endPoint.a - startPoint.a,
                endPoint.b - startPoint.b,
                endPoint.c - startPoint.c).b();
        a(moverVector);
        timeline.a();

        FinishListener li = new FinishListener(this);
        bx.b(new StartSequence(this, moverVector, li), 0.5f);
    }


}
