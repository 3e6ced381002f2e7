/*
 * Scores a stroke against the template list. The stroke is resampled to 64 points, scaled into a
 * 250 space and centred, and the template with the smallest average distance wins.
 */
package org.ralmevel.projects.gesturegame.recognition;

import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;

public class TemplateMatcher {

	private Vector templates;
	private final double maxDistance;
	public final Vector2 origin;
	public final BoundingBox bounds;
	final int counters[] = { 0, 0, 0, 0 };

	public TemplateMatcher() {
		// half the diagonal of the 250x250 recognition square
		double diagonal = Math.sqrt(500 * 500 / 2);
		// 500 * 500 / 2 is integer arithmetic giving 125000, whose root is about 353.6, so
		// maxDistance is about 176.8.
		this.maxDistance = 0.5 * diagonal;

		this.origin = new Vector2(0, 0);
		this.bounds = new BoundingBox(0, 0, 0, 0);
	}

	public void setTemplates(Vector<GestureTemplate> templates) {
		this.templates = templates;
	}

	public MatchResult match(Vector<Vector2> points) {
		Vector<Vector2> preprocessedPoints = GestureGeometry.resample(points, 64);
		preprocessedPoints = GestureGeometry.scaleUniform(preprocessedPoints, 250.0F);
		preprocessedPoints = GestureGeometry.translateToCentroid(preprocessedPoints);
		double score = Double.MAX_VALUE;
		int targetIndex = 0;
		double distance;
		// setTemplates must supply at least one template first: a null list throws here, and an
		// empty one throws at elementAt(0) below. Because the comparison is strict, a tie keeps
		// the earlier template.
		for (int i = 0; i < this.templates.size(); i++) {
			distance = GestureGeometry.templateDistance(preprocessedPoints, (GestureTemplate) this.templates.elementAt(i));
			if (distance < score) {
				score = distance;
				targetIndex = i;
			}
		}
		// Turns distance into a similarity. A distance of 0 gives 1 and 88.4 gives 0.5, while
		// distances past about 176.8 go negative.
		score = 1.0 - score / this.maxDistance;
		return new MatchResult((GestureTemplate) this.templates.elementAt(targetIndex), score, targetIndex);
	}
}
