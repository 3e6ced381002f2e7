package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Shows a pre-rendered text texture as an Image inside a Container.
 */
public class TextActor extends Container<Image> {

    private static final String TAG = TextActor.class.getSimpleName();
    private final boolean shadow;

    public TextActor(final String text, final float targetHeight, final boolean shadow) {
        e(targetHeight);
        this.shadow = shadow;

        loadText(text, Align.center);
    }

    public TextActor(final String text, final float targetHeight, final boolean shadow, final int align) {
        e(targetHeight);
        this.shadow = shadow;

        loadText(text, align);
    }

    /**
     * Wrapped variant: it always renders with shadow and at 5 percent height, whatever the shadow
     * argument says.
     */
    TextActor(final String text, final float wrapWidth, final boolean shadow, final boolean wrap) {
        this.shadow = shadow;

        loadTextWithWidth(text, wrapWidth, wrap);
    }

    private void loadTextWithWidth(final String text, final float wrapWidth, final boolean wrap) {
        TextSprite2 textSprite2 = new TextSprite2(text, 5, true, wrap, wrapWidth, Align.center);
        TextureRegion textureRegion = new TextureRegion(textSprite2.getTexture());
        // Undoes the flip the frame buffer left in the texture.
        textureRegion.flip(false, true);
        final float fontRatio = (float) textureRegion.getRegionWidth() / textureRegion.getRegionHeight();

        final Image image = new Image(textureRegion);
        image.c(n() * fontRatio, n());

        // Sizes the container from wrapWidth using the text aspect ratio, so the height equals
        // wrapWidth divided by fontRatio.
        i(wrapWidth).j(wrapWidth / fontRatio);

        d(m() / 2.f, n() / 2.f);
        d(image);
    }


    private void loadText(final String text, final int align) {
        // Renders the text with the container height set in the constructor used as the target
        // height percentage.
        TextSprite2 textSprite2 = new TextSprite2(text, n(), shadow);

        TextureRegion textureRegion = new TextureRegion(textSprite2.getTexture());
        textureRegion.flip(false, true);
        final float fontRatio = (float) textureRegion.getRegionWidth() / textureRegion.getRegionHeight();

        final Image image = new Image(textureRegion);
        image.c(n() * fontRatio, n());

        // Fits the container to the image, whose width is height times the aspect ratio of the
        // text.
        i(image.m()).j(image.n());

        d(image.m());
        d(m() / 2.f, n() / 2.f);
        c(align);
        d(image);
    }

    public void setText(final String text) {
        loadText(text, Align.center);
    }

}
