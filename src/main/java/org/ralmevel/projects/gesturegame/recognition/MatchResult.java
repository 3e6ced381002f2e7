/*
 * Mutable result of matching a stroke: the chosen template, its score and its position in the
 * template list. StrokeRecognizer clears it in place through the setters when a new stroke begins.
 * The index has no getter.
 */
package org.ralmevel.projects.gesturegame.recognition;

import org.ralmevel.projects.gesturegame.gestures.GestureTemplate;

public class MatchResult {
    private GestureTemplate template;
    private double score;
    private int index;

    public MatchResult(GestureTemplate template, double score, int index) {
        this.template = template;
        this.score = score;
        this.index = index;
    }

    public GestureTemplate getTemplate() {
        return this.template;
    }

    public void setTemplate(GestureTemplate template) {
        this.template = template;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getScore() {
        return this.score;
    }
}
