/*
 * Runs after a GestureImage has fallen below the screen and passes that gesture to LevelManager to
 * be retried.
 */
package org.ralmevel.projects.gesturegame.ui;

import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;

class NotifyModelRunnable implements Runnable {

    final GestureImage
        owner,
        gesture;

    NotifyModelRunnable(GestureImage owner, GestureImage gesture) {

        this.owner = owner;
        this.gesture = gesture;
    }

    @Override
    public void run() {

        // inform manager that the image needs to be retried
        LevelManager.getInstance().retryGesture(gesture);
    }
}
