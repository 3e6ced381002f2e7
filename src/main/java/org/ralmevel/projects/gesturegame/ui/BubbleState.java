/*
 * Visual states of a bubble; MapBubbleButton maps NORMAL, HOVER and DISABLED to images.
 */
package org.ralmevel.projects.gesturegame.ui;

public enum BubbleState {
    NORMAL,
    HOVER,
    DISABLED,
    SOMETHING_OTHER
}
