/*
 * Handles a click on the info screen's back button: it fades the screen's dim overlay out over 0.2
 * seconds, then queues a MapSwitchAction that switches to the map once the fade ends.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackToMapListener extends ClickListener {
    final InfoScreen screen;

    BackToMapListener(InfoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        MapSwitchAction run = new MapSwitchAction(this);

        SequenceAction seq = new SequenceAction(Actions.fadeOut(0.2f), run);
        screen.dimOverlay.addAction(seq);
    }
}
