/*
 * Connects libGDX pointer input to a StrokeRecognizer and turns its matches into game updates.
 * start clears the stroke, move adds the current pointer position, and stop triggers matching.
 * Matching then calls onRecognized, which records the score and gesture id, logs the gesture and
 * passes the score and point count to the level manager.
 */
package org.ralmevel.projects.gesturegame.recognition;

import com.badlogic.gdx.Gdx;

import java.util.Vector;

import org.ralmevel.projects.gesturegame.GestureGame;
import org.ralmevel.projects.gesturegame.gamemodel.LevelManager;
import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;
import org.ralmevel.projects.gesturegame.logging.RemoteLogger;

public class RecognitionController implements RecognitionListener {
	private final GestureGame game;
	private final StrokeRecognizer recognizer;
	private double score;
	private String gestureId;
	
	private static final String TAG = RecognitionController.class.getSimpleName();

	public RecognitionController(GestureGame game) {
		super();
		this.score = 0;
		this.game = game;
		this.recognizer = new StrokeRecognizer();
		this.recognizer.setListener(this);
		// Collecting is switched on once here. Without it, move would add no points and stop would
		// skip matching.
		this.recognizer.setCollecting(true);
	}

	private void setTemplates(Vector<GestureTemplate> templates) {
		this.recognizer.setTemplates(templates);
	}

	public void start() {
		this.recognizer.begin(Gdx.input.getX(), Gdx.input.getY());
	}

	@Override
	public void onRecognized(StrokeRecognizer recognizer) {
		// The gesture log is stopped and given the score before it is sent, so the sent log
		// carries both.
		this.game.gestureLog.stopRecognitionTime();
		score = recognizer.getScore();
		gestureId = recognizer.getGestureId();
		
		this.game.gestureLog.setRecognizerScore(score);
		
		RemoteLogger remoteLogger = RemoteLogger.getInstance();
		// Remote logging is skipped when no logger instance exists and during the tutorial. The
		// level update below runs in every case.
		if (remoteLogger != null && !LevelManager.getInstance().isTutorial()) {
			remoteLogger.sendGestureLog(this.game.gestureLog);
		}
		LevelManager.getInstance().update((float) score, game.gestureLog.getPoints().size);
	}

	public void setTemplate(GestureTemplate template) {
		// Wraps a single template in a new list, so the next match compares only against it.
		Vector<GestureTemplate> templates = new Vector<GestureTemplate>();
		templates.add(template);
		this.setTemplates(templates);
	}

	public void move() {
		this.recognizer.move(Gdx.input.getX(), Gdx.input.getY());
	}

	public void stop() {
		this.recognizer.end(Gdx.input.getX(), Gdx.input.getY());
	}
}
