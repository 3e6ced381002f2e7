package org.ralmevel.projects.gesturegame.ui;

/**
 * Scroll pane that only scrolls to on-screen targets outside the visible screen area.
 */
public class CenteredScrollPane extends com.badlogic.gdx.f.a.b.e {

    public CenteredScrollPane(com.badlogic.gdx.f.a.b_2 content) {

        super(content);
    }

    // only scrolls when the target position lies outside the screen
    @Override
    public void a(float x, float y, float width, float height, boolean centerHorizontal, boolean centerVertical) {

        // target is at or above the screen height
        if (y >= com.badlogic.gdx.h.b.c()) {

            // The scroll is set so the target sits at mid-screen vertically, and visual and real
            // scroll both jump at once, with no easing.
            j(y - com.badlogic.gdx.h.b.c() / 2f);
            l(y - com.badlogic.gdx.h.b.c() / 2f);
        }
        // target is at or beyond the screen width
        if (x >= com.badlogic.gdx.h.b.b()) {

            // Horizontal scroll is half the target X, not centred on the screen.
            i(x / 2f);
            k(x / 2f);
        }
    }
}
