/*
 * java.util.Timer task that MapScreen schedules every second; it runs on the timer's own thread.
 * It only posts a HeartsLabelUpdater to the libGDX render thread, and only while the map is the
 * current screen, so the widget update itself runs on the render thread.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;

import java.util.TimerTask;

class HeartsUpdateTask extends TimerTask {
    final MapScreen mapScreen;

    HeartsUpdateTask(MapScreen mapScreen) {
        super();
        this.mapScreen = mapScreen;
    }

    @Override
    public void run() {
        // Compares identity against the registered map screen; while any other screen is current,
        // the tick is dropped.
        if (ScreenManager.getInstance().getCurrentScreen() == ScreenManager
                .getInstance().getScreen(ScreenType.MAP)) {
            Gdx.app.postRunnable(new HeartsLabelUpdater(
                    HeartsUpdateTask.this));
        }
    }
}
