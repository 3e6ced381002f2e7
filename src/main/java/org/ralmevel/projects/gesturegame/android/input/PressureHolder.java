/*
 * Stores a touch pressure as a FloatValue; getValue returns -1 until setValue is first called,
 * then the last value set.
 */
package org.ralmevel.projects.gesturegame.android.input;

import android.view.View;

import org.ralmevel.projects.gesturegame.settings.FloatValue;

public class PressureHolder implements FloatValue {
    private float pressure = -1;

    public PressureHolder (View view) {

    }

    @Override
    public float getValue() {
        return pressure;
    }

    @Override
    public void setValue(float val) {
        this.pressure = val;
    }


}
