package org.ralmevel.projects.gesturegame.audio;

/**
 * Supplies an index that the audio manager reports as its source index.
 */
public interface IndexProvider {
    public int getIndex();
}
