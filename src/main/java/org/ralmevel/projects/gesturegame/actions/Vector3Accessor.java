/*
 * Lets the tween engine read and write a Vector3. Tween types 1, 2 and 3 address x, y and z alone,
 * and type 4 addresses all three. getValues returns how many slots of the array it filled, and
 * setValues reads the same number back.
 */
package org.ralmevel.projects.gesturegame.actions;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector3;

/**
 * Tween accessor for the x, y and z components; type 4 handles all three
 *
 */
public class Vector3Accessor implements TweenAccessor<Vector3> {

    @Override
    public int getValues(Vector3 target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1:
                returnValues[0] = target.x;
                return 1;
            case 2:
                returnValues[0] = target.y;
                return 1;
            case 3:
                returnValues[0] = target.z;
                return 1;
            // A type 4 tween from (0, 0, 0) to (1, 2, 3) reads and writes three values, so the
            // arrays passed in need at least three slots.
            case 4:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                returnValues[2] = target.z;
                return 3;
            // With assertions disabled, an unknown type returns -1 instead of failing.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Vector3 target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1:
                target.x = newValues[0];
                break;
            case 2:
                target.y = newValues[0];
                break;
            case 3:
                target.z = newValues[0];
                break;
            case 4:
                target.x = newValues[0];
                target.y = newValues[1];
                target.z = newValues[2];
                break;
            default:
                assert false;
                break;
        }
    }
}
