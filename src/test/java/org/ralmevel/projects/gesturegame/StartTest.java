/*
 * Checks a cold start of the game. AndroidLauncher runs under Robolectric until the title screen
 * shows. By then every asset should be loaded, and the strings and survey questions should match
 * the device language. startToTitle is shared with the other tests as their way to a fresh game.
 */
package org.ralmevel.projects.gesturegame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralmevel.projects.gesturegame.android.AndroidLauncher;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.host.FrameLoop;
import org.ralmevel.projects.gesturegame.logging.SurveyStrings;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts AndroidLauncher and runs frames until the title screen shows. ScreenManager registers
     * screens for the first game only, so a start after another in the same test JVM first drops it,
     * as a new process would.
     */
    static FrameLoop startToTitle() {
        try {
            // Clears the private static instance field by reflection; a missing field or a refused
            // access becomes an IllegalStateException that fails the calling test.
            java.lang.reflect.Field instance = ScreenManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FrameLoop loop = new FrameLoop(AndroidLauncher.class, 480, 800);
        // One frame runs before the first check, so ScreenManager is read only after the launcher
        // has had a frame.
        loop.frame();
        // Stops at STARTMENU or after 60 seconds; on timeout the loop is still returned, so
        // callers must check the screen themselves.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
                && ScreenManager.getInstance().getCurrentType() != ScreenType.STARTMENU; ) {
            loop.frame();
        }
        return loop;
    }

    @Test
    public void launcherLoadsEveryAssetAndShowsTheTitle() {
        startToTitle();
        assertEquals(ScreenType.STARTMENU, ScreenManager.getInstance().getCurrentType());
        // A progress of exactly 1 means every queued asset finished loading.
        assertEquals(1f, AssetManagement.getInstance().getProgress(), 0f);
        assertEquals("Play", SurveyStrings.getInstance().getString("StartmenuScreen_Play"));
    }

    @Test
    @Config(qualifiers = "de")
    public void germanDeviceGetsTheGermanBundleAndQuestions() {
        startToTitle();
        assertEquals("Los!", SurveyStrings.getInstance().getString("GameScreen_Start"));
        // The first survey question must come from the German set.
        assertEquals("Wie entspannt warst du beim Spielen?", AssetManagement.getInstance().getQuestions().get(0).getText());
    }
}
