/*
 * Android entry activity that starts the game and wires up its platform services. It builds the
 * game with a volume provider, starts the libGDX backend through initialize, feeds a pressure
 * source taken from the content view into input setup, then sets up the image cache, the Facebook
 * SDK, the session manager and the local log database. The game's own initialize call is not made
 * in onCreate; it is posted to the render thread as a GameStarter. That runnable reads the game,
 * sessionManager and pressure fields of this activity, so all three must be assigned before the
 * post. Back presses are forwarded to the render thread and activity results to the session
 * manager.
 */
package org.ralmevel.projects.gesturegame.android;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;
import java.util.TimeZone;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.android.input.CustomAndroidApplication;
import org.ralmevel.projects.gesturegame.android.input.PressureHolder;
import org.ralmevel.projects.gesturegame.logging.logobjects.DeviceInfoLog;
import org.ralmevel.projects.gesturegame.settings.FloatValue;

public class AndroidLauncher extends CustomAndroidApplication {

    public static final String TAG = AndroidLauncher.class.getSimpleName();
    /**
     * Package-private so that GameStarter, posted at the end of onCreate, can read game,
     * sessionManager and pressure directly.
     */
    GestureGame game;
    FacebookSessionManager sessionManager;
    FloatValue pressure;

    /**
     * Collects one snapshot of display size and density, build properties, time zone and locale
     * for logging; it is called once, near the end of onCreate.
     */
    private DeviceInfoLog buildDeviceInfo() {
        // Screen size
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);

        // Device id and display metrics
        String androidId = Settings.Secure.getString(getContentResolver(), Settings
                .Secure.ANDROID_ID);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Time info
        long now = System.currentTimeMillis();
        // getOffset(now) gives the zone's offset in milliseconds at this instant, including any
        // daylight saving then in effect; e.g. a zone one hour ahead of GMT with no DST gives
        // 3600000.
        int gmtOffset = TimeZone.getDefault().getOffset(now);

        // Arguments are positional and must follow the DeviceInfoLog constructor's parameter order
        // exactly.
        return new DeviceInfoLog(
                androidId,
                screenSize.x,
                screenSize.y,
                metrics.density,
                metrics.densityDpi,
                metrics.scaledDensity,
                metrics.heightPixels,
                metrics.widthPixels,
                metrics.xdpi,
                metrics.ydpi,
                Build.MODEL,
                Build.PRODUCT,
                Build.MANUFACTURER,
                Build.DEVICE,
                Build.BRAND,
                String.valueOf(Build.VERSION.SDK_INT),
                TimeZone.getDefault().getID(),
                gmtOffset,
                now,
                Locale.getDefault().getDisplayLanguage(),
                getContext().getResources().getConfiguration().locale.toString(),
                getContext().getResources().getConfiguration().locale.getISO3Country(),
                getContext().getResources().getConfiguration().locale.getISO3Language(),
                5,
                "0.1"
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is how a login started by FacebookSessionManager.login completes, since the
        // Facebook login activity reports back through this activity.
        sessionManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The current screen is read on the libGDX render thread through postRunnable.
        // super.onBackPressed is never called, so the key alone does not finish the activity.
        Gdx.app.postRunnable(new BackPressHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The game is built before initialize(...) below, which receives it; the volume provider needs
        // the context from getContext().
        game = new GestureGame(new VolumeProvider(getContext()));

        // Accelerometer input is enabled for the game before the backend starts.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = true;
        // After initialize returns, Gdx.app and graphics are available; setupInput and both
        // postRunnable calls depend on that.
        initialize(game, config);
        // The pressure holder reads touch data from the root content view, which only exists after
        // initialize(...) has set the activity content.
        View activityContent = findViewById(android.R.id.content);
        pressure = new PressureHolder(activityContent);
        // pressure must be assigned here, before GameStarter runs, because initialize receives
        // it.
        this.setupInput(pressure, this, getContext(), graphics.getView(), config);


        // Caching library for images is setup
        ImageLoaderConfiguration cacheConfig = new ImageLoaderConfiguration.Builder(this).build();
        // ImageLoader is a process-wide singleton and must be initialised before
        // PictureRequestCallback calls loadImage.
        ImageLoader.getInstance().init(cacheConfig);

        // Init Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The constructor immediately loads the current Facebook profile or starts waiting for
        // one, so it has to follow sdkInitialize.
        sessionManager = new FacebookSessionManager(this);
        AndroidLogDatabase logDb = new AndroidLogDatabase(getBaseContext());
        DeviceInfoLog info = buildDeviceInfo();
        // GameStarter runs later on the render thread, not during onCreate, so everything it reads
        // is already in place when it runs.
        Gdx.app.postRunnable(new GameStarter(this, logDb, info));
    }
}
