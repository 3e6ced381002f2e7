/*
 * Places the hand image at a random point on screen and makes it visible.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

class PlaceHandTask implements Runnable {

    final GameScreen screen;

    PlaceHandTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // x falls in [0, 0.6·width] and y in [0, 0.75·height]; on a 1080×1920 screen that is x up
        // to 648 and y up to 1440.
        screen.handImage.setPosition(Gdx.graphics.getWidth() * MathUtils.random(0f, 0.6f), Gdx.graphics.getHeight() * MathUtils.random(0f, 0.75f));
        screen.handImage.setVisible(true);
    }
}
