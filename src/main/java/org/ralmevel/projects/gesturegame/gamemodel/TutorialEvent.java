/*
 * Tutorial steps that TutorialController.handleEvent maps to game-screen help-text and
 * hand-animation calls.
 */
package org.ralmevel.projects.gesturegame.gamemodel;

public enum TutorialEvent {
    SHOW_HELP_TEXT_1,
    HIDE_HELP_TEXT_1,
    SHOW_HELP_TEXT_2,
    HIDE_HELP_TEXT_2,
    SHOW_HELP_TEXT_3,
    SHOW_HAND_ANIMATION,
    HIDE_HAND_ANIMATION;
}
