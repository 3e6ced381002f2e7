/*
 * Grades of a played gesture; setResultFromScore assigns the last four.
 */
package org.ralmevel.projects.gesturegame.ui;

public enum GestureResult {

    NOT_PERFORMED,
    FAIL,
    OK,
    GOOD,
    EXCELLENT
}
