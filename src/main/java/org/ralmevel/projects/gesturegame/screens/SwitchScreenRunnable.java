/*
 * Runs on the render thread once ScreenSwitchAction posts it, after the map's bottom bar has slid
 * out. The capture comes before showScreen, so the frame it reads is still the map's. ScreenUtils
 * reads the current framebuffer into a new texture for the snapshot.
 */
package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Captures the current frame into the map screen's transition snapshot, then shows the target screen.
 */
class SwitchScreenRunnable implements Runnable {

    final ScreenSwitchAction action;

    SwitchScreenRunnable(ScreenSwitchAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.mapScreen.transitionSnapshot = new SpriteDrawable(new Sprite(
                new TextureRegion(
                        ScreenUtils.getFrameBufferTexture())));
        ScreenManager.getInstance().showScreen(
                action.targetScreen);
    }

}
