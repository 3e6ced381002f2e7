/*
 * Keys for ScreenManager's screen map; NONE is the starting state and never has a registered
 * screen.
 */
package org.ralmevel.projects.gesturegame.screens;

public enum ScreenType {
    NONE, LOADING, STARTMENU, MAP, INTRODUCELEVEL, GAME, FAILED, SUCCESS, INFOSCREEN, SURVEY, SETTINGS
}
