package org.ralmevel.projects.gesturegame.actions;

import a.a.l;

import com.badlogic.gdx.math.ak;

/**
 * Tween accessor for the a, b and c components; type 4 handles all three
 *
 */
public class Vector3Accessor implements l<ak> {

    /**
     * Returns how many values were written: 1 for each single component, 3 for type 4; an unknown
     * type returns -1.
     */
    @Override
    public int a(ak target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1:
                returnValues[0] = target.a;
                return 1;
            case 2:
                returnValues[0] = target.b;
                return 2;
            case 3:
                returnValues[0] = target.c;
                return 3;
            // Type 4 writes three values, so returnValues needs a length of at least 3.
            case 4:
                returnValues[0] = target.a;
                returnValues[1] = target.b;
                returnValues[2] = target.c;
                return 4;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void b(ak target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1:
                target.a = newValues[0];
                break;
            case 2:
                target.b = newValues[0];
                break;
            case 3:
                target.c = newValues[0];
                break;
            case 4:
                target.a = newValues[0];
                target.b = newValues[1];
                target.c = newValues[2];
                break;
            default:
                assert false;
                break;
        }
    }
}
