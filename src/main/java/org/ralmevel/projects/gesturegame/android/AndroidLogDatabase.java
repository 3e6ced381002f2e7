/*
 * Android SQLite implementation of the game's LogDatabase. It opens a writable database through
 * LogDatabaseHelper and creates the log table during construction. Raw SQL writes go to execSQL,
 * and reads go to rawQuery wrapped as a LogCursor.
 */
package org.ralmevel.projects.gesturegame.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.ralmevel.projects.gesturegame.logging.database.LogCursor;

public class AndroidLogDatabase extends org.ralmevel.projects.gesturegame.logging.database.LogDatabase {
    private final SQLiteDatabase database;

    public AndroidLogDatabase(Context context) {
        database = new LogDatabaseHelper(
                context,
                "logsDB",
                null,
                1
        ).getWritableDatabase();
        createTable();
    }

    @Override
    public void execute(String sql) {
        database.execSQL(sql);
    }

    @Override
    public LogCursor query(String sql){
        return new CursorWrapper(database.rawQuery(sql, null));
    }
}
