/*
 * On a click, re-enters the survey screen with the same LogModelEvent, so applyParams runs again
 * for it.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SurveyRetryListener extends ClickListener {

    final SurveyScreen screen;

    SurveyRetryListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        ScreenManager.getInstance().showScreenWithParams(ScreenType.SURVEY, screen.survey);
    }
}
