package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;

// this is like a better image that knows the template and what result was achieved
public class GestureImage extends com.badlogic.gdx.f.a.b.d {

    private static final String
            tag = GestureImage.class.getSimpleName();
    // image is always square
    public static final int
            IMAGE_SIZE = (int) (com.badlogic.gdx.h.b.b() * 0.5f);
    // template and result of a played gesture
    private final GestureTemplate
            template;
    private GestureResult
            result;
    // control variables for fall animation
    private final float
            restingY;
    private boolean
            fallTriggered;
    private final int
            animSpeed;

    public GestureImage(GestureTemplate template) {

        this.template = template;
        result = GestureResult.NOT_PERFORMED;
        c(IMAGE_SIZE, IMAGE_SIZE);
        // The origin at the centre makes rotation and scaling act around the middle of the image.
        d(IMAGE_SIZE / 2, IMAGE_SIZE / 2);
        // The resting Y is the screen height, so the image starts just above the visible area.
        this.restingY = com.badlogic.gdx.h.b.c();
        this.fallTriggered = false;
        this.animSpeed = 3;
        // place the image horizontally centered, just above the top of the screen
        resetPosition();
    }

    public void clearChildActions() {

        c().d();
    }

    public void playAnimation() {

        animateDrop();
    }

    // loads the gesture image, flipped and rotated as the template says
    public void loadGestureImage() {

        com.badlogic.gdx.graphics.w
                imageTexture = AssetManagement.getInstance().getTexture(com.badlogic.gdx.h.e.c("GestureImages/" + template.getSourceGesture() + ".loc.png").f());
        // create texture region to flip stuff
        TextureRegion
                gestureRegion = new TextureRegion(imageTexture);
        gestureRegion.flip(template.isFlipHorizontal(), template.isFlipVertical());
        if (template.getRotation() != 0) {

            // Negated so the template's rotation turns the other way from the library's
            // counter-clockwise rotation.
            g(-template.getRotation());
        }
        a(new com.badlogic.gdx.f.a.c.r(gestureRegion));
    }

    public void animateDrop() {

        // fraction of the full drop distance that is still left
        float
                fallDivisor = (n() + l()) / (restingY + n()),
                easedDuration = fallDivisor * animSpeed;
        // drop below the screen, then hand the gesture back to the level manager
        a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.a(k(), -n(), easedDuration, com.badlogic.gdx.math.d.a), new RunnableAction(new NotifyModelRunnable(this, this))));
    }

    public void removeFromStage() {

        d();
    }

    public GestureTemplate getTemplate() {

        return template;
    }

    public void resetPosition() {

        a(com.badlogic.gdx.h.b.b() / 2f - IMAGE_SIZE / 2f, restingY);
    }

    public void shake() {

        com.badlogic.gdx.f.a.a.m sequence = com.badlogic.gdx.f.a.a.a_2.a(
                com.badlogic.gdx.f.a.a.a_2.b(m() * 0.2f, 0, 0.1f, com.badlogic.gdx.math.d.r),
                com.badlogic.gdx.f.a.a.a_2.b(-m() * 0.1f, 0, 0.1f, com.badlogic.gdx.math.d.r),
                com.badlogic.gdx.f.a.a.a_2.b(m() * 0.1f, 0, 0.1f, com.badlogic.gdx.math.d.r),
                com.badlogic.gdx.f.a.a.a_2.b(m() * 0.1f, 0, 0.1f, com.badlogic.gdx.math.d.r)
        );
        a(sequence);
    }

    public GestureResult getResult() {

        return result;
    }

    /*
    Once the image has dropped below half its own height, an extra action is added, only once
    until the image is dismissed.
     */

    @Override
    public void a(Batch batch, float parentAlpha) {

        super.a(batch, parentAlpha);
        if (!fallTriggered) {

            // Fires once, when the bottom edge passes below half the image height, until dismiss
            // resets the flag.
            if (l() < n() / 2f) {

                fallTriggered = true;
                // A delay of 1.2 seconds is queued alongside the fall.
                a(com.badlogic.gdx.f.a.a.a_2.a(animSpeed * 0.4f));
            }
        }
    }

    public void dismiss(boolean atRightSpot) {

        // The image is made fully opaque again before the fail or success path.
        v().w = 1;
        fallTriggered = false;
        if (!atRightSpot) {

            // Clears this image's actions, which also stops the pending drop and its retry notice.
            a();
        }
        // at right spot on bottom of screen means success animation
        else com.badlogic.gdx.h.a.a(new ResetGestureRunnable(this));
    }

    public void setResultFromScore(float score) {

        // The bands are: below 0.5 is FAIL, 0.5 to under 0.7 is OK, 0.7 to under 0.9 is GOOD, and
        // 0.9 and above is EXCELLENT.
        if (score < 0.5f) result = GestureResult.FAIL;
        else if (score < 0.7f) result = GestureResult.OK;
        else if (score < 0.9f) result = GestureResult.GOOD;
        else result = GestureResult.EXCELLENT;
    }
}
