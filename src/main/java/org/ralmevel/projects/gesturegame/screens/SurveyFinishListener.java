/*
 * Finishes a survey that came with a game model: it sends the answers under the model's level id
 * and the app version, then opens the success screen for that model.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.ralmevel.projects.gesturegame.logging.SurveyLogger;
import org.ralmevel.projects.gesturegame.screens.events.GameModelAction;

class SurveyFinishListener extends ClickListener {

    final SurveyScreen screen;

    SurveyFinishListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        SurveyLogger.getInstance().sendSurveyAnswers(screen.survey.getLogger(), screen.survey.getModel().getLevelId(),
                screen.app.getAppVersion());

        // SurveyLogger.sendSurveyAnswers is called first, so the answers go out before the screen
        // changes.
        ScreenManager.getInstance().showScreenWithParams(ScreenType.SUCCESS,
                new GameModelAction(screen.survey.getModel()));

    }
}
