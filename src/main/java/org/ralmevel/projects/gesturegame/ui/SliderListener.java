/*
 * Marks the owning slider hovered while events read "touchDown" or "touchDragged", clears it on
 * any other event, and reports every event handled.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.EventListener;

class SliderListener implements EventListener {

    final Slider owner;

    SliderListener(Slider owner) {
        this.owner = owner;
    }

    @Override
    public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
        owner.hovered = event.toString().equals("touchDown") || event.toString().equals("touchDragged");
        return true;
    }
}
