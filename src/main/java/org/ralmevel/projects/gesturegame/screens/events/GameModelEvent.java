/*
 * Event wrapping a LevelSession reference given at construction. It has the same shape as
 * GameModelAction; the two differ only in class type.
 */
package org.ralmevel.projects.gesturegame.screens.events;

public class GameModelEvent extends Event {
    private final org.ralmevel.projects.gesturegame.gamemodel.LevelSession model;

    public GameModelEvent(org.ralmevel.projects.gesturegame.gamemodel.LevelSession model) {
        this.model = model;
    }

    public org.ralmevel.projects.gesturegame.gamemodel.LevelSession getModel() {
        return model;
    }
}
