/*
 * Perspective camera that wanders in random steps through a grid of cells from -1 to 1 on each
 * axis. advance picks a step with computeDirection, then animateStep tweens the camera position
 * toward a world-space target and turns its direction toward endPoint. StepCompleteListener is
 * notified when a step finishes. update must be called every frame so the shared tweenManager
 * advances. reset places the camera at startPoint facing endPoint. launch lifts the camera, clears
 * running tweens and schedules StartSequence half a second later.
 */
package org.ralmevel.projects.gesturegame.ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

import org.ralmevel.projects.gesturegame.actions.Vector3Accessor;

public class GridMover extends PerspectiveCamera {
    private static final String TAG = GridMover.class.getSimpleName();
    /**
     * Tweens started by animateStep are started on this tween manager; update advances it.
     */
    final TweenManager tweenManager = new TweenManager();
    final Vector3 startPoint;

    final Vector3 endPoint;

    /**
     * Current cell per axis, kept within -1..1 by computeDirection; it starts at 0,0,0 and neither
     * reset nor launch changes it.
     */
    private final Vector3 gridPosition;

    public GridMover(float fieldOfViewY, float viewportWidth, float viewportHeight, Vector3 startPoint, Vector3 endPoint) {
        super(fieldOfViewY, viewportWidth, viewportHeight);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.gridPosition = new Vector3(0, 0, 0);

        // Registers the accessor for all Vector3 tweens so Tween.to can animate position and
        // direction; this repeats on each construction.
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
    }

    // Random step per axis that keeps the position within -1..1
    private Vector3 computeDirection(Vector3 gridPosition) {
        int dz = 0;
        int dx;
        // MathUtils.random(int, int) includes both ends, so at x = 1 the step is -1 or 0 and x
        // cannot reach 2. The int cast truncates, so 0.9 counts as 0, and any value outside -1..1
        // gets step 0.
        switch ((int) gridPosition.x) {
            case -1:
                dx = MathUtils.random(0, 1);
                break;
            case 0:
                dx = MathUtils.random(-1, 1);
                break;
            case 1:
                dx = MathUtils.random(-1, 0);
                break;
            default:
                dx = 0;
                break;
        }
        int dy;
        switch ((int) gridPosition.y) {
            case -1:
                dy = MathUtils.random(0, 1);
                break;
            case 0:
                dy = MathUtils.random(-1, 1);
                break;
            case 1:
                dy = MathUtils.random(-1, 0);
                break;
            default:
                dy = 0;
                break;
        }
        // z follows the same rule; dz starts at 0, so the default case leaves it unchanged.
        switch ((int) gridPosition.z) {
            case -1:
                dz = MathUtils.random(0, 1);
                break;
            case 0:
                dz = MathUtils.random(-1, 1);
                break;
            case 1:
                dz = MathUtils.random(-1, 0);
                break;
            default:
                break;
        }
        return new Vector3(dx, dy, dz);
    }

    private void animateStep(Vector3 step) {
        // Grid steps become world offsets of 100 on x, 50 on y and 40 on z, added to the camera's
        // current position; from (0,0,0), step (1,0,-1) targets (100,0,-40).
        Vector3 target = new Vector3(super.position.x + 100 * step.x, super.position.y + 50 * step.y, super.position.z + 40 * step.z);

        float deltaX = this.endPoint.x - target.x;
        float deltaY = this.endPoint.y - target.y;
        float deltaZ = this.endPoint.z - target.z;

        // Normalized vector from the target to endPoint, so the camera ends the step facing the
        // end point; both tweens last 4f and ease with Quad.INOUT.
        Vector3 viewDirection = new Vector3(deltaX, deltaY, deltaZ);
        viewDirection = viewDirection.nor();

        // Moves the camera and turns it towards the end point in parallel
        Timeline.createSequence().beginParallel()
                .push(Tween.to(super.position, 4, 4f).target(target.x, target.y, target.z).ease(Quad.INOUT))
                .push(Tween.to(this.direction, 4, 4f).target(viewDirection.x, viewDirection.y, viewDirection.z).ease(Quad.INOUT))
                .setCallback(new StepCompleteListener(this)).setCallbackTriggers(TweenCallback.COMPLETE)
                .start(tweenManager);
    }

    final void advance() {
        Vector3 step = computeDirection(this.gridPosition);
        Gdx.app.debug(TAG, "Move in dir: x:" + step.x + " y: " + step.y + " z: " + step.z);
        // The grid cell updates at once while the camera is still moving. A second advance before
        // completion picks its step from the new cell but offsets from the mid-tween position.
        animateStep(step);
        this.gridPosition.x += step.x;
        this.gridPosition.y += step.y;
        this.gridPosition.z += step.z;


    }

    /**
     * Refreshes the camera state before the tween manager ticks, so tween results show on the next
     * call.
     */
    public void update(float delta) {
        update();
        tweenManager.update(delta);

    }

    public void reset() {
        super.position.set(startPoint);
        lookAt(endPoint);
        // Up is set back to world Y after lookAt, which in libGDX can change it.
        up.set(Vector3.Y);

    }

    public void launch() {
        // The shift is applied to the current position, not to startPoint, so repeated launches
        // add up unless reset runs in between.
        super.position.y += 500;
        super.position.z -= 50;
        Vector3 moverVector = new Vector3(endPoint.x - startPoint.x,
                endPoint.y - startPoint.y,
                endPoint.z - startPoint.z).nor();
        lookAt(moverVector);
        // Drops any step tween still running so it no longer moves the camera during the start
        // sequence.
        tweenManager.killAll();

        // The libGDX Timer runs StartSequence after 0.5, handing it the start-to-end direction and
        // a FinishListener for this camera.
        Timer.schedule(new StartSequence(this, moverVector, new FinishListener(this)), 0.5f);
    }


}
