/*
 * Starts loading, asynchronously, the level whose index the intro screen stored in levelArgs
 * during applyParams, reaching it through the owning listener.
 */
package org.ralmevel.projects.gesturegame.screens;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;

class StartLevelRunnable implements Runnable {
    final StartClickListener owner;
    StartLevelRunnable(StartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LevelManager.getInstance().loadLevelAsync(owner.screen.levelArgs.getIndex());
    }
}
