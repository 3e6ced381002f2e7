package org.ralmevel.projects.gesturegame.ui;

class FinishResetRunnable implements Runnable {

    final ResetGestureRunnable owner;

    FinishResetRunnable(ResetGestureRunnable owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        // Takes the image off the stage and restores alpha and scale so it can be reused. Position is
        // left where it is.
        owner.gestureImage.remove();
        owner.gestureImage.getColor().a = 1;
        owner.gestureImage.setScale(1f);
    }
}
