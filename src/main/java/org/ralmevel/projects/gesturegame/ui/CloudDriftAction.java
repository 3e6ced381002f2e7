/*
 * Runs after each one-second drift step of a cloud and wraps it: once its left edge reaches the
 * map's right edge, it reappears just off the left edge at a random height.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class CloudDriftAction implements Runnable{
    final LevelMapGroup levelMap;
    final Image cloud;

    CloudDriftAction(LevelMapGroup levelMapGroup, Image aCloud) {
        levelMap = levelMapGroup;
        cloud = aCloud;
    }

    @Override
    public void run() {
        // if it has arrived at the end
        if (cloud.getX() >= levelMap.getWidth()) {
            // reposition at the start
            cloud.setPosition(-cloud.getWidth(), MathUtils.random(levelMap.getHeight()));
        }
    }
}
