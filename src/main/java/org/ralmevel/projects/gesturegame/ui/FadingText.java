package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.ralmevel.projects.gesturegame.actions.CallbackAction;

/**
 * Text that stays hidden until playEntrance or playPulse runs. The width is passed as the target
 * height of the TextActor.
 */
public class FadingText extends TextActor {

    private final FadeType fadeType;

    public FadingText(String text, FadeType fadeType, float width) {
        super(text, width, true);
        this.fadeType = fadeType;

        // Invisible until played
        this.a(false);

        this.a_(true);
    }

    public void playEntrance() {
        // Does nothing while the entrance is already visible, so repeated calls do not restart the
        // animation.
        if (!this.j()) {
            this.f(0.0f);
            this.a(true);
            if (fadeType == FadeType.FADE_IN_OUT) {
                v().w = 1.0f;
                this.a(Actions.a(
                        Actions.b(
                                Actions.c(1f, 1f, 1f, Interpolation.s),
                                Actions.a(1f, Interpolation.s)
                        ),
                        new CallbackAction(new FadeInOutEnd(this)))
                );
            } else if (fadeType == FadeType.FADE_IN_OUT_SLOW) {
                v().w = 1.0f;
                this.a(Actions.a(
                                Actions.c(1f, 1f, 0.5f, Interpolation.s),
                                Actions.c(0.3f),
                                Actions.b(
                                        Actions.c(2f, 2f, 0.5f, Interpolation.s),
                                        Actions.a(0.5f, Interpolation.s)
                                ),
                                new CallbackAction(new FadeInOutSlowEnd(this)))
                );
            } else if (fadeType == FadeType.FADE_IN) {
                // FADE_IN stays visible afterwards and loops a squash-and-stretch animation
                // indefinitely (repeat -1).
                v().w = 0.f;
                this.a(Actions.a(
                        Actions.b(
                                Actions.c(1f, 1f, 1f, Interpolation.j),
                                Actions.b(1f, Interpolation.j)
                        ),
                        Actions.a(-1,
                                Actions.a(
                                        Actions.c(1.05f, 0.95f, 0.4f, Interpolation.i),
                                        Actions.c(0.95f, 1.05f, 0.4f, Interpolation.i)
                                )
                        )
                ));
            }
        }
    }


    public void playPulse() {
        // Briefly grows the text, then shrinks it to zero and hides it when done.
        this.a(
                Actions.a(
                        Actions.b(
                                Actions.c(1.1f, 1.1f, 0.1f, Interpolation.j),
                                Actions.c(0f, 0f, 1f, Interpolation.k),
                                Actions.a(1f, Interpolation.k)
                        ),
                        new CallbackAction(new PulseEnd(this)))
        );
    }

}
