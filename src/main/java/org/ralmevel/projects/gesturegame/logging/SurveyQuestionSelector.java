/*
 * Builds question lists for the survey screen: seven distinct questions drawn at random from the
 * asset question table, or three fixed level questions with texts from SurveyStrings. The lazily
 * created single instance reads the question table from AssetManagement once, when it is
 * constructed, so assets must be loaded before the first getInstance.
 */
package org.ralmevel.projects.gesturegame.logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class SurveyQuestionSelector {
    private static SurveyQuestionSelector instance = null;

    private final HashMap<Integer, SurveyQuestion> allQuestions = AssetManagement.getInstance().getQuestions();

    private SurveyQuestionSelector() {
    }

    private static int randomInt(int min, int max) {
        // Inclusive range: randomInt(0, n - 1) gives any index from 0 to n - 1.
        return ThreadLocalRandom.current().nextInt((max - min) + 1) + min;
    }

    public static SurveyQuestionSelector getInstance() {
        if (instance == null) {
            instance = new SurveyQuestionSelector();
        }

        return instance;
    }

    // picks seven distinct questions at random
    public List<SurveyQuestion> pickRandomQuestions() {
        List<SurveyQuestion> selectedQuestions = new ArrayList<>();

        // Requires at least seven questions keyed 0 to size - 1; draws repeat until seven distinct
        // ones are found.
        while (selectedQuestions.size() < 7) {
            int key = randomInt(0, allQuestions.size() - 1);
            SurveyQuestion tempSurvey = allQuestions.get(key);
            // Duplicates are detected with SurveyQuestion.equals, which compares ids only.
            if (!selectedQuestions.contains(tempSurvey)) {
                selectedQuestions.add(tempSurvey);
            }
        }
        return selectedQuestions;
    }

    public List<SurveyQuestion> getLevelQuestions() {
        List<SurveyQuestion> levelQuestions = new ArrayList<>();

        // Uses ids 0 to 2; texts and scale labels are looked up in SurveyStrings on every call,
        // and a missing key shows the key itself.
        levelQuestions.add(new SurveyQuestion(0, SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_0"),
                SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_0_Min"),
                SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_0_Max")));

        levelQuestions.add(new SurveyQuestion(1, SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_1"),
                SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_1_Min"),
                SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_1_Max")));

        levelQuestions.add(new SurveyQuestion(2, SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_2"),
                SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_2_Min"),
                SurveyStrings.getInstance().getString("SurveyScreen_LevelQuestion_2_Max")));

        return levelQuestions;
    }

}
