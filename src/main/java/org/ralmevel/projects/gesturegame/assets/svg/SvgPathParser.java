/*
 * Turns an SVG path "d" string of space-separated "x,y" pairs into a Vector of Vector2 after
 * dropping each "M". The loaders in this package call it and then scale or wrap the points.
 */
package org.ralmevel.projects.gesturegame.assets.svg;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.util.Scanner;
import java.util.Vector;

class SvgPathParser {

    private static final String TAG = SvgPathParser.class.getSimpleName();

    public static Vector<Vector2> parsePath(String pathDescription){
        return parsePath(pathDescription, "");
    }

    public static Vector<Vector2> parsePath(String pathDescription, String filename){
        // Removes every "M", so "M10,20 30,40" becomes "10,20 30,40" and yields (10,20) and
        // (30,40).
        pathDescription = pathDescription.replace("M","");
        Scanner pointAsCSVScanner = new Scanner(pathDescription);
        Vector<Vector2> points = new Vector<Vector2>();
        pointAsCSVScanner.useDelimiter(" ");
        while(pointAsCSVScanner.hasNext()) {
            String pointStr = pointAsCSVScanner.next();
            String[] point = pointStr.split(",");
            // A token without exactly one comma, such as a lone "z" or the empty token between two
            // spaces, is logged with the filename and skipped. A pair with a non-numeric part
            // throws NumberFormatException.
            if (point.length == 2)
                points.add(new Vector2(Float.parseFloat(point[0]), Float.parseFloat(point[1])));
            else
                Gdx.app.error(TAG, "Error "+filename+" At: "+pointStr);
        }
        pointAsCSVScanner.close();
        return points;
    }
}
