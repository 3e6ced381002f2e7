/*
 * Renders a text into a texture the size of the button image, clips it to the button polygon and
 * draws it with its own PolygonSpriteBatch, ignoring the batch passed to draw. getX and getY
 * report the stored position, and only setPosition also moves the drawn sprite.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A text displayed as polygon sprite.
 *
 */
class TextSprite extends Sprite {

    private final PolygonSprite polySprite;
    private final PolygonSpriteBatch polyBatch;
    private float posX;
    private float posY;

    public TextSprite(String text, PolygonRegion polygonRegion, int x, int y, int width, int height, int textureWidth,
                      int textureHeight, boolean centerLabel) {
        this.posX = x;
        this.posY = y;

        // With a 1000-pixel texture, the centered x for "PLAY" is 500 - 4*1000*0.085/2 = 330,
        // while an uncentered label starts at 500 - 125 = 375.
        float titleX = centerLabel ? (textureWidth / 2f) - ((text.length() * textureWidth * 0.085f) / 2f)
                : (textureWidth / 2f) - (textureWidth / 8f);
        // A 340-pixel-high texture puts the text at y 340 - 100 = 240.
        float titleY = textureHeight - (textureHeight / 3.4f);
        RenderedTextSprite textSprite = new RenderedTextSprite(text.toUpperCase(), 5f, false, titleX, titleY, textureWidth, textureHeight);
        TextureRegion region = textSprite.getRegion();
        region.scroll(textSprite.getTextWidth(), 0);
        region.flip(false, true);
        PolygonRegion scrollablePolyRegion = new PolygonRegion(region, polygonRegion.getVertices(), polygonRegion.getTriangles());
        polySprite = new PolygonSprite(scrollablePolyRegion);
        polySprite.setSize(width, height);
        polySprite.setPosition(x, y);
        polyBatch = new PolygonSpriteBatch();
    }

    @Override
    public void draw(Batch b) {
        polyBatch.begin();
        // The sprite's alpha is also passed as modulation, so it is applied twice: after
        // setAlpha(0.5f) the text draws at 0.25 opacity, while 1 stays fully opaque.
        polySprite.draw(polyBatch, polySprite.getColor().a);
        polyBatch.end();
    }

    /**
     * @return The sprite's X coordinate.
     */
    @Override
    public float getX() {
        return posX;
    }

    @Override
    public float getY() {
        return posY;
    }

    @Override
    public void setAlpha(float a) {
        polySprite.getColor().a = a;
    }

    @Override
    public void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
        polySprite.setPosition(x, y);
    }

    @Override
    public void setX(float x) {
        this.posX = x;
    }

    /**
     * Stores the y position without moving the drawn polygon sprite.
     */
    @Override
    public void setY(float y) {
        this.posY = y;
    }

}
