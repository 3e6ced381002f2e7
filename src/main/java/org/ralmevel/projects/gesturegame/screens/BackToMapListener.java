package org.ralmevel.projects.gesturegame.screens;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.m;
import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.f;

/**
 * On release of the back button, fades through the dim overlay and then switches to the map
 * screen.
 */
class BackToMapListener extends g {
    final InfoScreen screen;

    BackToMapListener(InfoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f event, float x, float y) {
        super.b(event, x, y);

        MapSwitchAction run = new MapSwitchAction(this);

        // 0.2 second action on the overlay followed by the screen switch.
        m seq = new m(a_2.a(0.2f), run);
        screen.dimOverlay.a(seq);
    }
}
