/*
 * Lazily created singleton that forwards a set of survey responses, with level and app version, to
 * RemoteLogger; if RemoteLogger is not initialised it logs an error and drops the answers.
 */
package org.ralmevel.projects.gesturegame.logging;

import com.badlogic.gdx.Gdx;

public class SurveyLogger {
    private static final String logTag = SurveyLogger.class.getSimpleName();

    private static SurveyLogger instance = null;

    private SurveyLogger() {
    }

    public static SurveyLogger getInstance() {
        if (instance == null) {
            instance = new SurveyLogger();
        }

        return instance;
    }

    public void sendSurveyAnswers(SurveyResponses surveyResponses, int levelId, int apkVersion) {
        RemoteLogger remoteLogger = RemoteLogger.getInstance();
        if (remoteLogger != null) {
            remoteLogger.sendSurveyAnswers(surveyResponses, levelId, apkVersion);
        } else {
            Gdx.app.error(logTag, "Error #001");
        }

    }
}
