/*
 * Describes one survey question: its id, display text, labels for the low and high ends of the
 * scale, and an active flag that both filled constructors set to true. Equality depends on the id
 * alone.
 */
package org.ralmevel.projects.gesturegame.logging;

public class SurveyQuestion {
    private String m_Text;
    private int m_Id;
    private boolean m_Active;
    private String m_Min;
    private String m_Max;

    /**
     * Leaves every field unset: text, min and max null, id 0, inactive.
     */
    public SurveyQuestion() {

    }

    public SurveyQuestion(int id, String text) {
        m_Text = text;
        m_Id = id;
        m_Active = true;
    }

    public SurveyQuestion(int id, String text, String min, String max) {
        m_Text = text;
        m_Id = id;
        m_Min = min;
        m_Max = max;

        m_Active = true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SurveyQuestion &&
                ((SurveyQuestion) obj).getId() == this.getId();
    }

    public int getId() {
        return m_Id;
    }

    public String getMax() {
        return m_Max;
    }

    public String getMin() {
        return m_Min;
    }

    public String getText() {
        return m_Text;
    }

    public boolean isActive() {
        return m_Active;
    }
}
