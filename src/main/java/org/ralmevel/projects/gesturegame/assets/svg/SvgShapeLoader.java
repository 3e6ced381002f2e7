/*
 * Plugs SVG shape files into libGDX's AssetManager as an asynchronous loader. The manager calls
 * getDependencies, then loadAsync off the render thread, then loadSync on it. The typed methods
 * behind those calls parse the file into pendingShape, then hand the shape over and clear the
 * field. That one field carries the result between the two calls, so a loader instance handles one
 * shape load at a time.
 */
package org.ralmevel.projects.gesturegame.assets.svg;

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

import java.util.Vector;

public class SvgShapeLoader extends AsynchronousAssetLoader {

    /**
     * Filled by loadShapeAsync and emptied by consumeShape, so it is null between loads.
     */
    private SvgShape pendingShape = null;

    /**
     * Returns a shape with zero size and null points when the extension is not "svg"; a file that
     * cannot be read or parsed fails the load.
     */
    private SvgShape parseShape(FileHandle file, String filename){
        float width=0;
        float height=0;
        Vector<Vector2> shapePoints = null;
        // The check is case-sensitive, so a file ending in ".SVG" takes the empty-shape path.
        if (file.extension().equals("svg")) {
            XmlReader xmlReader = new XmlReader();
            try {
                //Parse xml svg file and extract the points of the path from it. Default scale is 100x100.
                XmlReader.Element root = xmlReader.parse(file);
                width = root.getFloatAttribute("width", 100.0F);
                height = root.getFloatAttribute("height", 100.0F);
                // The path is looked up as a direct child of the root and, failing that, inside
                // the first "g" child. With neither present, getChildByName returns null and the
                // next dereference throws.
                XmlReader.Element pathElm = root.getChildByName("path");
                if (pathElm == null) {
                    XmlReader.Element pathGroup = root.getChildByName("g");
                    pathElm = pathGroup.getChildByName("path");
                }
                String shapePath = pathElm.getAttribute("d");
                // filename only labels the parser's error log lines.
                shapePoints = SvgPathParser.parsePath(shapePath, filename);
            } catch (SerializationException e) {
                throw e;
            }
        }
        return new SvgShape(filename,width,height, shapePoints);
    }

    public SvgShapeLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    public Array<AssetDescriptor> collectDependencies(String fileName, FileHandle file, SvgShapeParameter parameter){
        //Indicate that there is no dependency before loading the asset
        return null;
    }

    public void loadShapeAsync(AssetManager manager, String fileName, FileHandle file, SvgShapeParameter parameter){
        // The shape is named after parameter.name rather than fileName. A null parameter therefore
        // throws here.
        pendingShape = parseShape(file, parameter.name);
    }

    public SvgShape consumeShape(AssetManager manager, String fileName, FileHandle file, SvgShapeParameter parameter){
        // Hands the shape over and clears the field, so the next load starts empty.
        SvgShape shape = pendingShape;
        pendingShape = null;
        return shape;
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
        // These casts require an SvgShapeParameter, or null, when a shape is queued.
        return collectDependencies(fileName, file, (SvgShapeParameter) parameter);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter){
        loadShapeAsync(manager, fileName, file,(SvgShapeParameter) parameter);
    }

    @Override
    public Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter){
        return consumeShape(manager, fileName, file ,(SvgShapeParameter) parameter);
    }
}
