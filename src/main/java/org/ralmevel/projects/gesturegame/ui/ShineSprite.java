/*
 * Clips a repeating shine texture to a given polygon and scrolls it horizontally. It draws with
 * its own PolygonSpriteBatch, whatever batch is passed in. When animated, each draw moves the
 * region left by speed times the frame time, rebuilds the polygon region and draws at the position
 * last given to setPosition.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

class ShineSprite extends Sprite {

    private final PolygonSprite sprite;
    private final PolygonSpriteBatch batch;
    private final Texture texture;
    private int offset = 0;
    private final int speed;
    private final boolean animated;
    private TextureRegion region;
    private PolygonRegion polyRegion;

    public ShineSprite(Texture texture, PolygonRegion polygonRegion, int width, int height, int speed,
                       boolean animated) {
        this.speed = speed;
        this.animated = animated;
        this.texture = texture;
        // The scrolling texture starts at a random offset.
        this.offset = MathUtils.random(0, 1000);
        polyRegion = new PolygonRegion(prepareRegion(), polygonRegion.getVertices(), polygonRegion.getTriangles());
        sprite = new PolygonSprite(polyRegion);
        sprite.setSize(width, height);
        batch = new PolygonSpriteBatch();
    }

    private TextureRegion prepareRegion() {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Repeat wrapping lets a region that starts at any offset still span a full texture width,
        // filling the part past the right edge with the texture's start.
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        region = new TextureRegion(texture, offset, 0, texture.getWidth(), texture.getHeight());
        region.flip(false, true);
        return region;
    }

    private void scroll() {
        // The compound assignment truncates to int, so a step of 0.48 pixels turns an offset of
        // 500 into 499, while a speed of 0 leaves it in place.
        offset -= Gdx.graphics.getDeltaTime() * speed;
        // Wrap around once the offset becomes negative
        if (offset < 0) {
            // Under repeat wrapping, an offset of the texture width shows the same image as offset
            // 0.
            offset = texture.getWidth();
        }
        region.setRegion(offset, 0, texture.getWidth(), texture.getHeight());
        // A PolygonRegion computes its texture coordinates when it is built, so it is recreated
        // after the region moves.
        polyRegion = new PolygonRegion(region, polyRegion.getVertices(), polyRegion.getTriangles());
        sprite.setRegion(polyRegion);
    }

    /**
     * Render the final sprite if it is animated. To this end it is scrolled first and then drawn.
     */
    @Override
    public void draw(Batch b) {
        if (animated) {
            scroll();

            batch.begin();
            sprite.draw(batch);
            batch.end();
        }
    }

    @Override
    public void setPosition(float x, float y) {
        sprite.setPosition(x, y);
    }

}
