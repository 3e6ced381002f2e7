package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.bl;

/**
 * Captures the current frame into the map screen's transition actor, then shows the target screen.
 */
class SwitchScreenRunnable implements Runnable {

    final ScreenSwitchAction action;

    SwitchScreenRunnable(ScreenSwitchAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        // The capture must come before showScreen so it holds the map as it last looked.
        action.mapScreen.transitionActor = new com.badlogic.gdx.f.a.c.q(new Sprite(
                new TextureRegion(
                        bl.a())));
        ScreenManager.getInstance().showScreen(
                action.targetScreen);
    }

}
