/*
 * Extends libgdx's default Android input so that each touch event also reports its pressure to an
 * optional FloatValue listener, which is attached through setPressureListener after construction.
 */
package org.ralmevel.projects.gesturegame.android.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;

import org.ralmevel.projects.gesturegame.settings.FloatValue;

class PressureTouchHandler extends DefaultAndroidInput {
    private FloatValue pressureListener;

    /**
     * @param context the android context
     * @param config  the configuration
     */
    public PressureTouchHandler(Application libgdx, Context context, Object view, AndroidApplicationConfiguration config) {
        super(libgdx, context, view, config);
    }

    public void setPressureListener(FloatValue pressureListener) {
        this.pressureListener = pressureListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The default handling runs first so libgdx still queues the touch; the pressure is then
        // copied out, and a null listener just skips that step.
        super.onTouch(view, event);
        if (pressureListener != null) {
            pressureListener.setValue(event.getPressure());
        }
        // Always reports the event as consumed, whatever the superclass returned.
        return true;
    }
}
