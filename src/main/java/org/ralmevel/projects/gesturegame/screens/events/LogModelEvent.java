/*
 * Event carrying a SurveyResponses logger and, optionally, a LevelSession. The session constructor
 * creates its own SurveyResponses(true). The logger constructor leaves the model null.
 */
package org.ralmevel.projects.gesturegame.screens.events;

import org.ralmevel.projects.gesturegame.logging.SurveyResponses;

public class LogModelEvent extends Event {

    private final SurveyResponses logger;
    private final org.ralmevel.projects.gesturegame.gamemodel.LevelSession model;

    public LogModelEvent(org.ralmevel.projects.gesturegame.gamemodel.LevelSession model) {
        this.logger = new SurveyResponses(true);
        this.model = model;
    }

    public LogModelEvent(SurveyResponses logger) {
        this.logger = logger;
        model = null;
    }
    /**
     * Tells which constructor was used; for the logger-only form, getModel returns null.
     */
    public boolean hasModel(){
        return model != null;
    }
    public SurveyResponses getLogger() {
        return logger;
    }
    public org.ralmevel.projects.gesturegame.gamemodel.LevelSession getModel() {
        return model;
    }
}
