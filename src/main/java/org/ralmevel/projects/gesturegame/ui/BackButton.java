package org.ralmevel.projects.gesturegame.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

import org.ralmevel.projects.gesturegame.assets.AssetManagement;

/**
 * Actor group whose touch area is the polygon from the asset, not its bounding box.
 */
public class BackButton extends Stack {

    private static final String
            tag = BackButton.class.getSimpleName();
    // back button texture and hover version
    final Image
            backImage,
            hoverImage;
    // X and Y coordinates of the hit polygon's vertices
    private float[]
            hitXs,
            hitYs;

    public BackButton() {

        // make sure the button can be triggered
        setTouchable(Touchable.enabled);
        // then start with the normal back button
        backImage = AssetManagement.getInstance().getImage("interface/sd__back.png");
        // the image itself takes no touches
        backImage.setTouchable(Touchable.disabled);
        addActor(backImage);
        // Width over height of the source image, so the button keeps the image's proportions.
        float
                aspectRatio = backImage.getWidth() / backImage.getHeight();
        // make the size 9% of screen height
        setHeight(Gdx.graphics.getHeight() * 0.09f);
        // the size of the image is scaled by a certain aspect ratio
        setWidth(aspectRatio * getHeight());
        // load hover image
        hoverImage = AssetManagement.getInstance().getImage("interface/sd__back_hover.png");
        hoverImage.setTouchable(Touchable.disabled);
        // hover listener
        addListener(new BackButtonListener(this));
        // fill up the polygon array with vertex coordinates
        buildHitPolygon();
    }

    // this method populates the two point arrays with polygon vertex coordinates
    private void buildHitPolygon() {

        // load polygon vertex coordinates
        float[] vertices = AssetManagement.getInstance().getPolygonRegion("interface/sd__back_polygon.psh").getVertices();
        // count number of points = number of vertices / 2
        int
                xCounter = (int) (vertices.length / 2f),
                yCounter = (int) (vertices.length / 2f);
        // create float array as long as number of points to hold X and Y data
        hitXs = new float[xCounter];
        // Both arrays have length vertices.length / 2; an odd trailing value goes to the X array
        // only.
        hitYs = new float[yCounter];
        int
                xIndex = 0,
                yIndex = 0;
        // fill arrays up with vertex coordinates
        for (int i = 0; i < vertices.length; i++) {

            // X coordinates are at even indices
            if (i % 2 == 0) {

                // Vertices are scaled by button width over image width and offset by the button's
                // stage position at construction time, so the hit polygon stays where the button
                // was when it was built.
                hitXs[xIndex] = getStagePosition(this).x + vertices[i] / (backImage.getWidth() / getWidth());
                xIndex++;
            }
            // Y coordinates at uneven indices
            else {

                // Y uses the same width-based scale as X, keeping the polygon's proportions.
                hitYs[yIndex] = getStagePosition(this).y + vertices[i] / (backImage.getWidth() / getWidth());
                yIndex++;
            }
        }
    }

    // checks if point lies inside a polygon
    private boolean isPointInside(int corners, float[] x, float[] y, float xUnknown, float yUnknown) {

        // Even-odd ray casting, where each edge crossed to the right of the point flips the
        // result. A point on an edge may land on either side.
        boolean
                inside = false;
        for (int i = 0, j = corners - 1; i < corners; j = i++) {

            // This only holds when the edge spans the point's Y, which also keeps horizontal edges
            // out of the division below.
            if ((y[i] > yUnknown) != (y[j] > yUnknown)) {

                // a ray to the right of the point crosses this edge
                if (xUnknown < (x[j] - x[i]) * (yUnknown - y[i]) / (y[j] - y[i]) + x[i]) {

                    // flip the result
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    // get stage position of an actor
    private static Vector2 getStagePosition (Actor actor) {

        // Converts the local origin to stage coordinates.
        return actor.localToStageCoordinates(new Vector2(0, 0));
    }

    // ONLY hit tests within polygon region
    @Override
    public Actor hit(float x, float y, boolean touchable) {

        // The point is tested against the polygon in the coordinates the caller passes in, while
        // the polygon itself is stored in stage coordinates.
        Actor
                hit;
        // check if touchable
        if (touchable && getTouchable() != Touchable.enabled) {

            hit = null;
        }
        else {

            // hit test within polygon
            if (!isPointInside(hitXs.length, hitXs, hitYs, x, y)) {

                hit = null;
            }
            // good
            else hit = this;
        }
        return hit;
    }
}
