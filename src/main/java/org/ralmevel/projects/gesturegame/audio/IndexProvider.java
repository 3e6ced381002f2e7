package org.ralmevel.projects.gesturegame.audio;

/**
 * Supplies an index that the audio manager reports as its volume index.
 */
public interface IndexProvider {
    public int getIndex();
}
