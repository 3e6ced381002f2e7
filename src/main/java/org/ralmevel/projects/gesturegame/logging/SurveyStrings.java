/*
 * Looks up localised survey texts in an I18NBundle loaded from AssetManagement for a chosen
 * language. The single instance is created eagerly, and the bundle is null until loadLanguage
 * runs. Each loadLanguage call also appends the three level questions, with ids -1 to -3, to a
 * list that is only ever added to.
 */
package org.ralmevel.projects.gesturegame.logging;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.ArrayList;
import java.util.List;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class SurveyStrings {
    private static final String logTag = SurveyStrings.class.getSimpleName();

    private static final SurveyStrings instance = new SurveyStrings();

    private I18NBundle bundle;

    private final List<SurveyQuestion> questions = new ArrayList<>();

    private SurveyStrings() {
    }

    public static SurveyStrings getInstance() {
        return instance;
    }

    public String format(String key, Object... args) {
        // Unlike getString, this has no fallback, so errors from the bundle reach the caller.
        return bundle.format(key, args);
    }

    public void loadLanguage(String language) {
        bundle = AssetManagement.getInstance().getLanguage(language);
        questions.add(new SurveyQuestion(-1, getString("SurveyScreen_LevelQuestion_0"), getString("SurveyScreen_LevelQuestion_0_Min"), getString("SurveyScreen_LevelQuestion_0_Max")));
        questions.add(new SurveyQuestion(-2, getString("SurveyScreen_LevelQuestion_1"), getString("SurveyScreen_LevelQuestion_1_Min"), getString("SurveyScreen_LevelQuestion_1_Max")));
        questions.add(new SurveyQuestion(-3, getString("SurveyScreen_LevelQuestion_2"), getString("SurveyScreen_LevelQuestion_2_Min"), getString("SurveyScreen_LevelQuestion_2_Max")));

    }

    public String getString(String key) {
        String result;

        // Any failure returns the key itself and logs it, including an unknown key or a call
        // before loadLanguage, so callers always get a string.
        try {
            result = bundle.get(key);
        } catch (Exception e) {
            result = key;
            Gdx.app.error(logTag, "ERROR #001: Key dose not exists - " + key);
        }

        return result;
    }

    public List<SurveyQuestion> getQuestions() {
        return questions;
    }
}
