package org.ralmevel.projects.gesturegame.ui;

import a.a.a_2;
import a.a.m;

/**
 * Advances the owning GridMover when an event of type 8 arrives.
 */
class CloseListener implements m {
    final GridMover owner;

    CloseListener(GridMover owner) {
        this.owner = owner;
    }

    @Override
    public void a(int type, a_2<?> event) {
        switch(type) {
            case 8:
                owner.advance();
            default:
        }
    }
}
