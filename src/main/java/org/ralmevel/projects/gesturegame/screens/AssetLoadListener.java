package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.graphics.a.g.c_2;
import com.badlogic.gdx.graphics.a.g.d;

/**
 * Both load callbacks ignore their descriptors.
 */
class AssetLoadListener implements d {

    final GameScreen screen;

    AssetLoadListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(c_2 desc) {
    }

    @Override
    public void b(c_2 desc) {

    }
}
