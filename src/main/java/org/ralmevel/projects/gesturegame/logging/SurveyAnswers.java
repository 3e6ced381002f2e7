/*
 * Pairs a survey question id with a numeric answer value; the no-argument constructor leaves both
 * at zero.
 */
package org.ralmevel.projects.gesturegame.logging;

public class SurveyAnswers {
    protected int m_QuestionId;
    protected float m_Value;

    public SurveyAnswers() {
    }

    public SurveyAnswers(int questionId, float value) {
        m_QuestionId = questionId;
        m_Value = value;
    }

    public int getQuestionId() {
        return m_QuestionId;
    }

    public float getValue() {
        return m_Value;
    }
}
