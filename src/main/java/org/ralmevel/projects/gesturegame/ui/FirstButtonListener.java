package org.ralmevel.projects.gesturegame.ui;

// closes the dialog and runs the action when the button is released
class FirstButtonListener extends com.badlogic.gdx.f.a.c.g {

    final DialogPanel
            panel;
    final Runnable
            action;

    FirstButtonListener(DialogPanel panel, Runnable action) {

        this.panel = panel;
        this.action = action;
    }

    @Override
    public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {

        super.b(event, x, y, pointer, button);
        // With a null action the button does nothing; it does not even close the dialog.
        if (action != null) {

            // The dialog starts closing before the action runs.
            panel.setShown(true);
            action.run();
        }
    }
}
