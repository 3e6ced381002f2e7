/*
 * Immutable holder of a loaded SVG shape: its name, its width and height, and its path points.
 * getPoints returns the stored Vector itself, so a change made by one caller is seen by every
 * holder of the shape.
 */
package org.ralmevel.projects.gesturegame.assets.svg;

import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

public class SvgShape {
    private final String name;
    private final float width;
    private final float height;
    private final Vector<Vector2> points;

    public SvgShape(String name, float width, float height, Vector<Vector2> points){
        this.name = name;
        this.width = width;
        this.height = height;
        this.points = points;
    }

    public String getName(){
        return name;
    }

    public Vector<Vector2> getPoints(){
        return points;
    }

    public float getWidth(){
        return width;
    }

    public float getHeight(){
        return height;
    }
}
