/*
 * Collects one stroke's points and matches them against templates. begin clears the previous
 * stroke, and move appends a point while collecting is on. end runs TemplateMatcher on the points
 * and notifies the listener. begin and end ignore their coordinates.
 */
package org.ralmevel.projects.gesturegame.recognition;

import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;

class StrokeRecognizer {

	protected int pointerId = -1;
	protected boolean active = true;

	private final Vector<Vector2> points;
	private MatchResult result;
	private boolean collecting;
	private RecognitionListener listener;
	private final TemplateMatcher matcher;

	public StrokeRecognizer() {
		super();
		this.points = new Vector<Vector2>();
		this.result = new MatchResult(null, 0.0, -1);
		this.collecting = false;
		this.listener = null;
		this.matcher = new TemplateMatcher();
	}

	private void finishStroke() {
		// If collecting is off, or no move call has come since begin, end returns without matching
		// or notifying.
		if (!this.collecting || this.points.size() == 0) {
			return;
		}
		this.result = this.matcher.match(this.points);
		if (listener != null)
			listener.onRecognized(this);
	}

	private void reset() {
		this.points.removeAllElements();
		this.result.setTemplate(null);
		this.result.setScore(0);
		this.result.setIndex(-1);
	}

	private void addPoint(int x, int y) {
		if (this.collecting) {
			points.addElement(new Vector2(x, y));
		}
	}

	public double getScore() {
		return this.result.getScore();
	}

	public void begin(int x, int y) {
		this.reset();
	}

	public void setTemplates(Vector<GestureTemplate> templates) {
		this.matcher.setTemplates(templates);
	}

	public void setListener(RecognitionListener listener) {
		this.listener = listener;
	}

	public void setCollecting(boolean collecting) {
		this.collecting = collecting;
	}

	/**
	 * Only valid after a match. Before the first match, and after begin, the template is null and
	 * this throws.
	 */
	public String getGestureId() {
		return this.result.getTemplate().getId();
	}

	public void end(int x, int y) {
		this.finishStroke();
	}

	public void move(int x, int y) {
		this.addPoint(x, y);
	}
}
