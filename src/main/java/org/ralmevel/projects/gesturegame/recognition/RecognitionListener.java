package org.ralmevel.projects.gesturegame.recognition;

/**
 * Callback fired when a finished, non-empty stroke has been matched.
 */
interface RecognitionListener {
	public void onRecognized(StrokeRecognizer recognizer);
}
