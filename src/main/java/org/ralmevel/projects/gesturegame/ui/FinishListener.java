package org.ralmevel.projects.gesturegame.ui;

import a.a.a_2;
import a.a.m;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;

/**
 * On an event of type 8, starts the level, advances the owner, and then moves it to its end point,
 * in that order.
 */
class FinishListener implements m {
    final GridMover owner;

    FinishListener(GridMover owner) {
        this.owner = owner;
    }

    @Override
    public void a(int type, a_2 event) {
        switch(type) {
            case 8:
                LevelManager.getInstance().start();
                owner.advance();
                owner.moveTo(owner.endPoint);
            default:
        }
    }
}
