/*
 * Renders each loaded SVG gesture as an orange stroke with a white outline, ending in an
 * arrowhead, and saves it as a PNG in the GestureImages folder under local storage. onAssetsLoaded
 * draws only when that file does not already exist. saveImage copies and transforms the asset's
 * points to screen scale, then draws the trail first and the arrowhead over it. The trail stops
 * arrowHeight short of the last point, which is where the arrowhead's base sits.
 */
package org.ralmevel.projects.gesturegame.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.ralmevel.projects.gesturegame.assets.svg.SvgShape;
import org.ralmevel.projects.gesturegame.recognition.GestureGeometry;
import org.ralmevel.projects.gesturegame.gestures.GestureAssetsListener;
import org.ralmevel.projects.gesturegame.ui.GestureImage;

public class GestureImageFactory implements GestureAssetsListener {

    private static final String TAG = GestureImageFactory.class.getSimpleName();
    /**
     * Stroke is 4% of Gdx.graphics.getWidth(); e.g. 1000 gives stroke 40, outline 8, arrow width 48 and
     * height 57.
     */
    private static final int strokeWidth = (int) (Gdx.graphics.getWidth() * 0.04F), outlineWidth = (int) (strokeWidth * 0.2F);
    private static final int arrowWidth = (int) (strokeWidth * 1.2F), arrowHeight = (int) (arrowWidth * 1.2F);
    private static final int WHITE = Color.rgb(255, 255, 255), ORANGE = Color.rgb(250, 130, 0);

    /**
     * Builds a new Vector2 for each point, so the geometry steps in saveImage work on new vectors
     * rather than on the asset's own.
     */
    private Vector<Vector2> copyPoints(Vector<Vector2> points) {
        Vector<Vector2> pointsCopy = new Vector<>(points.size());
        for (Vector2 vector : points) {
            pointsCopy.add(new Vector2(vector));
        }
        return pointsCopy;
    }

    /**
     * Needs at least two points. The canvas is translated and rotated here and never restored, so
     * this has to be the last drawing on the canvas.
     */
    private static void drawArrowHead(Canvas canvas, Vector<Vector2> points) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Path arrow = new Path();
        Vector2 end = points.get(points.size() - 1);
        Vector2 prev = points.get(points.size() - 2);
        // After rotate90 and canvas.rotate(dir.angle()), the local -y axis points from the end
        // point back toward the previous point. The apex therefore lands on the end point, with
        // the base arrowHeight behind it.
        Vector2 dir = new Vector2(prev.x - end.x, prev.y - end.y).nor();
        dir.rotate90(1);
        canvas.translate(end.x, end.y);
        canvas.rotate(dir.angle());
        arrow.moveTo(0, 0);
        arrow.lineTo(-arrowWidth / 2, -arrowHeight);
        arrow.lineTo(arrowWidth / 2, -arrowHeight);
        arrow.close();

        //outline
        paint.setColor(WHITE);
        // Drawn wider first, then the orange fill at strokeWidth on top, leaving outlineWidth/2 of
        // white on each side.
        paint.setStrokeWidth(strokeWidth + outlineWidth);
        canvas.drawPath(arrow, paint);
        //fill
        paint.setColor(ORANGE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(arrow, paint);
    }

    /**
     * Needs at least two points. The path follows the points up to cutOffIndex, then runs one
     * straight segment that ends arrowHeight short of the last point.
     */
    private void drawTrail(Canvas canvas, Vector<Vector2> points) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10));

        Path gesture = new Path();
        gesture.moveTo(points.get(0).x, points.get(0).y);

        gesture.moveTo(points.get(0).x, points.get(0).y);
        int cutOffIndex = 0;
        // If the last segment alone reaches arrowHeight, only it is replaced. Otherwise the loop
        // walks backward summing the earlier segments. E.g. with segment lengths 25, 15, 20, 30
        // from the start and arrowHeight 57, the loop adds 20, then 15, then 25, reaching 60 at i
        // = 1, so cutOffIndex is 0.
        if (points.get(points.size() - 1).dst(points.get(points.size() - 2)) >= arrowHeight) {
            cutOffIndex = points.size() - 2;
        } else {
            float dist = 0;
            // If the whole path is shorter than arrowHeight, the walk ends at the first point.
            for (int i = points.size() - 2; i >= 1; --i) {
                dist += points.get(i).dst(points.get(i - 1));
                if (dist >= arrowHeight) {
                    cutOffIndex = i - 1;
                    break;
                }
            }
        }
        for (int i = 1; i <= cutOffIndex; i++) {
            gesture.lineTo(points.get(i).x, points.get(i).y);
        }

        Vector2 tipEnd = points.get(points.size() - 1);
        Vector2 tipStart = points.get(cutOffIndex);
        // e.g. last point (100,100), cut-off point (100,0) and arrowHeight 57 give a direction of
        // (0,-1), scaled to (0,-57), so the path ends at (100,43).
        Vector2 tip = new Vector2(tipStart.x - tipEnd.x, tipStart.y - tipEnd.y).nor().scl(arrowHeight);
        Vector2 end = new Vector2(tipEnd.x + tip.x, tipEnd.y + tip.y);
        gesture.lineTo(end.x, end.y);

        //outline
        paint.setStrokeWidth(strokeWidth);
        // The white pass is full strokeWidth; the orange pass above it is narrower by
        // outlineWidth, leaving outlineWidth/2 of white on each side.
        paint.setColor(WHITE);
        canvas.drawPath(gesture, paint);
        //make line (overlay)
        paint.setStrokeWidth(strokeWidth - outlineWidth);
        paint.setColor(ORANGE);
        canvas.drawPath(gesture, paint);
    }

    @SuppressWarnings("ConstantConditions")
    private void saveImage(SvgShape asset) {
        FileOutputStream os = null;
        try {
            Vector<Vector2> points = copyPoints(asset.getPoints());
            points = GestureGeometry.divideBy(points, asset.getWidth(), asset.getHeight());
            points = GestureGeometry.translate(points, 0.25F);
            points = GestureGeometry.scaleBy(points, Gdx.graphics.getWidth() / 2.0F, Gdx.graphics.getWidth() / 2.0F);

            // Each side is 1.5 times GestureImage.IMAGE_SIZE, truncated to int; e.g. an IMAGE_SIZE
            // of 200 gives 300 by 300.
            Bitmap asBitmap = Bitmap.createBitmap(
                    (int) (GestureImage.IMAGE_SIZE + GestureImage.IMAGE_SIZE * 0.5F),
                    (int) (GestureImage.IMAGE_SIZE + GestureImage.IMAGE_SIZE * 0.5F),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(asBitmap);

            drawTrail(canvas, points);
            drawArrowHead(canvas, points);

            //create folder
            String path = Gdx.files.getLocalStoragePath() + "GestureImages/";
            File file = new File(path);
            // A failed mkdirs is only logged; opening the stream below then throws, and the
            // IOException handler logs that too.
            if (!file.exists() && !file.mkdirs()) {
                Gdx.app.error(TAG, "Error #001 GestureImageFactoryAndroid");
            }

            //save png
            path = path + asset.getName() + ".loc.png";
            os = new FileOutputStream(path);
            asBitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
            os.flush();
        } catch (IOException e) {
            Gdx.app.error(TAG, "Error #002" + e.toString());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Gdx.app.error(TAG, "Error #003" + e.toString());
                }
            }
        }
    }

    @Override
    public void onAssetsLoaded(SvgShape asset) {
        // Because of this existence check, each asset name is rendered once, and the file on local
        // storage is reused on later loads.
        String filename = Gdx.files.getLocalStoragePath() + "/GestureImages/" +
                asset.getName() + ".loc.png";
        File file = new File(filename);
        if (!file.exists()) {
            saveImage(asset);
        }
    }
}
