package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.h;
import com.badlogic.gdx.math.ab;

class CameraPanTask implements Runnable {

    final GameScreen screen;

    CameraPanTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Places the hand image at a random point within 60% of the width and 75% of the height,
        // then shows it.
        screen.handImage.a(h.b.b() * ab.a(0f, 0.6f), h.b.c() * ab.a(0f, 0.75f));
        screen.handImage.a(true);
    }
}
