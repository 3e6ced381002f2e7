/*
 * Last step of DialogPanel's animated hide, run after its one-second delay, which hides the panel
 * and disables its touches.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class FadeOutRunnable implements Runnable {

    final DialogPanel
            panel;
    final float
            savedAlpha,
            savedY;

    FadeOutRunnable(DialogPanel panel, float savedAlpha, float savedY) {

        this.panel = panel;
        this.savedAlpha = savedAlpha;
        this.savedY = savedY;
    }

    @Override
    public void run() {

        // make sure to remove this elements hit area
        panel.setVisible(false);
        panel.setTouchable(Touchable.disabled);
        // restore values
        panel.blackBackground.getColor().a = savedAlpha;
        panel.content.setPosition(0, savedY);
    }
}
