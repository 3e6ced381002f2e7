/*
 * On an event whose string form is "touchDown", sets the owner's radii to 50 and both image alphas
 * to 0, and flips its toggled flag. Every event is reported handled.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.EventListener;

class ToggleListener implements EventListener {

    final ToggleButton owner;

    ToggleListener(ToggleButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
        if (event.toString().equals("touchDown")) {
            owner.pressRadius = 50;
            owner.releaseRadius = 50;
            owner.onSprite.getColor().a = 0f;
            owner.offSprite.getColor().a = 0f;

            owner.setToggled(!owner.toggled);
        }
        return true;
    }

}
