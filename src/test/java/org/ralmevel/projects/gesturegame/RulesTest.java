/*
 * Checks three gameplay rules without a running game. TemplateMatcher should score a drawn path
 * high against its own template and low against another shape. LevelTemplate should derive star
 * thresholds when its JSON gives zeros. GestureTemplateRegistry should pick from the templates of
 * the asked difficulty. Templates and levels are built by Gson from JSON strings and get their
 * points through init or loadTemplates.
 */
package org.ralmevel.projects.gesturegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Vector;
import org.junit.Test;
import org.ralmevel.projects.gesturegame.gamemodel.LevelTemplate;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplateRegistry;
import org.ralmevel.projects.gesturegame.recognition.TemplateMatcher;

/** The rules the gameplay jobs rest on, with data read the way the game reads its JSON files. */
public class RulesTest {
    /**
     * Flat x,y pairs, three points each, inside the 100 by 100 box that template() declares.
     */
    private static final float[] V_SHAPE = {15, 20, 50, 85, 85, 20};
    private static final float[] L_SHAPE = {25, 15, 25, 85, 80, 85};

    /**
     * Pairs each even index with the next one to form a point; an odd-length array throws
     * ArrayIndexOutOfBoundsException when it reads past the last x.
     */
    private static Vector<Vector2> points(float... xy) {
        Vector<Vector2> points = new Vector<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Vector2(xy[i], xy[i + 1]));
        }
        return points;
    }

    private static GestureTemplate template(String source, int difficulty) {
        // Sets only metadata; the shape points come later, from init or from the registry's map
        // keyed by this source name.
        return new Gson().fromJson("{\"source\":\"" + source + "\",\"difficulty\":" + difficulty
                + ",\"m_Width\":100,\"m_Height\":100}", GestureTemplate.class);
    }

    @Test
    public void templateScoresHighAgainstItsOwnShapeAndLowAgainstAnother() {
        TemplateMatcher matcher = new TemplateMatcher();
        Vector<GestureTemplate> templates = new Vector<>();
        templates.add(template("vshape", 2));
        templates.get(0).init(points(V_SHAPE), 100, 100);
        matcher.setTemplates(templates);
        // The same V drawn twice as large elsewhere on the screen.
        assertTrue(matcher.match(points(130, 140, 200, 270, 270, 140)).getScore() > 0.9);
        // A closed square of five points, a different shape, must score under 0.5.
        assertTrue(matcher.match(points(20, 20, 80, 20, 80, 80, 20, 80, 20, 30)).getScore() < 0.5);
    }

    @Test
    public void starThresholdsAreSixtyEightyAndNinetyPercentOfTheBestScore() {
        LevelTemplate level = new Gson().fromJson("{\"m_GestureAttempts\":10,\"m_StarScore\":[0,0,0]}", LevelTemplate.class);
        // With 10 attempts and all-zero stars, the thresholds come from a best score of 20000: 60,
        // 80 and 90 percent of it give 12000, 16000 and 18000.
        assertArrayEquals(new int[] {12000, 16000, 18000}, level.getStarScore());
    }

    @Test
    public void theOnlyTemplateOfADifficultyIsPicked() {
        GestureTemplate only = template("lshape", 42);
        HashMap<Integer, Array<GestureTemplate>> byDifficulty = new HashMap<>();
        byDifficulty.put(42, Array.with(only));
        HashMap<String, Vector<Vector2>> shapes = new HashMap<>();
        shapes.put("lshape", points(L_SHAPE));
        // The registry is a process-wide singleton, so what is loaded here stays in it for later
        // tests in the same JVM.
        GestureTemplateRegistry.getInstance().loadTemplates(byDifficulty, shapes);
        // With one template under difficulty 42, a random pick has one choice and must return that
        // very object.
        assertSame(only, GestureTemplateRegistry.getInstance().pickRandomTemplate(42));
    }
}
