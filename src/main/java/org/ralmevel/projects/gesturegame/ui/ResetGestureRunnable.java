package org.ralmevel.projects.gesturegame.ui;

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
        gestureImage.c().d();
        // move up by half its height while fading and scaling to 1.3 at the same time
        com.badlogic.gdx.f.a.a.m sequence = com.badlogic.gdx.f.a.a.a_2.a(
                com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.b(0, gestureImage.n() / 2f, 0.3f, com.badlogic.gdx.math.d.r),
                        com.badlogic.gdx.f.a.a.a_2.a(0.5f, com.badlogic.gdx.math.d.r),
                        com.badlogic.gdx.f.a.a.a_2.c(1.3f, 1.3f, 0.5f, com.badlogic.gdx.math.d.r))
                ,
                new RunnableAction(new FinishResetRunnable(this))
        );
        gestureImage.a(sequence);
    }
}
