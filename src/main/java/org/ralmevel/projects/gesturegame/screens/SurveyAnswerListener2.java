package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.c.f;

import org.ralmevel.projects.gesturegame.logging.SurveyAnswers;
import org.ralmevel.projects.gesturegame.ui.Slider;

class SurveyAnswerListener2 extends e {

    final SurveyScreen screen;

    SurveyAnswerListener2(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(f event, com.badlogic.gdx.f.a.b_2 actor) {
        if (actor instanceof Slider) {
            Slider slider = (Slider) actor;
            screen.survey.getLogger().submit(new SurveyAnswers(slider.getIndex(), slider.getValue()));
            screen.createNoHeartsDialog();
        }
    }
}
