package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * A simple button that can be enabled or disabled and has a touch state. It draws its button image, a label within
 * the button's polygon, an optional icon and a scrolling shine.
 */
public class GestureButton extends Actor {

    private static final String TAG = GestureButton.class.getName();
    private final Texture texture;
    private final Sprite normalSprite;
    private final Sprite disabledSprite;
    private final Sprite touchSprite;
    private final ShineSprite shine;
    private final Sprite icon;
    private final TextSprite label;
    private boolean enabled = false;
    private final PolygonSpriteBatch batch;
    private boolean touched = false;
    private float[] xs;
    private float[] ys;

    /**
     * @param text
     *            The text shown upfront
     * @param iconTexture
     *            Optional icon, may be null
     * @param shineSpeed
     *            Amount of pixels per second to scroll
     * @param animated
     *            Whether the shine is scrolled and drawn
     * @param enabled
     *            Whether the button starts enabled
     */
    public GestureButton(String text, Texture iconTexture, int shineSpeed, Boolean animated,
                         boolean enabled) {
        // The default state should be clickable
        setTouchable(Touchable.enabled);
        this.enabled = enabled;

        // The button spans the full screen width; the height follows the texture's aspect ratio
        int width = Gdx.graphics.getWidth();
        // The texture to use for drawing. it is later on reused for determining the size of the button.
        texture = AssetManagement.getInstance().getTexture("interface/sd__button_image.png");
        Texture disabledTexture = AssetManagement.getInstance().getTexture(
                "interface/sd__button_disabled.png");
        Texture touchTexture = AssetManagement.getInstance()
                .getTexture("interface/sd__button_touch.png");
        // Height keeps the texture's aspect ratio at full width; for example a 1000x250 texture on
        // a 1080 px screen gives 1080 / 4 = 270.
        int height = (int) (width / ((float) texture.getWidth() / texture.getHeight()));

        // Preparing the button image
        normalSprite = new Sprite(texture);
        normalSprite.setSize(width, height);

        disabledSprite = new Sprite(disabledTexture);
        disabledSprite.setSize(width, height);

        touchSprite = new Sprite(touchTexture);
        touchSprite.setSize(width, height);

        // Preparing the scrolling texture within the shape of the button's inner area.
        PolygonRegion region = AssetManagement.getInstance().getPolygonRegion("interface/sd__button_polygon.psh");
        shine = new ShineSprite(AssetManagement.getInstance().getTexture("interface/sd__shine.png"), region, width,
                height, shineSpeed, animated);

        boolean centerLabel;
        // No icon sprite is created if no icon texture is given.
        if (iconTexture != null) {
            centerLabel = false;
            // The icon and label get the stage origin at construction time; draw moves them again
            // each frame, so the initial values only matter until the first draw.
            icon = new PolygonButtonSprite(iconTexture, (int) getStageOrigin(this).x, (int) getStageOrigin(this).y,
                    width, height);
        } else {
            centerLabel = true;
            icon = null;
        }

        // The label is centered at the button if the button contains no icon.
        label = new TextSprite(text, region, (int) getStageOrigin(this).x, (int) getStageOrigin(this).y, width, height,
                texture.getWidth(), texture.getHeight(), centerLabel);

        /**
         * The batch is used for drawing the polygon sprites.
         **/
        batch = new PolygonSpriteBatch();

        // Vertices are resolved once here, so the hit polygon keeps the stage position the button
        // had at construction and does not follow later moves.
        computeVertices();
    }

    /**
     * A method used for raycasting in a polygon.
     *
     * @param nvert
     *            The number of vertices on the polygon.
     * @param vertx
     *            The x values of the polygon's vertices.
     * @param verty
     *            The y values of the polygon's vertices.
     * @param testx
     *            The test point's x coordinate.
     * @param testy
     *            The test point's y coordinate.
     * @return whether the test point lies inside the polygon
     */
    private boolean isInsidePolygon(final int nvert, final float[] vertx, final float[] verty, final float testx,
                                    final float testy) {
        // Even-odd ray cast: each edge crossed by a horizontal ray to the right of the test point
        // flips the result, so an odd count means inside.
        boolean c = false;
        for (int i = 0, j = nvert - 1; i < nvert; j = i++) {
            // Only edges that straddle testy are tested, which also keeps the division below from
            // running on horizontal edges with equal y values.
            if (((verty[i] > testy) != (verty[j] > testy))
                    && (testx < (vertx[j] - vertx[i]) * (testy - verty[i]) / (verty[j] - verty[i]) + vertx[i])) {
                c = !c;
            }
        }
        return c;
    }

    private static Vector2 getStageOrigin(Actor actor) {
        return actor.localToStageCoordinates(new Vector2(0, 0));
    }

    /**
     * Computes the polygons vertices resolving the relative coordinates of the polygon in world coordinates.
     *
     * Vertex information is stored in the xs,ys float array. This method is not called per frame.
     */
    private void computeVertices() {
        float[] polygonVertices = AssetManagement.getInstance()
                .getPolygonRegion("interface/sd__button_polygon.psh").getVertices();
        // The region's vertices are interleaved as x, y pairs, so each array holds half of them.
        int xsLength = (int) (polygonVertices.length / 2f);
        int ysLength = (int) (polygonVertices.length / 2f);
        xs = new float[xsLength];
        ys = new float[ysLength];

        int xsCounter = 0;
        int ysCounter = 0;
        for (int i = 0; i < polygonVertices.length; i++) {
            if (i % 2 == 0) {
                // Even indices are x values.
                xs[xsCounter] = getStageOrigin(this).x
                        + (polygonVertices[i] / (texture.getWidth() / (float) Gdx.graphics.getWidth()));
                xsCounter++;
            } else {
                ys[ysCounter] = getStageOrigin(this).y
                        + (polygonVertices[i] / (texture.getWidth() / (float) Gdx.graphics.getWidth()));
                ysCounter++;
            }
        }
    }

    /**
     * Overriding this method enables the button to also respond to touch input.
     */
    @Override
    public Actor hit(float x, float y, boolean touch) {
        // A hit only counts for touch queries while both the actor touchable state and the enabled
        // flag allow it.
        if (!touch || getTouchable() == Touchable.disabled || !enabled) {
            return null;
        }

        if (isInsidePolygon(xs.length, xs, ys, x, y)) {
            // The touch sprite is shown only while a pointer is down over the polygon; a miss
            // clears it.
            touched = Gdx.input.isTouched() || Gdx.input.isButtonPressed(Input.Buttons.LEFT);
            return this;
        }
        touched = false;
        return null;
    }

    /**
     * This method is called once per frame and is responsible for drawing the button's sprites.
     *
     * The polygon sprites are drawn with a separate batch, so the given batch is ended meanwhile and begun again
     * afterwards.
     */
    @Override
    public void draw(Batch b, float parentAlpha) {

        // The touch sprite is drawn on top of the normal sprite instead of replacing it.
        if (enabled) {
            normalSprite.draw(b);
            if (touched) {
                touchSprite.draw(b);
            }
        } else {
            disabledSprite.draw(b);
        }
        // The given batch must be ended before another batch begins; the polygon sprites are drawn
        // in between and the given batch is begun again before returning.
        b.end();

        batch.begin();
        label.setPosition(getStageOrigin(this).x, getStageOrigin(this).y);

        // A disabled button draws the label and icon at half alpha.
        if (!enabled) {
            if (icon != null) {
                icon.setAlpha(0.5f);
            }
            label.setAlpha(0.5f);
        } else {
            if (icon != null) {
                icon.setAlpha(1f);
            }
            label.setAlpha(1f);
        }

        label.draw(batch);

        if (icon != null) {
            icon.setPosition(getStageOrigin(this).x, getStageOrigin(this).y);
            icon.draw(batch);
        }

        // The shine is skipped while disabled, so its scroll offset does not advance then.
        if (enabled) {
            shine.setPosition(getStageOrigin(this).x, getStageOrigin(this).y);
            shine.draw(batch);
        }

        batch.end();
        b.begin();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
