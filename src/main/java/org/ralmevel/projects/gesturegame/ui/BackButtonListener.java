/*
 * Keeps a BackButton's Stack drawing either its normal or its hover image. Enter and exit come
 * from BackButton's polygon hit test, so the swap follows that polygon and not the button's
 * rectangle.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// swaps to the hover image on enter and back on exit
class BackButtonListener extends InputListener {

    final BackButton
            owner;

    BackButtonListener(BackButton owner) {

        this.owner = owner;
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {

        super.enter(event, x, y, pointer, fromActor);
        // The image is removed before the other is added, so the normal image is not left drawn
        // underneath the hover image.
        owner.removeActor(owner.backImage);
        owner.addActor(owner.hoverImage);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {

        super.exit(event, x, y, pointer, toActor);
        owner.removeActor(owner.hoverImage);
        owner.addActor(owner.backImage);
    }
}
