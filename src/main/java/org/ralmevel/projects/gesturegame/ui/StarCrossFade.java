/*
 * Stacks a main image and an optional overlay of the same size, both scaled about their centers,
 * and switches between them by scaling. The overlay starts at scale 0. Each crossFade shrinks the
 * shown image to 0 while it grows the other to 1 over the given duration. Without an overlay,
 * crossFade does nothing.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

class StarCrossFade extends Stack {

    private final Image mainImage;
    private Image overlayImage;

    public StarCrossFade(Image mainImage, Image overlayImage, float width, float height) {
        this.mainImage = mainImage;
        this.mainImage.setSize(width, height);
        addActor(this.mainImage);
        // Set after setSize so that the origin is the image center and scaling stays centered.
        this.mainImage.setOrigin(this.mainImage.getWidth() / 2.f, this.mainImage.getHeight() / 2.f);

        if (overlayImage != null) {
            this.overlayImage = overlayImage;
            this.overlayImage.setSize(width, height);
            this.overlayImage.setScale(0.f);
            addActor(this.overlayImage);
            // Uses the main image's height, which equals the overlay's because both were given the
            // same size.
            this.overlayImage.setOrigin(this.overlayImage.getWidth() / 2.f, this.mainImage.getHeight() / 2.f);
        }
    }

    public void crossFade(float duration) {
        if (overlayImage != null) {
            // Which image grows is decided by the main image's current value of getScaleX() only.
            // A call made partway through a running fade goes back toward the main image.
            if (mainImage.getScaleX() == 1.f) {
                mainImage.addAction(Actions.scaleTo(0f, 0f, duration, Interpolation.exp10In));
                overlayImage.addAction(Actions.scaleTo(1f, 1f, duration, Interpolation.exp10In));
            } else {
                mainImage.addAction(Actions.scaleTo(1f, 1f, duration, Interpolation.exp10In));
                overlayImage.addAction(Actions.scaleTo(0f, 0f, duration, Interpolation.exp10In));
            }
        }
    }
}
