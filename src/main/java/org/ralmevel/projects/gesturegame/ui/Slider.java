package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

public class Slider extends Actor {

    private static final String TAG = Slider.class.getSimpleName();
    private final float scale;
    private final float barHeight;
    private final float knobWidth;
    private final Sprite barSprite;
    private final Sprite knobSprite;
    private final Sprite hoverKnobSprite;
    private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();
    private float[] trackXs;
    private float[] trackYs;
    private RenderedTextSprite titleLabel;
    private RenderedTextSprite minLabel;
    private RenderedTextSprite maxLabel;
    private String minText;
    private String maxText;
    private float value;
    private boolean inverted;
    private float knobOffset;
    private int index = -1;
    private boolean active = false;
    private boolean pulseUp = false;
    private float pulseScale = 1;
    boolean hovered = false;
    private float trackLength = 600;
    private float titleHeight;

    public Slider(float value, float length, String title, String minLabel, String maxLabel, float titleSize) {
        // Setting the touchable property to enabled is needed to use the touch input.
        setTouchable(Touchable.enabled);
        this.trackLength = length;
        Texture track = AssetManagement.getInstance().getTexture("interface/sd__slider_bar.png");
        Texture knob = AssetManagement.getInstance().getTexture("interface/sd__sliderbutton_enabled.png");
        Texture hoverKnob = AssetManagement.getInstance().getTexture("interface/sd__sliderbutton_hover.png");

        // Scale maps texture pixels to the requested track length; for example a 300 px track at
        // length 600 gives 2.
        this.scale = length / track.getWidth();
        this.barHeight = track.getHeight() * this.scale;
        // The knob width comes from the knob texture's height, since the knob is drawn square.
        this.knobWidth = knob.getHeight() * this.scale;

        this.barSprite = new Sprite(new TextureRegion(track));
        this.knobSprite = new Sprite(new TextureRegion(knob));
        this.hoverKnobSprite = new Sprite(new TextureRegion(hoverKnob));

        setTitle(title, titleSize);
        setMinText(minLabel);
        setMaxText(maxLabel);
        titleHeight = titleLabel.getHeight();

        computeTrackPolygon();

        // The value starts at 0, so a requested start value of 0 returns early and leaves the knob
        // offset at 0 with no listener call.
        setValue(value);

        addListener(new SliderListener(this));
    }

    private void pulseKnob() {
        if (active) {
            // While active the scale bounces between about 0.9 and 1.1 in steps of 0.01 per frame.
            if (pulseScale < 0.9f) {
                pulseUp = true;
            }
            if (pulseScale > 1.1f) {
                pulseUp = false;
            }
            if (pulseUp) {
                pulseScale += (0.01f);
            } else {
                pulseScale -= (0.01f);
            }
        } else {
            pulseScale = 1;
        }
    }

    private void computeTrackPolygon() {

        float[] polygonVertices = AssetManagement.getInstance().getPolygonRegion("interface/sd__slider_polygon.psh").getVertices();

        int xsLength = (int) (polygonVertices.length / 2f);
        int ysLength = (int) (polygonVertices.length / 2f);

        this.trackXs = new float[xsLength];
        this.trackYs = new float[ysLength];

        int xsCounter = 0;
        int ysCounter = 0;

        for (int i = 0; i < polygonVertices.length; i++) {
            if (i % 2 == 0) {
                // Track x values are offset by getX() while y values are not, and both are scaled by
                // scale.
                this.trackXs[xsCounter] = getX() + (polygonVertices[i] * this.scale);
                xsCounter++;
            } else {
                this.trackYs[ysCounter] = polygonVertices[i] * this.scale;
                ysCounter++;
            }

        }
    }

    private void notifyListeners() {
        // Any value change stops the knob pulsing before listeners are called.
        active = false;
        for (ChangeListener listener : changeListeners) {
            listener.changed(new ChangeListener.ChangeEvent(), this);
        }
    }

    /**
     * A method used for raycasting in a polygon.
     *
     * @param nvert The number of vertices on the polygon.
     * @param vertx The x values of the polygon's vertices.
     * @param verty The y values of the polygon's vertices.
     * @param testx The test point's x coordinate.
     * @param testy The test point's y coordinate.
     * @return whether the test point lies inside the polygon
     */
    private boolean isInsidePolygon(final int nvert, final float[] vertx, final float[] verty, final float testx,
                                    final float testy) {
        boolean c = false;
        // Even-odd ray cast, as in the button: each straddled edge crossed to the right of the
        // point flips the result.
        for (int i = 0, j = nvert - 1; i < nvert; j = i++) {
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
     * Setting the value will cause all previously added change listeners to react, unless the value is unchanged.
     *
     * @param value The new value between 0 and 1.
     */
    private void setValue(float value) {
        if (!inverted) {
            if (this.value == value) {
                return;
            }
            this.value = value;
        } else {
            // When inverted the value is stored as 1 minus the knob position; getValue returns the
            // stored answer.
            if (this.value == 1 - value) {
                return;
            }
            this.value = 1 - value;
        }
        // The knob offset uses the requested value, not the stored one, so the knob follows the
        // pointer in either mode.
        knobOffset = (trackLength - knobWidth) * (value);
        notifyListeners();
    }

    public int getIndex() {
        return index;
    }

    public void reset() {
        setActive(true);
        inverted = false;
        // Reset writes the value directly, so no listeners are called.
        value = 0.5f;
        knobOffset = value * (trackLength - knobWidth);
    }

    @Override
    public Actor hit(float x, float y, boolean touch) {
        if (touch && getTouchable() != Touchable.enabled) {
            return null;
        }
        // Without a touched screen or a pressed first button, the slider reports no hit.
        if (!Gdx.input.isTouched() && !Gdx.input.isButtonPressed(Input.Buttons.LEFT)) {
            return null;
        }

        if (isInsidePolygon(this.trackXs.length, this.trackXs, this.trackYs, x, y)) {
            // Set the knob to the pointer's x value, minus half of its width for centering.
            if (Gdx.input.isTouched()) {
                // The offset is clamped to the track so the whole knob stays on it.
                knobOffset = x - (knobWidth / 2f);
                if (knobOffset < 0) {
                    knobOffset = 0;
                }
                if (knobOffset > trackLength - knobWidth) {
                    knobOffset = (trackLength - knobWidth);
                }

                // Dragging to the right end sets the value to exactly 1 and to the left end
                // exactly 0.
                setValue((knobOffset / (trackLength - knobWidth)));
            }
        } else {
            return null;
        }
        return this;
    }

    /**
     * Add a change listener. Listeners are fired in order.
     *
     * @param listener A listener that will be called whenever the bar changes.
     */
    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        barSprite.getColor().a = getColor().a * parentAlpha;
        // The region draw takes the batch colour, so bar and knob fade with it.
        batch.setColor(barSprite.getColor());
        batch.draw(barSprite, getStageOrigin(this).x, getStageOrigin(this).y, trackLength, barHeight);

        titleLabel.setPosition(getStageOrigin(this).x + (trackLength - titleLabel.getWidth()) / 2f,
                getStageOrigin(this).y + this.barHeight);

        titleLabel.draw(batch);

        minLabel.setPosition(getStageOrigin(this).x, getStageOrigin(this).y - (minLabel.getHeight()));
        minLabel.draw(batch);

        maxLabel.setPosition(getStageOrigin(this).x + (trackLength - maxLabel.getWidth()),
                getStageOrigin(this).y - (maxLabel.getHeight()));
        maxLabel.draw(batch);

        if (hovered) {
            hoverKnobSprite.getColor().a = getColor().a;
            batch.draw(hoverKnobSprite,
                    getStageOrigin(this).x + knobOffset, getStageOrigin(this).y, this.barHeight, this.barHeight);
        } else {
            knobSprite.getColor().a = getColor().a;
            // Subtracting half of the scaled size keeps the pulsing knob centered on its unscaled
            // square.
            batch.draw(knobSprite,
                    getStageOrigin(this).x + knobOffset + (this.barHeight * 0.5f) - (this.barHeight * pulseScale * 0.5f),
                    getStageOrigin(this).y + (this.barHeight * 0.5f) - (this.barHeight * pulseScale * 0.5f),
                    this.barHeight * pulseScale,
                    this.barHeight * pulseScale);
        }

        batch.setColor(Color.WHITE);
        // The pulse advances once per drawn frame.
        pulseKnob();
    }

    public void setMinText(String minText) {
        this.minText = minText;
        minLabel = new RenderedTextSprite(this.minText, 3f, true);
    }

    /**
     * Sets the title label above the slider.
     *
     * @param title The title text.
     * @param titleSize The size of the title text.
     */
    public void setTitle(String title, float titleSize) {
        this.titleLabel = new RenderedTextSprite(title, titleSize, true, true,
                (Gdx.graphics.getWidth() * 0.95f), Align.center);
        this.titleHeight = titleLabel.getHeight();
    }

    public void setMaxText(String maxText) {
        this.maxText = maxText;
        maxLabel = new RenderedTextSprite(this.maxText, 3f, true);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setActive(boolean active) {
        this.pulseUp = active;
        this.active = active;
    }

    public void setInverted(boolean inverted) {
        // The label texts are swapped only when the flag changes.
        if (inverted == this.inverted) {
            return;
        }
        String tmp = maxText;
        maxText = minText;
        minText = tmp;

        setMinText(minText);
        setMaxText(maxText);

        this.inverted = inverted;

    }

    @Override
    public float getWidth() {
        return trackLength;
    }

    @Override
    public float getHeight() {
        return this.barHeight;
    }

    public float getValue() {
        return value;
    }

    public boolean isActive() {
        return active;
    }

}
