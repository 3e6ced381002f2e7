/*
 * Captures one survey answer for a level (the question id and float value taken from a
 * SurveyAnswers) with the app version, device id, a random UUID, the display language and a
 * timestamp in epoch milliseconds shifted by the zone's raw offset. The Facebook id replaces -1
 * only when the player is logged in.
 */
package org.ralmevel.projects.gesturegame.logging.logobjects;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.ralmevel.projects.gesturegame.logging.HighScoreManager;
import org.ralmevel.projects.gesturegame.logging.SurveyAnswers;

/**
 * Survey answers log object.
 *
 */
public class SurveyAnswersLog {
    private final int version;
    private final String web;
    private final String id;
    private final int apkVersion;
    private final String androidId;
    private final int questionId;
    private final float answer;
    private final int levelId;
    private final long timestamp;
    private final String language;
    private long facebookId = -1;

    /**
     * questionId is never read; the stored question id comes from answers.
     */
    public SurveyAnswersLog(String androidId, int questionId, SurveyAnswers answers, int levelId,
                            int apkVersion) {

        this.apkVersion = apkVersion;

        web = "survey";
        version = 1;
        // The name of the default locale's language, given in that same locale, such as English
        // for an English default locale.
        language = Locale.getDefault().getDisplayLanguage();
        id = UUID.randomUUID().toString();

        this.androidId = androidId;
        this.questionId = answers.getQuestionId();
        // answers must not be null; both of its values are copied here.
        this.answer = answers.getValue();
        this.levelId = levelId;
        timestamp = new Date().getTime() + Calendar.getInstance().get(Calendar.ZONE_OFFSET);

        if (HighScoreManager.getInstance().getFacebookServices().isLoggedIn()) {
            facebookId = HighScoreManager.getInstance().getFacebookServices().getCurrentPlayer().getIdFacebook();
        }

    }

}
