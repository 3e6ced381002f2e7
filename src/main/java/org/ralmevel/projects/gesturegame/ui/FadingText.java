/*
 * Animates a hidden text image with scene2d actions. playEntrance runs one of three entrance
 * animations, chosen by the FadeType given at construction, and playPulse shrinks the text and
 * fades it away. The two fading entrances and the pulse end with a Runnable that hides the text
 * again, which lets a later playEntrance call start over. The FADE_IN entrance leaves the text
 * visible and wobbling for good.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.ralmevel.projects.gesturegame.actions.RunnableAction;

/**
 * Text that stays hidden until playEntrance or playPulse runs.
 */
public class FadingText extends TextActor {

    private final FadeType fadeType;

    public FadingText(String text, FadeType fadeType, float targetHeight) {
        super(text, targetHeight, true);
        this.fadeType = fadeType;

        // Invisible until played
        this.setVisible(false);

        // A Container does not use its own scale when drawing unless transform is on, and every
        // animation here works by scaling.
        this.setTransform(true);
    }

    public void playEntrance() {
        // Only a hidden text starts an entrance, so calls made while an entrance runs, or after
        // FADE_IN has finished, do nothing.
        if (!this.isVisible()) {
            this.setScale(0.0f);
            this.setVisible(true);
            // Starts at full alpha and scale 0, then grows to 1 while fading out over the same
            // second before it hides.
            if (fadeType == FadeType.FADE_IN_OUT) {
                getColor().a = 1.0f;
                this.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(1f, 1f, 1f, Interpolation.exp10In),
                                Actions.fadeOut(1f, Interpolation.exp10In)
                        ),
                        new RunnableAction(new FadeInOutEnd(this)))
                );
            } else if (fadeType == FadeType.FADE_IN_OUT_SLOW) {
                getColor().a = 1.0f;
                // Grows to 1 in 0.5 s, holds for 0.3 s, then grows to 2 while fading out in 0.5 s,
                // so it hides after 1.3 s.
                this.addAction(Actions.sequence(
                                Actions.scaleTo(1f, 1f, 0.5f, Interpolation.exp10In),
                                Actions.delay(0.3f),
                                Actions.parallel(
                                        Actions.scaleTo(2f, 2f, 0.5f, Interpolation.exp10In),
                                        Actions.fadeOut(0.5f, Interpolation.exp10In)
                                ),
                                new RunnableAction(new FadeInOutSlowEnd(this)))
                );
            } else if (fadeType == FadeType.FADE_IN) {
                getColor().a = 0.f;
                // Fades in and grows over 1 s. Then repeat(-1) squashes the text between 1.05 by
                // 0.95 and 0.95 by 1.05 forever, at 0.8 s per cycle.
                this.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(1f, 1f, 1f, Interpolation.pow4In),
                                Actions.fadeIn(1f, Interpolation.pow4In)
                        ),
                        Actions.repeat(-1,
                                Actions.sequence(
                                        Actions.scaleTo(1.05f, 0.95f, 0.4f, Interpolation.pow4),
                                        Actions.scaleTo(0.95f, 1.05f, 0.4f, Interpolation.pow4)
                                )
                        )
                ));
            }
        }
    }


    public void playPulse() {
        // There is no visibility check. The sequence runs beside any action already on the actor,
        // so on a wobbling FADE_IN text both actions set the scale.
        this.addAction(
                Actions.sequence(
                        Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.pow4In),
                        Actions.parallel(
                                Actions.scaleTo(0f, 0f, 1f, Interpolation.pow4Out),
                                Actions.fadeOut(1f, Interpolation.pow4Out)
                        ),
                        new RunnableAction(new PulseEnd(this)))
        );
    }

}
