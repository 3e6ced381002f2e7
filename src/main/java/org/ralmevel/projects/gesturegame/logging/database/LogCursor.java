package org.ralmevel.projects.gesturegame.logging.database;

/**
 * Representation of the query result.
 */
public interface LogCursor {
    int getColumnIndex(String value);

    /**
     * Takes an index obtained from getColumnIndex.
     */
    String getString(int columnIndex);

    /**
     * Must be called before the first read; returns false once the rows are exhausted.
     */
    boolean moveToNext();
}
