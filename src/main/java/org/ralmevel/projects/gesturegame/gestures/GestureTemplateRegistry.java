/*
 * Stores gesture templates by difficulty, then by id, and picks one at random for a given
 * difficulty. loadTemplates must run first: it initialises each template against its source shape
 * and files it under a difficulty map that is created on demand.
 */
package org.ralmevel.projects.gesturegame.gestures;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Vector;

public class GestureTemplateRegistry {
    private static GestureTemplateRegistry instance = null;
    /**
     * Outer key is difficulty; inner key is the template id built by GestureTemplate.init.
     */
    private final HashMap<Integer, HashMap<String, GestureTemplate>> templatesByDifficulty;

    private GestureTemplateRegistry() {
        templatesByDifficulty = new HashMap<Integer, HashMap<String, GestureTemplate>>();
    }

    public static GestureTemplateRegistry getInstance() {
        if (instance == null) {
            instance = new GestureTemplateRegistry();
        }
        return instance;
    }

    /**
     * The difficulty must already hold a map from loadTemplates, because the lookup result is used
     * without a null check. MathUtils.random(n) is inclusive, so with 3 templates random(2) yields
     * index 0, 1 or 2.
     */
    public GestureTemplate pickRandomTemplate(int difficulty) {
        HashMap<String, GestureTemplate> tplMap = templatesByDifficulty.get(difficulty);
        Object[] tplArr = tplMap.values().toArray();
        if(tplArr.length > 0) {
            return (GestureTemplate) tplArr[MathUtils.random(tplArr.length - 1)];
        } else return null;
    }

    public void loadTemplates(HashMap<Integer, Array<GestureTemplate>> templateMap, HashMap<String, Vector<Vector2>> srcShapes) {
        for (Array<GestureTemplate> templatesByDiff : templateMap.values()) {
            for (GestureTemplate tpl : templatesByDiff) {
                // init runs before getId is read, because the id is only built inside init.
                tpl.init(srcShapes.get(tpl.getSourceGesture()),
                        tpl.getWidth(), tpl.getHeight());

                if (templatesByDifficulty.get(tpl.getDifficulty()) == null) {
                    templatesByDifficulty.put(tpl.getDifficulty(), new HashMap<String, GestureTemplate>());
                }
                // A template whose id already exists at that difficulty replaces the earlier one.
                templatesByDifficulty.get(tpl.getDifficulty()).put(tpl.getId(), tpl);
            }
        }
    }
}
