/*
 * On a click on the survey's back button, plays the survey screen's exit animation and then goes
 * to the map.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SurveyBackListener extends ClickListener {

    final SurveyScreen screen;

    SurveyBackListener(SurveyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The map switch waits until the bars have slid off screen.
        screen.animateOutThen(new MapNavigateTask(this));
    }
}
