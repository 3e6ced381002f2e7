/*
 * Shows a bar that fills from the left as setProgress is called, with a text label above it once
 * the huge font is available. setProgress only stores a pixel width. Each draw crops the texture
 * region to that width and draws the crop at the same fraction of the bar width, so the image is
 * cut off rather than squeezed.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;
import org.ralmevel.projects.gesturegame.assets.FontSize;

public class ProgressBar extends Actor {

    private final Sprite sprite;
    private final TextureRegion region;
    private final float barWidth;
    private final float barHeight;
    private final int textureHeight;
    private final int textureWidth;
    private final String text;

    private int visibleWidth = 0;
    private boolean labelShown = false;

    private RenderedTextSprite label;

    public ProgressBar(String text, Texture texture) {
        textureHeight = texture.getHeight();
        textureWidth = texture.getWidth();
        barWidth = Gdx.graphics.getWidth() / 2f;
        // The bar is half the screen wide and keeps the texture's aspect ratio: a 400x40 texture
        // on an 800-pixel screen gives a bar 400 by 40.
        barHeight = (textureHeight / (float) textureWidth) * barWidth;
        this.text = text;

        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        region = new TextureRegion(texture);
        region.setRegion(0, 0, 0, textureHeight);
        sprite = new Sprite(region);
        sprite.setPosition((Gdx.graphics.getWidth() / 2) - (barWidth / 2f), Gdx.graphics.getHeight() * 0.6f);
        sprite.setSize(barWidth, barHeight);
    }

    @Override
    public void draw(Batch b, float parentAlpha) {

        region.setRegion(0, 0, visibleWidth, textureHeight);
        sprite.setRegion(region);

        float scale = visibleWidth / (float) textureWidth;

        // With textureWidth 400 and visibleWidth 100, scale is 0.25, so a 400-wide bar is drawn
        // 100 wide from its left edge.
        b.draw(sprite, (Gdx.graphics.getWidth() / 2) - (barWidth / 2f), Gdx.graphics.getHeight() * 0.45f, barWidth * scale, barHeight);

        // The label is created once the font is available
        if (AssetManagement.getInstance().getFont(FontSize.HUGE) != null) {
            if (!labelShown) {
                labelShown = true;
                label = new RenderedTextSprite(text, 5f, false);
                label.setPosition((Gdx.graphics.getWidth() / 2) - (label.getWidth() / 2f), Gdx.graphics.getHeight() * 0.51f);
            }

            if (labelShown) {
                label.draw(b);
            }
        }
    }

    /**
     * percent is a fraction: 0.5 on a 400-pixel texture shows 200 pixels, truncated to whole
     * pixels.
     */
    public void setProgress(float percent) {
        visibleWidth = (int) (textureWidth * percent);
    }

}
