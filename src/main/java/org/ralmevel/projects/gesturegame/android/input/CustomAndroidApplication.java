package org.ralmevel.projects.gesturegame.android.input;

import android.content.Context;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.settings.FloatValue;

/**
 * Custom AndroidApplication which installs an input handler that also reports the touch pressure.
 */
public class CustomAndroidApplication extends AndroidApplication {
    /**
     * The tag is taken from GestureGame, not from this class, so log lines appear under the game's
     * name.
     */
    private static final String TAG = GestureGame.class.getSimpleName();

    /**
     * Initialize the default {@link Application} input with a {@link PressureTouchHandler} attached to the given view.
     * Additionally to the default implementation we setup pressure values.
     *
     * @param pressureListener receives the pressure of each touch event
     * @param application      the libgdx application
     * @param cx               the android context
     * @param view             the view the input is attached to
     * @param config           the configuration
     */
    protected void setupInput(final FloatValue pressureListener, final Application application, final Context cx, final View view, final AndroidApplicationConfiguration config) {
        // The handler replaces the default libgdx input, so touch handling and pressure reporting
        // share one object.
        PressureTouchHandler pressureTouchHandler = new PressureTouchHandler(application, cx, view, config);

        pressureTouchHandler.setPressureListener(pressureListener);

        // The handler must be assigned to input before Gdx.input is refreshed from getInput(), or
        // Gdx.input keeps the old input.
        input = pressureTouchHandler;
        Gdx.input = getInput();
    }

}
