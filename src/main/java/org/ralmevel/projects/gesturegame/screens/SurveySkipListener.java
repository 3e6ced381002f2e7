/*
 * Ends a survey that has no game model: it sends the answers with a level id of -1 and the app
 * version, switches to the map, then regenerates lives.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.gamemodel.LifeManager;
import org.ralmevel.projects.gesturegame.logging.SurveyLogger;

class SurveySkipListener extends ClickListener {

    final SurveyScreen screen;

    SurveySkipListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // -1 is passed as the level id because this path is reached only when the survey event has
        // no model.
        SurveyLogger.getInstance().sendSurveyAnswers(screen.survey.getLogger(), -1,
                screen.app.getAppVersion());
        ScreenManager.getInstance().showScreen(ScreenType.MAP);
        LifeManager.getInstance().regenerateLives();
    }
}
