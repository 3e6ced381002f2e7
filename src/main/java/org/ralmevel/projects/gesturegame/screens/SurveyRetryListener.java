package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

class SurveyRetryListener extends g {

    final SurveyScreen screen;

    SurveyRetryListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f event, float x, float y) {
        super.b(event, x, y);
        ScreenManager.getInstance().showScreenWithParams(ScreenType.SURVEY, screen.survey);
    }
}
