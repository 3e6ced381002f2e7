/*
 * Renders a string once into an offscreen FrameBuffer with the shared huge font, with or without
 * shadow, and draws it through an inner Sprite that wraps the buffer's texture. Each constructor
 * calls a render method, which sets the width and height fields to the buffer's pixel size;
 * applyScale then turns those into the displayed size. Drawing, sizing and positioning calls go to
 * the inner sprite, not to the inherited Sprite state.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Align;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.assets.FontSize;

public class RenderedTextSprite extends Sprite {

    /**
     * Holds the rendered texture and the displayed size and position; the overrides below read and
     * write it.
     */
    private final Sprite sprite;
    private final boolean shadow;
    private final float targetHeight;
    private TextureRegion region;
    private SpriteBatch batch;
    /**
     * width and height first hold the buffer's pixel size from the render method, then the
     * displayed size after applyScale.
     */
    private float x, y, width, height;

    /**
     * Kept referenced because its color buffer texture backs region and sprite.
     */
    private FrameBuffer frameBuffer;
    private float textWidth;

    /**
     * Unwrapped text at origin. targetHeight is a percentage of Gdx.graphics.getHeight(), and width
     * follows the rendered aspect ratio.
     */
    public RenderedTextSprite(String text, float targetHeight, boolean shadow) {
        x = 0.0f;
        y = 0.0f;

        this.targetHeight = targetHeight;
        this.shadow = shadow;

        // Render text
        if (this.shadow) {
            this.region = renderText(AssetManagement.getInstance().getShadowFont(FontSize.HUGE), text);
        } else {
            this.region = renderText(AssetManagement.getInstance().getFont(FontSize.HUGE), text);
        }

        sprite = new Sprite(region);
        sprite.setPosition(x, y);

        // Apply size
        applyScale(this.targetHeight, false);
    }

    /**
     * Draws the text at x, y inside a widthP by heightP buffer, then also places the sprite at x,
     * y. applyScale keeps the ratio of widthP to heightP, not the ratio of the text itself.
     */
    public RenderedTextSprite(String text, float targetHeight, boolean shadow, float x, float y, float widthP, float heightP) {
        this.shadow = shadow;
        this.targetHeight = targetHeight;


        this.region = renderTextAt(
                this.shadow ? AssetManagement.getInstance().getShadowFont(FontSize.HUGE) : AssetManagement.getInstance().getFont(FontSize.HUGE),
                text,
                x, y,
                widthP, heightP);

        this.x = x;
        this.y = y;
        this.width = widthP;
        this.height = heightP;

        sprite = new Sprite(region);
        sprite.setPosition(this.x, this.y);

        // Apply size
        applyScale(this.targetHeight, false);
    }

    /**
     * Wrapped text. targetHeight sets the font's line height as a percent of screen height, and
     * the sprite keeps the buffer's pixel size. Both branches make the same call because the font
     * is chosen inside it. x and y keep their default of 0.
     */
    public RenderedTextSprite(String text, float targetHeight, boolean shadow, boolean wrap, float wrapWidth, int centering) {
        this.shadow = shadow;
        this.targetHeight = targetHeight;

        // Render text
        if (this.shadow) {
            this.region = renderWrappedText(
                    this.shadow ? AssetManagement.getInstance().getShadowFont(FontSize.HUGE) : AssetManagement.getInstance().getFont(FontSize.HUGE),
                    text,
                    wrap,
                    wrapWidth,
                    centering,
                    targetHeight);
        } else {
            this.region = renderWrappedText(
                    this.shadow ? AssetManagement.getInstance().getShadowFont(FontSize.HUGE) : AssetManagement.getInstance().getFont(FontSize.HUGE),
                    text,
                    wrap,
                    wrapWidth,
                    centering,
                    targetHeight);
        }

        sprite = new Sprite(region);
        sprite.setPosition(x, y);

        // Apply size
        applyScale(this.targetHeight, true);
    }

    private TextureRegion renderText(final BitmapFont font, final String text) {
        // fontHeight is read only when wrap is true, so the 1 here has no effect.
        return renderWrappedText(font, text, false, Gdx.graphics.getWidth(), Align.left, 1.f);
    }

    private TextureRegion renderTextAt(final BitmapFont font, final String text, final float x, final float y, float widthP, float heightP) {

        // Font scale is 1 for multi-line text and 2 for a single line. Unlike in
        // renderWrappedText, this scale is not reset before returning, so it carries over to the
        // next use of the shared font.
        if (text.contains("\n")) {
            font.getData().setScale(1);
        } else {
            font.getData().setScale(2);
        }

        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, (int) widthP, (int) heightP, false);
        final Texture fbTexture = frameBuffer.getColorBufferTexture();
        fbTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        final TextureRegion textureRegion = new TextureRegion(fbTexture);

        // Set up position and view offsets for cameraVB
        final Matrix4 cameraVB = new Matrix4();
        cameraVB.setToOrtho2D(
                0, 0,
                frameBuffer.getWidth(), frameBuffer.getHeight());

        batch = new SpriteBatch();
        batch.setProjectionMatrix(cameraVB);

        // Render text
        frameBuffer.begin();
        batch.begin();
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // font.draw puts the top of the first line at y, in buffer pixels counted up from the
        // bottom.
        font.draw(batch, text, x, y);
        batch.end();
        frameBuffer.end();

        batch.dispose();
        // FrameBuffer color textures are upside down relative to TextureRegion coordinates, so the
        // region is flipped vertically.
        textureRegion.flip(false, true);
        return textureRegion;
    }

    private TextureRegion renderWrappedText(final BitmapFont font, final String text, final boolean wrap, final float wrapWidth,
                                            final int centering, final float fontHeight) {
        final GlyphLayout glyphLayout;
        int xAdjust = 0;
        if (wrap) {
            // Scales the font so one line is fontHeight percent of Gdx.graphics.getHeight().
            // For example, 5 percent of 1080 is 54, so with a 100-pixel line height the scale is
            // 0.54.
            final float scale = (fontHeight / 100) * Gdx.graphics.getHeight() / font.getLineHeight();
            font.getData().setScale(scale);
            glyphLayout = new GlyphLayout(font, text.toUpperCase(), Color.WHITE, wrapWidth, centering, true);
            // The wrapped buffer spans the whole screen width, not wrapWidth.
            width = Gdx.graphics.getWidth();
            // Compensate starting point
            xAdjust = (int) (font.getLineHeight() / 2);
        } else {
            // The unwrapped layout uses whatever scale the font has at this moment, and the buffer
            // is exactly as wide as the text.
            glyphLayout = new GlyphLayout(font, text.toUpperCase());
            width = glyphLayout.width;
        }

        // Adds half a line height as a margin. For example, a 100-pixel layout with 60-pixel lines
        // gives a 130-pixel buffer.
        height = glyphLayout.height + font.getLineHeight() / 2;
        textWidth = width;

        // Create a frame buffer for text rendering
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, (int) width, (int) height, false);
        final Texture fbTexture = frameBuffer.getColorBufferTexture();
        fbTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        final TextureRegion textureRegion = new TextureRegion(fbTexture);

        // Set up position and view offsets for cameraVB
        final Matrix4 cameraVB = new Matrix4();
        // Maps one unit to one buffer pixel, with the origin at the bottom-left corner.
        cameraVB.setToOrtho2D(
                0, 0,
                frameBuffer.getWidth(), frameBuffer.getHeight());

        batch = new SpriteBatch();
        batch.setProjectionMatrix(cameraVB);

        // Render text
        frameBuffer.begin();
        batch.begin();
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The layout draws downward from y, so the first line starts a sixth of a line below the
        // top edge. Wrapped text is also shifted right by xAdjust.
        font.draw(batch, glyphLayout, xAdjust, height - font.getLineHeight() / 6);
        batch.end();
        frameBuffer.end();

        // The font is shared through AssetManagement, so its scale goes back to 1 for other users.
        font.getData().setScale(1.0f);

        // Only the batch is disposed; the frame buffer has to stay alive because its texture is
        // returned.
        batch.dispose();
        textureRegion.flip(false, true);
        return textureRegion;
    }

    /**
     * When wrap is false, this keeps the width-to-height ratio of the rendered buffer and sets
     * height to a percentage of Gdx.graphics.getHeight(). A zero-height buffer would divide by zero
     * here.
     */
    private void applyScale(final float height, final boolean wrap) {
        // Apply size
        if (!wrap) {
            // For a 400 by 100 buffer and height 5 on a 1080-pixel screen: ratio 4, height 54,
            // width 216.
            final float ratio = width / this.height;
            this.height = (height / 100.f) * Gdx.graphics.getHeight();
            width = ratio * this.height;
        }
        // When wrap is true, the sprite keeps the buffer's pixel size.
        sprite.setSize(width, this.height);
    }

    /*
    Getters
     */
    public float getTextWidth() {
        // Buffer width before scaling: the laid-out text width, or the screen width for wrapped
        // text.
        return textWidth;
    }

    public TextureRegion getRegion() {
        // A new region over the whole texture, without the vertical flip applied to region.
        return new TextureRegion(sprite.getTexture());
    }

    /*
    Sprite interface
     */
    @Override
    public void draw(final Batch batch) {
        sprite.draw(batch);
    }

    @Override
    public float getHeight() {
        // Returns the field, which applyScale and setSize keep equal to the sprite's height.
        return height;
    }

    @Override
    public Texture getTexture() {
        return sprite.getTexture();
    }

    @Override
    public float getWidth() {
        return sprite.getWidth();
    }

    @Override
    public void setPosition(final float x, final float y) {
        this.x = x;
        this.y = y;
        sprite.setPosition(x, y);
    }

    @Override
    public void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
        sprite.setSize(width, height);
    }
}
