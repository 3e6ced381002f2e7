package org.ralmevel.projects.gesturegame.assets.svg;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.TreeMap;
import java.util.Vector;

/**
 * An AssetManager-interface to load tile layouts and paths.
 *
 * Main purpose is to deliver parsed SVG tile layouts.
 *
 * The svg-Object "Path" is one continuous path, which vertices can be found in
 * the attribute "d".
 *
 * All tiles have an id that has to follow the following pattern:
 * "Yid-Xid".
 */
public class SvgTileLoader extends AsynchronousAssetLoader {

    private static final String TAG = SvgTileLoader.class.getSimpleName();

    /**
     * Holds the result of the async step until loadSync collects it; one load at a time per
     * instance.
     */
    private TilePaths result = null;
    public SvgTileLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName,
            final FileHandle file, AssetLoaderParameters parameter){
        return collectDependencies(fileName, file, (TileLoaderParameter) parameter);
    }

    public Array<AssetDescriptor> collectDependencies(String fileName, FileHandle file,
            TileLoaderParameter parameter) {
        return null;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName,
            FileHandle file, AssetLoaderParameters parameter) {
        loadTilesAsync(manager, fileName, file, (TileLoaderParameter) parameter);
    }

    @Override
    public Object loadSync(AssetManager manager, String fileName,
            FileHandle file, AssetLoaderParameters parameter) {
        return consumeTiles(manager, fileName, file , (TileLoaderParameter) parameter);
    }

    /**
     * Method for parsing the .svg-file directly.
     */
    public TilePaths parseTiles(final FileHandle file) {
        Vector<Vector2> path = null;
        TreeMap<Integer, Vector2> tileMap = new TreeMap<Integer, Vector2>();

        // Any other extension returns a null path and an empty tile list.
        if (file.extension().equals("svg")) {
            // Parse files for elements written by Inkscape.
            //
            // Gets the path and all tiles entities from the file into a data-object.
            //
            // Detailed information about the structures of the SVGs as other
            // elements:
            // The layout consists of several layers and one of them is an entity
            // called "path", which includes the layout of the tiles and the
            // relative position of tiles path as SVG - entities.
            XmlReader xmlReader = new XmlReader();
            try {
                XmlReader.Element svgRoot = xmlReader.parse(file);
                // Get dimension parameters of the svg and scale by the smaller side.
                float width = svgRoot.getFloatAttribute("width", 10.0F);
                float height = svgRoot.getFloatAttribute("height", 50.0F);
                // Both axes are divided by the smaller side, so that side maps to 0..1. For
                // example, 800x400 gives scale 400, and x runs 0..2.
                float scale = (height < width) ? height : width;
                XmlReader.Element tilePathLayer = null;

                // Find the layer labelled "path"; the last one wins
                Array<XmlReader.Element> svgGs = svgRoot.getChildrenByName("g");
                for (XmlReader.Element g : svgGs) {
                    // Groups without the label compare against the empty default and are skipped.
                    if (g.getAttribute("inkscape:label", "").equals("path"))
                        tilePathLayer = g;
                }

                // Skip if this file does not contain a path-layer
                if (tilePathLayer == null) {
                    Gdx.app.error(TAG, "Error #001 - Filename:" + file.toString());
                    // Error returns give a null path, so callers must check getPath() before using
                    // it.
                    return new TilePaths(path, new Vector<Vector2>(tileMap.values()));
                }

                // Transform path from svgPath-entity into Vector<Vector2>.
                XmlReader.Element pathElm = tilePathLayer.getChildByName("path");
                if (pathElm == null) {
                    Gdx.app.error(TAG, "Error #002 - Filename:" + file.toString());
                    return new TilePaths(path, new Vector<Vector2>(tileMap.values()));
                }
                String pathDescription = pathElm.getAttribute("d");
                path = SvgPathParser.parsePath(pathDescription);

                // Normalise path coordinates and flip the y axis.
                for (Vector2 waypoint : path) {
                    waypoint.x = waypoint.x / scale;
                    waypoint.y = ((height - waypoint.y) / scale);
                }

                // Get all tile centers and add them to the tile map, ordered by tile number.
                Array<XmlReader.Element> tiles = tilePathLayer.getChildrenByName("rect");
                for (XmlReader.Element rect : tiles) {
                    // The tile number is taken from the id.
                    String[] tileElement = rect.getAttribute("id").split("-");
                    int rowNumber = Integer.parseInt(tileElement[0]);
                    int columnNumber = Integer.parseInt(tileElement[1]);
                    // Key is row*20+column, so the TreeMap orders tiles row by row. It assumes
                    // column < 20; larger columns collide with the next row and overwrite it. For
                    // example, 1-3 gives 23.
                    int tileNumber = rowNumber * 20 + columnNumber; // 20 tiles in x direction
                    float x = rect.getFloatAttribute("x");
                    // y is flipped from the rect's top edge. The centre then adds half the height,
                    // keeping the original offset direction.
                    float y = height - rect.getFloatAttribute("y");
                    float tileWidth = rect.getFloatAttribute("width");
                    float tileHeight = rect.getFloatAttribute("height");
                    float centerX = tileWidth / 2;
                    float centerY = tileHeight / 2;
                    Vector2 tileCenter = new Vector2((x + centerX) / scale, (y + centerY) / scale);
                    // Duplicate ids replace the earlier tile.
                    tileMap.put(tileNumber, tileCenter);
                }
            } catch (SerializationException e) {
                throw e;
            }
        }
        // Return SVGTiles.
        return new TilePaths(path, new Vector<Vector2>(tileMap.values()));
    }

    public void loadTilesAsync(AssetManager manager, String fileName,
            FileHandle file, TileLoaderParameter parameter) {
        result = parseTiles(file);
    }

    /**
     * Returns the pending result once and then clears it.
     */
    public TilePaths consumeTiles(AssetManager manager, String fileName,
            FileHandle file, TileLoaderParameter parameter) {
        TilePaths it = result;
        result = null;
        return it;
    }

}
