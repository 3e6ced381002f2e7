/*
 * Sprite subclass that draws a texture through a polygon shape loaded from a polygon file, so only
 * the area inside the polygon appears. Drawing and positioning go to an inner PolygonSprite,
 * rendered with this object's own PolygonSpriteBatch and that batch's own projection. The batch
 * passed to draw is not used.
 */
package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonRegionLoader;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

class PolygonButtonSprite extends Sprite {

    private final PolygonSprite polygonSprite;
    private final Texture texture;
    final private PolygonSpriteBatch polyBatch;

    public PolygonButtonSprite(Texture texture, int x, int y, int width, int height) {

        this.texture = texture;

        TextureRegion textureRegion = createRegion();


        // The polygon file's shape is applied over the full texture region built by createRegion.
        PolygonRegion polyReg = new PolygonRegionLoader().load(textureRegion, Gdx.files.internal("interface/sd__button_polygon.psh"));


        polygonSprite = new PolygonSprite(polyReg);


        polygonSprite.setSize(width, height);
        polygonSprite.setPosition(x, y);
       polyBatch = new PolygonSpriteBatch();
    }
    private TextureRegion createRegion() {
        // Filter and wrap are set on the texture object passed in, so every other user of that
        // texture sees them too.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        TextureRegion textureRegion = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
        textureRegion.flip(false, false);
        return textureRegion;
    }

    @Override
    public void draw(Batch spriteBatch) {


        // Each draw call begins and ends the private batch, a separate flush per button.
        polyBatch.begin();

        polygonSprite.draw(polyBatch);

        polyBatch.end();
    }


    @Override
    public void setPosition(float x, float y) {
        // Only the inner polygon sprite moves; the Sprite's own x and y stay unchanged.
        polygonSprite.setPosition(x, y);

    }


}
