package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.logging.SurveyLogger;

class SurveySkipListener extends g {

    final SurveyScreen screen;

    SurveySkipListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f event, float x, float y) {
        super.b(event, x, y);
        SurveyLogger.getInstance().sendSurveyAnswers(screen.survey.getLogger(), -1,
                screen.app.getAppVersion());
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
        LifeManager.getInstance().regenerateLives();
    }
}
