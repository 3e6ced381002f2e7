package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Scroll pane that only scrolls to on-screen targets outside the visible screen area.
 */
public class CenteredScrollPane extends ScrollPane {

    public CenteredScrollPane(Actor content) {

        super(content);
    }

    // only scrolls when the target position lies outside the screen
    @Override
    public void scrollTo(float x, float y, float width, float height, boolean centerHorizontal, boolean centerVertical) {

        // target is at or above the screen height
        if (y >= Gdx.graphics.getHeight()) {

            // The scroll is set so the target sits at mid-screen vertically, and visual and real
            // scroll both jump at once, with no easing.
            scrollY(y - Gdx.graphics.getHeight() / 2f);
            visualScrollY(y - Gdx.graphics.getHeight() / 2f);
        }
        // target is at or beyond the screen width
        if (x >= Gdx.graphics.getWidth()) {

            // The scroll is set so the target sits at mid-screen horizontally.
            scrollX(x - Gdx.graphics.getWidth() / 2f);
            visualScrollX(x - Gdx.graphics.getWidth() / 2f);
        }
    }
}
