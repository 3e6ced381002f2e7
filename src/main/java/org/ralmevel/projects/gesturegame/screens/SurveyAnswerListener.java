/*
 * Records each survey slider change as an answer in the current survey's logger, then asks the
 * screen to recheck its next button.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.ralmevel.projects.gesturegame.logging.SurveyAnswers;
import org.ralmevel.projects.gesturegame.ui.Slider;

class SurveyAnswerListener extends ChangeListener {

    final SurveyScreen screen;

    SurveyAnswerListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Change events from any actor that is not a Slider are ignored.
        if (actor instanceof Slider) {
            Slider slider = (Slider) actor;
            // The answer pairs the question id that setQuestion stored as the slider's index with
            // the slider's current value.
            screen.survey.getLogger().addAnswer(new SurveyAnswers(slider.getIndex(), slider.getValue()));
            screen.updateNextButton();
        }
    }
}
