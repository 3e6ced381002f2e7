/*
 * Selects which entrance animation FadingText.playEntrance queues for a text.
 */
package org.ralmevel.projects.gesturegame.ui;

public enum FadeType {
    FADE_IN, FADE_IN_OUT, FADE_IN_OUT_SLOW
}
