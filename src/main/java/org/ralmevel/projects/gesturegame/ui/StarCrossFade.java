package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.f.a.b.q;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Stacks an optional overlay on top of a main image and swaps between them by scaling each to or
 * from zero.
 */
class StarCrossFade extends q {

    private final Image mainImage;
    private Image overlayImage;

    public StarCrossFade(Image mainImage, Image overlayImage, float width, float height) {
        this.mainImage = mainImage;
        this.mainImage.c(width, height);
        b(this.mainImage);
        this.mainImage.d(this.mainImage.m() / 2.f, this.mainImage.n() / 2.f);

        if (overlayImage != null) {
            this.overlayImage = overlayImage;
            this.overlayImage.c(width, height);
            // The overlay starts hidden until the first crossFade.
            this.overlayImage.f(0.f);
            b(this.overlayImage);
            this.overlayImage.d(this.overlayImage.m() / 2.f, this.mainImage.n() / 2.f);
        }
    }

    public void crossFade(float duration) {
        if (overlayImage != null) {
            // Which image grows is decided by the main image's current value of s() only. A call
            // made partway through a running fade goes back toward the main image.
            if (mainImage.s() == 1.f) {
                mainImage.a(Actions.c(0f, 0f, duration, Interpolation.s));
                overlayImage.a(Actions.c(1f, 1f, duration, Interpolation.s));
            } else {
                mainImage.a(Actions.c(1f, 1f, duration, Interpolation.s));
                overlayImage.a(Actions.c(0f, 0f, duration, Interpolation.s));
            }
        }
    }
}
