/*
 * Static geometry helpers for gesture point lists held as Vector<Vector2>. TemplateMatcher chains
 * resample, scaleUniform and translateToCentroid to bring a stroke into a common space.
 * templateDistance then averages the pointwise distances to a template's stored points. resample,
 * scaleUniform, translateToCentroid and transform build new lists. scaleBy, translate, divideBy,
 * flipX and flipY change the given Vector2 objects in place, and the first three of these return
 * the same list they were given.
 */
package org.ralmevel.projects.gesturegame.recognition;

import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Vector2;

import java.util.Enumeration;
import java.util.Vector;

import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;

public class GestureGeometry {

	private static double distance(Vector2 a, Vector2 b) {
		double dx = b.x - a.x;
		double dy = b.y - a.y;
		return Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Points are paired by index over the length of points1, so points2 needs at least as many
	 * entries. The summed distance is divided by that length.
	 */
	private static double averageDistance(Vector points1, Vector points2) {
		double distance = 0.0;
		for (int i = 0; i < points1.size(); i++) {
			Vector2 p1 = (Vector2) points1.elementAt(i);
			Vector2 p2 = (Vector2) points2.elementAt(i);
			distance += distance(p1, p2);
		}
		return distance / points1.size();
	}

	/**
	 * Lower means closer. Both lists are compared index by index, so the template points must be
	 * in the same resampled, scaled and centred form as the stroke.
	 */
	public static double templateDistance(Vector<Vector2> points, GestureTemplate template) {
		return averageDistance(points, template.getPointsProcessedRecognizer());
	}

	private static Vector<Vector2> toPoints(Polyline polyline) {
		Vector<Vector2> points = new Vector<Vector2>();
		// This loop reads getVertices() for the bound and getTransformedVertices() for the values,
		// stepping through them as x,y pairs.
		for (int i = 0; i < polyline.getVertices().length - 1; i += 2) {
			points.add(new Vector2(polyline.getTransformedVertices()[i], polyline.getTransformedVertices()[i + 1]));
		}
		return points;
	}

	public static Vector<Vector2> translateToCentroid(Vector<Vector2> points) {
		Vector2 centroid = centroid(points);
		// Subtracts the mean point from every point, which puts the result's centroid at the
		// origin. For (0,0) and (4,2) the centroid is (2,1), giving (-2,-1) and (2,1).
		Vector<Vector2> result = new Vector<Vector2>(points.size());
		for (int i = 0; i < points.size(); i++) {
			Vector2 point = points.elementAt(i);
			float qx = point.x - centroid.x;
			float qy = point.y - centroid.y;
			result.addElement(new Vector2(qx, qy));
		}
		return result;
	}

	/**
	 * scale the points
	 * 
	 * @param points
	 *            the gesture points
	 * @param pointsScale
	 *            the size of the unified recognition space
	 * @return the points normalized to the size of the unified recognition space
	 */
	public static Vector<Vector2> scaleUniform(Vector<Vector2> points, float pointsScale) {
		// Divides every coordinate by the larger side of the bounding box, which keeps the aspect
		// ratio. The box corner is not subtracted first, so positions scale about the origin.
		BoundingBox bound = computeBounds(points);
		double aspectRatio = bound.width / bound.height;
		Vector<Vector2> result = new Vector<Vector2>(points.size());
		Vector2 temp;
		float qx, qy;
		for (int i = 0; i < points.size(); i++) {
			temp = points.elementAt(i);
			if (aspectRatio >= 1) {
				qx = temp.x * pointsScale / bound.width;
				// This expression reduces to y * pointsScale / width, so both axes use the same
				// factor. A 200 by 100 box at pointsScale 250 gives 1.25 for both x and y.
				qy = temp.y * pointsScale / (bound.width / bound.height) / bound.height;
			} else {
				// Mirror case for taller boxes, reducing to x * pointsScale / height.
				qx = temp.x * pointsScale / (bound.height / bound.width) / bound.width;
				qy = temp.y * pointsScale / bound.height;
			}
			result.addElement(new Vector2(qx, qy));
		}
		return result;
	}

	public static Vector<Vector2> scaleBy(Vector<Vector2> points, float fx, float fy) {
		for(Vector2 point:points) {
			point.x *= fx;
			point.y *= fy;
		}
		return points;
	}

	public static Vector<Vector2> resample(Vector<Vector2> points, int n) {
		double I = pathLength(points) / (n - 1); // interval length
		double D = 0.0;
		// Only the references are copied, so inserting points leaves the caller's Vector
		// unchanged. The Vector2 objects are shared, however: the first output point is the
		// caller's own first Vector2.
		Vector copy = new Vector<Vector2>(points.size());
		for (int i = 0; i < points.size(); i++)
			copy.addElement(points.elementAt(i));
		Vector newptsVector = new Vector<Vector2>(n);
		newptsVector.addElement(copy.elementAt(0));
		for (int i = 1; i < copy.size(); i++) {
			Vector2 ptPrev = (Vector2) copy.elementAt(i - 1);
			Vector2 ptCurr = (Vector2) copy.elementAt(i);
			double d = distance(ptPrev, ptCurr);
			// Once the distance walked reaches I, a point q is placed at fraction (I - D) / d
			// along the segment. Inserting q at i makes the next iteration measure from q. For a
			// straight path from (0,0) to (0,9) with n = 4, I = 3 and the new points land at y =
			// 3, 6 and 9.
			if ((D + d) >= I) {
				float qx = (float) (ptPrev.x + ((I - D) / d) * (ptCurr.x - ptPrev.x));
				float qy = (float) (ptPrev.y + ((I - D) / d) * (ptCurr.y - ptPrev.y));
				Vector2 q = new Vector2(qx, qy);
				newptsVector.addElement(q); // append new point 'q'
				copy.insertElementAt(q, i); // insert 'q' at position i in copy
				D = 0.0;
			} else {
				D += d;
			}
		}
		// floating point precision may leave out the last point
		if (newptsVector.size() == n - 1) {
			newptsVector.addElement(copy.elementAt(copy.size() - 1));
		}
		return newptsVector;
	}

	/**
	 * Rotates the points by degrees about (w / 2, h / 2) through a libGDX Polyline. The
	 * transformed vertices are read back as new Vector2 objects.
	 */
	public static Vector<Vector2> transform(Vector<Vector2> points, int w, int h, int degrees) {
		Polyline poly = toPolyline(points);
		poly.setOrigin(w / 2.0F, h / 2.0F);
		poly.setRotation(degrees);
		return toPoints(poly);
	}

	/**
	 * Adds the same offset to both x and y.
	 */
	public static Vector<Vector2> translate(Vector<Vector2> points, float offset) {
		for(Vector2 point:points) {
			point.x += offset;
			point.y += offset;
		}
		return points;
	}

	public static Vector<Vector2> divideBy(Vector<Vector2> points, float sx, float sy) {
		for(Vector2 point:points) {
			point.x /= sx;
			point.y /= sy;
		}
		return points;
	}

	private static BoundingBox computeBounds(Vector points) {
		Enumeration e = points.elements();
		float minX = java.lang.Float.MAX_VALUE;
		float maxX = java.lang.Float.MIN_VALUE;
		float minY = java.lang.Float.MAX_VALUE;
		float maxY = java.lang.Float.MIN_VALUE;
		while (e.hasMoreElements()) {
			Vector2 p = (Vector2) e.nextElement();
			if (p.x < minX) {
				minX = p.x;
			}
			if (p.x > maxX) {
				maxX = p.x;
			}
			if (p.y < minY) {
				minY = p.y;
			}
			if (p.y > maxY) {
				maxY = p.y;
			}
		}
		float width = maxX - minX;
		// A zero extent, as for a single point or a horizontal stroke, becomes 1, so scaleUniform
		// never divides by zero.
		if (width == 0) {
			width = 1;
		}
		float height = maxY - minY;
		if (height == 0) {
			height = 1;
		}
		return new BoundingBox(minX, minY, width, height);
	}

	/**
	 * Mirrors in place about height / 2, so y becomes height - y.
	 */
	public static void flipY(Vector<Vector2> points, int height) {
		for (int i = 0; i < points.size(); i++) {
			Vector2 temp = points.elementAt(i);
			temp.y = height - temp.y;
		}
	}

	/**
	 * Averages all coordinates, summed in double. An empty list gives NaN from 0 / 0.
	 */
	private static Vector2 centroid(Vector<Vector2> points) {
		double mx = 0.0; // initialize centroid
		double my = 0.0;
		Vector2 temp;
		Enumeration<Vector2> e2 = points.elements();
		while (e2.hasMoreElements()) { // calculate centroid
			temp = e2.nextElement();
			mx += temp.x;
			my += temp.y;
		}
		return new Vector2((float) (mx / points.size()), (float) (my / points.size()));
	}

	public static void flipX(Vector<Vector2> points, int width) {
		for (int i = 0; i < points.size(); i++) {
			Vector2 temp = points.elementAt(i);
			temp.x = width - temp.x;
		}
	}

	/**
	 * Sums the lengths of consecutive segments. Fewer than two points gives 0.
	 */
	private static double pathLength(Vector points) {
		double d = 0.0;
		for (int i = 1; i < points.size(); i++) {
			Vector2 ptPrev = (Vector2) points.elementAt(i - 1);
			Vector2 ptCurr = (Vector2) points.elementAt(i);
			d += distance(ptPrev, ptCurr);
		}
		return d;
	}

	private static Polyline toPolyline(Vector<Vector2> points) {
		// Interleaves the points as x0, y0, x1, y1 and so on, the flat layout Polyline takes.
		float[] pts = new float[points.size() * 2];
		int index = 0;
		for(Vector2 point:points) {
			pts[index] = point.x;
			pts[index + 1] = point.y;
			index += 2;
		}
		return new Polyline(pts);
	}
}
