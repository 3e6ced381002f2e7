package org.ralmevel.projects.gesturegame.ui;

/**
 * Cancel button handler that mirrors FirstButtonListener, including doing nothing on a null
 * action.
 */
class SecondButtonListener extends com.badlogic.gdx.f.a.c.g {

    final DialogPanel
            panel;
    final Runnable
            action;

    SecondButtonListener(DialogPanel panel, Runnable action) {

        this.panel = panel;
        this.action = action;
    }

    @Override
    public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {

        super.b(event, x, y, pointer, button);
        // A null cancel action leaves the dialog open.
        if (action != null) {

            panel.setShown(true);
            action.run();
        }
    }
}
