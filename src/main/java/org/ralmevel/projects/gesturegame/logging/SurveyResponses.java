/*
 * Collects answers for one survey, keyed by question id, against either the three level questions
 * or seven random ones chosen at construction. A later answer for the same id replaces the earlier
 * one.
 */
package org.ralmevel.projects.gesturegame.logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurveyResponses {
    private final HashMap<Integer, SurveyAnswers> answers = new HashMap<>();

    private final List<SurveyQuestion> questions;


    public SurveyResponses(boolean levelSurvey) {

        if (levelSurvey) {
            questions = SurveyQuestionSelector.getInstance().getLevelQuestions();
        } else {
            questions = SurveyQuestionSelector.getInstance().pickRandomQuestions();
        }

    }

    public void addAnswer(SurveyAnswers answer) {
        answers.put(answer.getQuestionId(), answer);
    }

    public boolean isComplete() {
        // Counts stored answers only: any three answers count as complete, whichever question list
        // is in use.
        return answers.size() == 3;
    }

    public List<SurveyQuestion> getUnansweredQuestions() {
        final List<SurveyQuestion> unansweredQuestions = new ArrayList<>();

        // Keeps the order of the question list.
        for (SurveyQuestion q : questions) {
            if (!answers.containsKey(q.getId())) {
                unansweredQuestions.add(q);
            }

        }
        return unansweredQuestions;
    }

    public HashMap<Integer, SurveyAnswers> getAnswers() {
        return answers;
    }
}
