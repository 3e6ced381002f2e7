package org.ralmevel.projects.gesturegame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import java.util.function.BooleanSupplier;
import org.ralmevel.projects.gesturegame.host.FrameLoop;
import org.ralmevel.projects.gesturegame.screens.ScreenManager;
import org.ralmevel.projects.gesturegame.screens.ScreenType;

/** Drives the started game from tests: waits on frames, finds touchable actors and taps them. */
final class GameDriver {
    private GameDriver() {
    }

    /** Runs frames until the condition holds, for at most 30 seconds of real time. */
    static boolean await(FrameLoop loop, BooleanSupplier condition) {
        // The condition is checked before every frame, so one that already holds runs no frame.
        // The bound is wall-clock time, not a frame count.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return true;
            }
            loop.frame();
        }
        // One last check after the deadline lets a condition met by the final frame still count. A
        // timeout returns false instead of throwing.
        return condition.getAsBoolean();
    }

    /** Runs frames for that many seconds of real time, so the screen's animations play out. */
    static void play(FrameLoop loop, float seconds) {
        // The cast truncates to whole milliseconds. Zero or negative seconds run no frame.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; ) {
            loop.frame();
        }
    }

    static boolean awaitScreen(FrameLoop loop, ScreenType type) {
        return await(loop, () -> ScreenManager.getInstance().getCurrentType() == type);
    }

    /** From the title: Play once its button has slid in, then the current level's bubble on the map. */
    static void openLevelIntro(FrameLoop loop) {
        play(loop, 3.5f);
        tap(loop, find("PlayButtonListener"));
        org.junit.Assert.assertTrue(awaitScreen(loop, ScreenType.MAP));
        play(loop, 2f);
        tap(loop, find("LevelClickListener"));
        org.junit.Assert.assertTrue(awaitScreen(loop, ScreenType.INTRODUCELEVEL));
    }

    /** The current screen's scene2d stage (BaseScreen.stage). */
    static Stage stage() {
        try {
            // The field is declared on BaseScreen, so it is looked up there and read from
            // whichever subclass is current. A renamed field shows up as IllegalStateException.
            java.lang.reflect.Field field = org.ralmevel.projects.gesturegame.screens.BaseScreen.class.getDeclaredField("stage");
            field.setAccessible(true);
            return (Stage) field.get(ScreenManager.getInstance().getCurrentScreen());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first visible, touchable actor of the current screen with a listener of that simple class name. */
    static Actor find(String listener) {
        return find(stage().getRoot(), listener);
    }

    private static Actor find(Actor actor, String listener) {
        // An invisible or touch-disabled actor hides its whole subtree. Actors that are
        // childrenOnly are still matched and searched.
        if (!actor.isVisible() || actor.getTouchable() == Touchable.disabled) {
            return null;
        }
        for (EventListener l : actor.getListeners()) {
            // Matching by simple name lets private listener classes be named. An anonymous
            // listener's simple name is empty.
            if (l.getClass().getSimpleName().equals(listener)) {
                return actor;
            }
        }
        if (actor instanceof Group) {
            // The search is depth-first in child order: an actor wins over its children, and
            // earlier siblings win over later ones.
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A screen point (pixels, y down) where a touch reaches the actor: of the points where the stage
     * hits the actor or one of its children, the one nearest their middle.
     */
    static Vector2 centre(Actor actor) {
        Stage stage = actor.getStage();
        java.util.List<Vector2> points = new java.util.ArrayList<>();
        Vector2 sum = new Vector2();
        // The stage is scanned on a 4-unit grid, so a 480 by 800 stage takes 120 * 200 = 24000 hit
        // tests per call.
        for (float x = 0; x < stage.getWidth(); x += 4) {
            for (float y = 0; y < stage.getHeight(); y += 4) {
                // Calling hit with touchable true finds what a real touch would, including actors
                // drawn on top.
                Actor hit = stage.hit(x, y, true);
                if (hit != null && hit.isDescendantOf(actor)) {
                    points.add(new Vector2(x, y));
                    sum.add(x, y);
                }
            }
        }
        // With no hit the divisor stays 1 and middle is the origin, so the stage origin is
        // returned.
        Vector2 middle = sum.scl(1f / Math.max(1, points.size()));
        Vector2 best = middle;
        for (Vector2 point : points) {
            // The average can fall outside a ring- or L-shaped actor, so the nearest real hit
            // point is used instead. While best == middle, no point has been picked yet.
            if (best == middle || point.dst2(middle) < best.dst2(middle)) {
                best = point;
            }
        }
        // stageToScreenCoordinates changes its argument, so a copy keeps the list's point intact.
        return stage.stageToScreenCoordinates(best.cpy());
    }

    static void tap(FrameLoop loop, Actor actor) {
        Vector2 at = centre(actor);
        loop.tap(at.x, at.y);
    }

    /** Prints the touchable actors of the current screen (for exploring). */
    static void dump() {
        System.out.println("screen " + ScreenManager.getInstance().getCurrentType());
        dump(stage().getRoot(), "");
    }

    private static void dump(Actor actor, String indent) {
        if (!actor.isVisible()) {
            return;
        }
        StringBuilder listeners = new StringBuilder();
        for (EventListener l : actor.getListeners()) {
            listeners.append(l.getClass().getSimpleName()).append(' ');
        }
        if (listeners.length() > 0) {
            // Each printed actor costs a full centre scan.
            System.out.println(actor.getClass().getSimpleName() + " " + actor.getTouchable() + " @" + centre(actor) + " " + listeners);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                dump(child, indent + "  ");
            }
        }
    }
}
