/*
 * Cancel counterpart of FirstButtonListener for a DialogPanel's second button: on release it
 * starts the animated hide, then runs the cancel action.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondButtonListener extends ClickListener {

    final DialogPanel
            panel;
    final Runnable
            action;

    SecondButtonListener(DialogPanel panel, Runnable action) {

        this.panel = panel;
        this.action = action;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        super.touchUp(event, x, y, pointer, button);
        // A null cancel action makes the release do nothing and keeps the dialog open.
        if (action != null) {

            panel.hide(true);
            action.run();
        }
    }
}
