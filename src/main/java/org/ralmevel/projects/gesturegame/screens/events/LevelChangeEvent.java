/*
 * Event pairing a level index with its LevelRecord, both fixed at construction. The index is
 * stored as given, and nothing checks it against the record or against any range.
 */
package org.ralmevel.projects.gesturegame.screens.events;

public class LevelChangeEvent extends Event {
    private final int index;
    private final org.ralmevel.projects.gesturegame.gamemodel.LevelRecord record;

    public LevelChangeEvent(int index, org.ralmevel.projects.gesturegame.gamemodel.LevelRecord record) {
        this.index = index;
        this.record = record;
    }

    public int getIndex() {
        return index;
    }

    public org.ralmevel.projects.gesturegame.gamemodel.LevelRecord getRecord() {
        return record;
    }
}
