/*
 * Handles release on a DialogPanel's first button.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// closes the dialog and runs the action when the button is released
class FirstButtonListener extends ClickListener {

    final DialogPanel
            panel;
    final Runnable
            action;

    FirstButtonListener(DialogPanel panel, Runnable action) {

        this.panel = panel;
        this.action = action;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        super.touchUp(event, x, y, pointer, button);
        // With a null action the release does nothing, so the dialog stays open.
        if (action != null) {

            // hide only queues the slide-out, so the action runs while the panel is still
            // animating away.
            panel.hide(true);
            action.run();
        }
    }
}
