/*
 * Draws a square background with a label to its right, and over the background the on or off image
 * that matches the toggled flag. Each touch down restarts an animation. On every following draw
 * the current image's radius shrinks by 5 and its alpha rises by 0.1, so over ten frames it
 * shrinks from an enlarged square back to size while fading in.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ToggleButton extends Actor {

    public static final String TAG = ToggleButton.class.getSimpleName();
    final Sprite onSprite;
    final Sprite offSprite;
    Boolean toggled = false;
    /**
     * Package-visible, like the two sprites and the flag, so that ToggleListener can restart the
     * animation.
     */
    float pressRadius = 0f;
    float releaseRadius = 0f;
    private final float width;
    private final float size;
    private final Sprite backgroundSprite;
    private final Sprite label;

    public ToggleButton(Boolean toggled, String title, float toggleSize, Texture background,
                        Texture on, Texture off) {
        setTouchable(Touchable.enabled);
        this.toggled = toggled;
        this.size = toggleSize;
        // The width covers the toggle square plus a gap of a fifth of its size, which matches
        // where draw places the label.
        this.width = toggleSize + toggleSize / 5f;
        this.backgroundSprite = new Sprite(new TextureRegion(background));
        this.onSprite = new Sprite(new TextureRegion(on));
        this.offSprite = new Sprite(new TextureRegion(off));
        label = new RenderedTextSprite(title, 5f, true);

        addListener(new ToggleListener(this));

    }

    private static Vector2 getStageOrigin(Actor actor) {
        return actor.localToStageCoordinates(new Vector2(0, 0));
    }

    void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        // The hit area is local: it spans the toggle size, the gap and the label width, and the
        // toggle size in height.
        if (x > 0 && x < width + label.getWidth() && y > 0 && y < size) {
            return this;
        }
        return null;
    }

    @Override
    public void draw(Batch b, float parentAlpha) {

        b.draw(backgroundSprite, getStageOrigin(this).x, getStageOrigin(this).y, size, size);
        // The label is drawn before its position is updated, so each frame uses the position set
        // during the previous frame.
        label.draw(b);
        label.setPosition(getStageOrigin(this).x + size + (size / 5f), getStageOrigin(this).y + (size / 9f));

        if (toggled) {
            if (pressRadius > 0) {
                pressRadius -= 5;
            }
            // Alpha is raised by 0.1 per frame from the 0 set on touch, up to 1.
            onSprite.getColor().a = Math.min(onSprite.getColor().a + 0.1f, 1f);
            b.setColor(onSprite.getColor());
            // With size 100, the first frame after a touch has radius 45 and draws the image 190
            // pixels square, 45 pixels left of and below the origin.
            b.draw(onSprite, getStageOrigin(this).x - pressRadius, getStageOrigin(this).y - pressRadius, size + (2 * pressRadius),
                    size + (2 * pressRadius));
        } else {
            if (releaseRadius > 0) {
                releaseRadius -= 5;
            }
            offSprite.getColor().a = Math.min(offSprite.getColor().a + 0.1f, 1f);
            b.setColor(offSprite.getColor());
            b.draw(offSprite, getStageOrigin(this).x - releaseRadius, getStageOrigin(this).y - releaseRadius, size + (2 * releaseRadius),
                    size + (2 * releaseRadius));
        }
        // Restoring white keeps later draws in the same batch from taking on the fading alpha.
        b.setColor(Color.WHITE);
    }

}
