// Stands in for a phone's touch screen and display: runs the game's launcher activity under Robolectric,
// takes typed commands on standard input and prints the current ScreenType, the texts drawn in the last
// frame, the touchable actors with their screen rectangles (pixels, origin top left, y down) and the
// gesture images shown, with the PNG each draws.
package org.ralmevel.projects.gesturegame.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.facebook.login.LoginManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.ralmevel.projects.gesturegame.ui.GestureImage;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextCapture.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchScreen {
    private static final String GAME = "org.ralmevel.projects.gesturegame";
    private static final String HELP = "commands: tap X Y | drag X1 Y1 X2 Y2 ... | back | wait SECONDS"
            + " | signin ok|cancel (answers the open Facebook sign-in page) | quit"
            + " (touch lines: class, name if any, x y width height in pixels from the top left, texts;"
            + " gesture lines: x y width height before turning, degrees turned counter-clockwise about"
            + " the middle, flipX flipY, the PNG drawn)";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(TouchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        org.ralmevel.projects.gesturegame.server.GameServer.start();
        FrameLoop loop = new FrameLoop(Class.forName(GAME + ".android.AndroidLauncher")
                .asSubclass(AndroidApplication.class), 480, 800);
        long deadline = System.nanoTime() + 60_000_000_000L;
        while (!"STARTMENU".equals(screenType(loop)) && System.nanoTime() < deadline) {
            loop.frame();
        }
        waitFor(loop, 1);
        System.out.println(HELP);
        show(loop);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("signin") && words.length == 2 && answerSignIn(loop, words[1])) {
                show(loop);
                continue;
            }
            float[] numbers = new float[words.length - 1];
            try {
                for (int i = 1; i < words.length; i++) {
                    numbers[i - 1] = Float.parseFloat(words[i]);
                }
            } catch (NumberFormatException e) {
                words[0] = "";
            }
            if (words[0].equals("quit")) {
                break;
            } else if (words[0].equals("tap") && numbers.length == 2) {
                loop.tap(numbers[0], numbers[1]);
            } else if (words[0].equals("drag") && numbers.length >= 4 && numbers.length % 2 == 0) {
                loop.drag(numbers);
            } else if (words[0].equals("back") && numbers.length == 0) {
                loop.back();
            } else if (words[0].equals("wait") && numbers.length == 1) {
                waitFor(loop, numbers[0]);
            } else {
                System.out.println(HELP);
                continue;
            }
            show(loop);
        }
        loop.destroy();
    }

    /**
     * Answers the sign-in page that the Facebook stand-in started for a result, as its buttons would:
     * "ok" signs in the local account, "cancel" cancels. False when no such page is open.
     */
    private static boolean answerSignIn(FrameLoop loop, String answer) {
        ShadowActivity activity = shadowOf(loop.app);
        ShadowActivity.IntentForResult page = activity.peekNextStartedActivityForResult();
        if (page == null || page.requestCode != LoginManager.REQUEST_CODE
                || !(answer.equals("ok") || answer.equals("cancel"))) {
            return false;
        }
        activity.getNextStartedActivityForResult();
        // Robolectric only records the started page and runs no activity, so the result goes
        // straight back to the launcher with null data, where the real page would return data of
        // its own.
        activity.receiveResult(page.intent, answer.equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        loop.frame();
        return true;
    }

    /** Frames for that many seconds of real time, about 60 a second (libGDX's delta time is real time). */
    private static void waitFor(FrameLoop loop, float seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            loop.frame();
            Thread.sleep(16);
        } while (System.nanoTime() < end);
    }

    private static void show(FrameLoop loop) throws Exception {
        Screen screen = ((Game) loop.app.getApplicationListener()).getScreen();
        List<String> texts = loop.gl.drawnTexts();
        System.out.println("screen " + screenType(loop));
        Stage stage = screen == null ? null : stageOf(screen);
        if (stage != null) {
            labels(stage.getRoot(), texts);
        }
        for (String text : texts) {
            System.out.println("text \"" + text + "\"");
        }
        if (stage != null) {
            touchables(stage.getRoot(), stage, loop.gl);
            gestures(stage.getRoot(), stage);
        }
        System.out.println("end");
    }

    /** The ScreenType whose ScreenManager screen is the Game's current screen, else the screen's class. */
    private static String screenType(FrameLoop loop) throws ReflectiveOperationException {
        Screen screen = ((Game) loop.app.getApplicationListener()).getScreen();
        if (screen == null) {
            return "none";
        }
        Class<?> types = Class.forName(GAME + ".screens.ScreenType");
        Object manager = Class.forName(GAME + ".screens.ScreenManager").getMethod("getInstance").invoke(null);
        Method screenOf = manager.getClass().getMethod("getScreen", types);
        for (Object type : types.getEnumConstants()) {
            if (screenOf.invoke(manager, type) == screen) {
                return type.toString();
            }
        }
        return screen.getClass().getSimpleName();
    }

    /** The first Stage field of the screen, from its own class up. */
    private static Stage stageOf(Screen screen) throws IllegalAccessException {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Stage.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    return (Stage) field.get(screen);
                }
            }
        }
        return null;
    }

    private static void labels(Actor actor, List<String> texts) {
        if (actor.isVisible() && actor instanceof Label) {
            texts.add(((Label) actor).getText().toString());
        } else if (actor.isVisible() && actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                labels(child, texts);
            }
        }
    }

    /** Prints each visible actor that takes touches and has listeners, with the texts it draws. */
    private static void touchables(Actor actor, Stage stage, HostGL gl) {
        if (!actor.isVisible() || actor.getTouchable() == Touchable.disabled) {
            return;
        }
        if (actor.getTouchable() == Touchable.enabled && actor.getListeners().size > 0) {
            Vector2 a = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(0, 0)));
            Vector2 b = stage.stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight())));
            if (actor.getWidth() == 0 || actor.getHeight() == 0) {
                // Polygon buttons have no size of their own: the box of the stage points that hit them.
                a.set(Float.MAX_VALUE, Float.MAX_VALUE);
                b.set(-Float.MAX_VALUE, -Float.MAX_VALUE);
                for (float x = 0; x < stage.getWidth(); x += 4) {
                    for (float y = 0; y < stage.getHeight(); y += 4) {
                        Actor hit = stage.hit(x, y, true);
                        if (hit != null && hit.isDescendantOf(actor)) {
                            Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
                            a.set(Math.min(a.x, p.x), Math.min(a.y, p.y));
                            b.set(Math.max(b.x, p.x), Math.max(b.y, p.y));
                        }
                    }
                }
            }
            // Drawing the actor alone shows which text textures it uses.
            gl.clearDrawn();
            Batch batch = stage.getBatch();
            batch.begin();
            actor.draw(batch, 1f);
            batch.end();
            String name = actor.getName() == null ? "" : " " + actor.getName();
            StringBuilder line = new StringBuilder(String.format("touch %s%s %d %d %d %d",
                    actor.getClass().getName().replaceAll(".*[.$]", ""), name,
                    Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                    Math.round(Math.abs(b.x - a.x)), Math.round(Math.abs(b.y - a.y))));
            for (String text : gl.drawnTexts()) {
                line.append(" \"").append(text).append('"');
            }
            System.out.println(line);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                touchables(child, stage, gl);
            }
        }
    }

    /**
     * Prints each visible GestureImage: its rectangle before turning, its rotation (degrees,
     * counter-clockwise on screen, about its middle), its region's flips and the PNG file it shows.
     */
    private static void gestures(Actor actor, Stage stage) {
        if (!actor.isVisible()) {
            return;
        }
        if (actor instanceof GestureImage && ((GestureImage) actor).getDrawable() instanceof TextureRegionDrawable) {
            TextureRegion region = ((TextureRegionDrawable) ((GestureImage) actor).getDrawable()).getRegion();
            Group parent = actor.getParent();
            Vector2 a = stage.stageToScreenCoordinates(parent.localToStageCoordinates(new Vector2(actor.getX(), actor.getY())));
            Vector2 b = stage.stageToScreenCoordinates(parent.localToStageCoordinates(
                    new Vector2(actor.getRight(), actor.getTop())));
            String file = region.getTexture().getTextureData() instanceof FileTextureData
                    ? ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().file().getAbsolutePath() : "";
            System.out.println(String.format("gesture %d %d %d %d %d %b %b \"%s\"",
                    Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                    Math.round(Math.abs(b.x - a.x)), Math.round(Math.abs(b.y - a.y)),
                    Math.round(actor.getRotation()), region.isFlipX(), region.isFlipY(), file));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                gestures(child, stage);
            }
        }
    }
}
