// Stands in for Android's GL thread and touch screen under Robolectric: starts an AndroidApplication
// activity, plays the renderer's part on the main thread frame by frame, and feeds it touches and keys.
package org.ralmevel.projects.gesturegame.host;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class FrameLoop {
    public final HostGL gl = new HostGL();
    public final ActivityController<? extends AndroidApplication> controller;
    public final AndroidApplication app;
    public final AndroidGraphics graphics;

    /** Creates and resumes the activity, then gives it a width x height surface (create() and resize()). */
    public FrameLoop(Class<? extends AndroidApplication> activity, int width, int height) {
        // Music opens its asset by file descriptor, which ShadowMediaPlayer only accepts with a provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(activity).setup();
        app = controller.get();
        graphics = (AndroidGraphics) app.getGraphics();
        // Before onSurfaceCreated, so libGDX keeps this GL instead of making an AndroidGL20.
        graphics.setGL20(gl.gl20());
        graphics.onSurfaceCreated(gl.gl10(), null);
        graphics.onSurfaceChanged(gl.gl10(), width, height);
    }

    /** One frame: posted runnables, queued input, render(); then the main looper's pending work. */
    public void frame() {
        gl.clearDrawn();
        graphics.onDrawFrame(gl.gl10());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Queues a touch at screen pixel (x, y), y down; it is delivered in the next frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets its own down time, where a screen keeps the press's down time for its
        // moves and lift.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Presses at the first point, moves through the others one frame each, and lifts at the last. */
    public void drag(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        frame();
        for (int i = 2; i < xy.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
            frame();
        }
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        frame();
    }

    public void back() {
        app.onBackPressed();
        frame();
    }

    /** Pauses the activity and waits until the listener's pause() has run on the GL thread. */
    public void pause() throws InterruptedException {
        controller.pause();
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
        done.await(10, TimeUnit.SECONDS);
    }

    /** Resumes the activity; the listener's resume() runs in this frame. */
    public void resume() {
        controller.resume();
        frame();
    }

    /**
     * Finishes and destroys a resumed activity. AndroidGraphics.destroy() waits for a frame, so a
     * second thread draws one as soon as destroy is requested; dispose() runs on that thread.
     */
    public void destroy() throws Exception {
        Field requested = AndroidGraphics.class.getDeclaredField("destroy");
        requested.setAccessible(true);
        Thread glThread = new Thread(() -> {
            try {
                while (!requested.getBoolean(graphics)) {
                    Thread.sleep(2);
                }
                graphics.onDrawFrame(gl.gl10());
            } catch (IllegalAccessException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        glThread.setDaemon(true);
        glThread.start();
        app.finish();
        controller.pause().stop().destroy();
        glThread.join(10000);
    }
}
