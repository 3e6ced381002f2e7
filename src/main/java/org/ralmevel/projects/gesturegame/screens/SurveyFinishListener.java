package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

import org.ralmevel.projects.gesturegame.logging.SurveyLogger;
import org.ralmevel.projects.gesturegame.screens.events.GameModelAction;

class SurveyFinishListener extends g {

    final SurveyScreen screen;

    SurveyFinishListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f event, float x, float y) {
        super.b(event, x, y);
        SurveyLogger.getInstance().sendSurveyAnswers(screen.survey.getLogger(), screen.survey.getModel().getLevelId(),
                screen.app.getAppVersion());

        ScreenManager.getInstance().showScreenWithParams(ScreenType.SUCCESS,
                new GameModelAction(screen.survey.getModel()));

    }
}
