package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.ralmevel.projects.gesturegame.actions.RunnableAction;
import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;

// this is like a better image that knows the template and what result was achieved
public class GestureImage extends Image {

    private static final String
            tag = GestureImage.class.getSimpleName();
    // image is always square
    public static final int
            IMAGE_SIZE = (int) (Gdx.graphics.getWidth() * 0.5f);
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
        setSize(IMAGE_SIZE, IMAGE_SIZE);
        // The origin at the centre makes rotation and scaling act around the middle of the image.
        setOrigin(IMAGE_SIZE / 2, IMAGE_SIZE / 2);
        // The resting Y is the screen height, so the image starts just above the visible area.
        this.restingY = Gdx.graphics.getHeight();
        this.fallTriggered = false;
        this.animSpeed = 3;
        // place the image horizontally centered, just above the top of the screen
        resetPosition();
    }

    public void clearChildActions() {

        getActions().clear();
    }

    public void playAnimation() {

        animateDrop();
    }

    // loads the gesture image, flipped and rotated as the template says
    public void loadGestureImage() {

        Texture
                imageTexture = AssetManagement.getInstance().getTexture(Gdx.files.local("GestureImages/" + template.getSourceGesture() + ".loc.png").path());
        // create texture region to flip stuff
        TextureRegion
                gestureRegion = new TextureRegion(imageTexture);
        gestureRegion.flip(template.isFlipHorizontal(), template.isFlipVertical());
        if (template.getRotation() != 0) {

            // Negated so the template's rotation turns the other way from the library's
            // counter-clockwise rotation.
            setRotation(-template.getRotation());
        }
        setDrawable(new TextureRegionDrawable(gestureRegion));
    }

    public void animateDrop() {

        // fraction of the full drop distance that is still left
        float
                fallDivisor = (getHeight() + getY()) / (restingY + getHeight()),
                easedDuration = fallDivisor * animSpeed;
        // drop below the screen, then hand the gesture back to the level manager
        addAction(Actions.sequence(Actions.moveTo(getX(), -getHeight(), easedDuration, Interpolation.linear), new RunnableAction(new NotifyModelRunnable(this, this))));
    }

    public void stopActions() {

        clearActions();
    }

    public GestureTemplate getTemplate() {

        return template;
    }

    public void resetPosition() {

        setPosition(Gdx.graphics.getWidth() / 2f - IMAGE_SIZE / 2f, restingY);
    }

    public void shake() {

        SequenceAction sequence = Actions.sequence(
                Actions.moveBy(getWidth() * 0.2f, 0, 0.1f, Interpolation.exp10),
                Actions.moveBy(-getWidth() * 0.1f, 0, 0.1f, Interpolation.exp10),
                Actions.moveBy(getWidth() * 0.1f, 0, 0.1f, Interpolation.exp10),
                Actions.moveBy(getWidth() * 0.1f, 0, 0.1f, Interpolation.exp10)
        );
        addAction(sequence);
    }

    public GestureResult getResult() {

        return result;
    }

    /*
    Once the image has dropped below half its own height, an extra action is added, only once
    until the image is dismissed.
     */

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
        if (!fallTriggered) {

            // Fires once, when the bottom edge passes below half the image height, until dismiss
            // resets the flag.
            if (getY() < getHeight() / 2f) {

                fallTriggered = true;
                // A fade-out of 1.2 seconds is queued alongside the fall.
                addAction(Actions.fadeOut(animSpeed * 0.4f));
            }
        }
    }

    public void dismiss(boolean atRightSpot) {

        // The image is made fully opaque again before the fail or success path.
        getColor().a = 1;
        fallTriggered = false;
        if (!atRightSpot) {

            // Takes this image off the stage, which also stops the pending drop and its retry notice.
            remove();
        }
        // at right spot on bottom of screen means success animation
        else Gdx.app.postRunnable(new ResetGestureRunnable(this));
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
