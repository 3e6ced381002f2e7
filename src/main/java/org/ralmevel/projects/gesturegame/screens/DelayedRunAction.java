package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.h;

class DelayedRunAction extends a_2 {

    final SurveyScreen screen;
    final Runnable onComplete;

    DelayedRunAction(SurveyScreen screen, Runnable onComplete) {
        this.screen = screen;
        this.onComplete = onComplete;
    }

    @Override
    public boolean a(float delta) {
        h.a.a(onComplete);
        return true;
    }
}
