/*
 * Shows text as an image inside a Container: RenderedTextSprite renders the text to a texture, and
 * the image is sized from that texture's aspect ratio. The height-based constructors set the actor
 * height first, which loadText reads. The wrapping constructor sizes by wrapWidth instead. setText
 * renders the text again in place at the current height.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class TextActor extends Container<Image> {

    private static final String TAG = TextActor.class.getSimpleName();
    private final boolean shadow;

    public TextActor(final String text, final float targetHeight, final boolean shadow) {
        setHeight(targetHeight);
        this.shadow = shadow;

        loadText(text, Align.center);
    }

    public TextActor(final String text, final float targetHeight, final boolean shadow, final int align) {
        setHeight(targetHeight);
        this.shadow = shadow;

        loadText(text, align);
    }

    TextActor(final String text, final float wrapWidth, final boolean shadow, final boolean wrap) {
        this.shadow = shadow;

        loadTextWithWidth(text, wrapWidth, wrap);
    }

    private void loadTextWithWidth(final String text, final float wrapWidth, final boolean wrap) {
        // Always uses the shadow font and a line height of 5 percent of screen height, whatever
        // shadow holds.
        RenderedTextSprite textSprite = new RenderedTextSprite(text, 5, true, wrap, wrapWidth, Align.center);
        TextureRegion textureRegion = new TextureRegion(textSprite.getTexture());
        // getTexture returns the raw frame buffer texture, which is upside down, so it is flipped
        // again here.
        textureRegion.flip(false, true);
        final float fontRatio = (float) textureRegion.getRegionWidth() / textureRegion.getRegionHeight();

        final Image image = new Image(textureRegion);
        image.setSize(getHeight() * fontRatio, getHeight());

        // Cell width is wrapWidth and height follows the ratio. For example, a 1920 by 108 texture
        // and wrapWidth 640 give a height of 36.
        width(wrapWidth).height(wrapWidth / fontRatio);

        setOrigin(getWidth() / 2.f, getHeight() / 2.f);
        setActor(image);
    }


    private void loadText(final String text, final int align) {
        // getHeight, set by the constructor or an earlier call, is passed as the sprite's percent
        // height; only the texture is used after that.
        RenderedTextSprite textSprite = new RenderedTextSprite(text, getHeight(), shadow);

        TextureRegion textureRegion = new TextureRegion(textSprite.getTexture());
        textureRegion.flip(false, true);
        final float fontRatio = (float) textureRegion.getRegionWidth() / textureRegion.getRegionHeight();

        final Image image = new Image(textureRegion);
        // For example, a 400 by 100 texture at height 50 gives a 200 by 50 image.
        image.setSize(getHeight() * fontRatio, getHeight());

        width(image.getWidth()).height(image.getHeight());

        // The width is set before the origin so that the origin is the center that FadingText
        // scales around.
        setWidth(image.getWidth());
        setOrigin(getWidth() / 2.f, getHeight() / 2.f);
        align(align);
        setActor(image);
    }

    /**
     * Leaves the given space below the text in a vertical layout.
     */
    public TextActor withSpacing(final float spacing) {
        padBottom(spacing);
        return this;
    }

    public void setText(final String text) {
        // Alignment goes back to center, whatever the constructor was given.
        loadText(text, Align.center);
    }

}
