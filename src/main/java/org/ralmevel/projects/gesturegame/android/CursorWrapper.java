/*
 * Adapts an Android Cursor to LogCursor by passing column lookup, string reads and row advancing
 * straight through, so callers loop with moveToNext just as on the wrapped cursor.
 */
package org.ralmevel.projects.gesturegame.android;

import android.database.Cursor;

import org.ralmevel.projects.gesturegame.logging.database.LogCursor;

public class CursorWrapper implements LogCursor {

    private final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getColumnIndex(String name) {
        return cursor.getColumnIndex(name);
    }

    @Override
    public String getString(int i) {
        return cursor.getString(i);
    }

    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }
}
