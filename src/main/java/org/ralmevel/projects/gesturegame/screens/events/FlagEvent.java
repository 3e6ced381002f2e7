/*
 * Event carrying a single boolean, fixed at construction and read with getFlag.
 */
package org.ralmevel.projects.gesturegame.screens.events;

public class FlagEvent extends Event {
    private boolean flag = false;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
