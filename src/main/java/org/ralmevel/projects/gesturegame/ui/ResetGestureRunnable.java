package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import org.ralmevel.projects.gesturegame.actions.RunnableAction;

class ResetGestureRunnable implements Runnable {

    final GestureImage
            gestureImage;

    ResetGestureRunnable(GestureImage image) {

        this.gestureImage = image;
    }

    @Override
    public void run() {

        // stop current actions and play the effect for a good result
        gestureImage.getActions().clear();
        // move up by half its height while fading and scaling to 1.3 at the same time
        SequenceAction sequence = Actions.sequence(
                Actions.parallel(Actions.moveBy(0, gestureImage.getHeight() / 2f, 0.3f, Interpolation.exp10),
                        Actions.fadeOut(0.5f, Interpolation.exp10),
                        Actions.scaleTo(1.3f, 1.3f, 0.5f, Interpolation.exp10))
                ,
                new RunnableAction(new FinishResetRunnable(this))
        );
        gestureImage.addAction(sequence);
    }
}
