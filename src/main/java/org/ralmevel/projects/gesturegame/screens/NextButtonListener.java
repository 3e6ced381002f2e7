package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

class NextButtonListener extends g {

    final SurveyScreen screen;

    NextButtonListener(SurveyScreen screen) {
        this.screen = screen;
    }

    /**
     * Plays the bars' exit animation, then opens the map.
     */
    @Override
    public void b(f event, float x, float y) {
        super.b(event, x, y);
        screen.animateOutThen(new MapNavigateTask(this));
    }
}
