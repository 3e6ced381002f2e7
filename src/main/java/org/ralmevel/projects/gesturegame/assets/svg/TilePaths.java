package org.ralmevel.projects.gesturegame.assets.svg;

import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

/**
 * Entity for passing around tile paths.
 *
 * Contains the tile path and the tiles themselves.
 */
public class TilePaths {

    /**
     * The path and the tile centres, both in the normalised, y-flipped space built by
     * SvgTileLoader.
     */
    private final Vector<Vector2> path;
    private final Vector<Vector2> tiles;

    public TilePaths(Vector<Vector2> path, Vector<Vector2> tiles) {
        this.path = path;
        this.tiles = tiles;
    }

    public Vector<Vector2> getPath() {
        return path;
    }

    public Vector<Vector2> getTiles() {
        return tiles;
    }
}
