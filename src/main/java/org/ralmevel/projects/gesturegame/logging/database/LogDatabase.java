/*
 * Keeps log entries as id and data pairs in one logs table through two subclass hooks: execute for
 * statements and query for a LogCursor. Each public method builds SQL text with its values passed
 * through escape.
 */
package org.ralmevel.projects.gesturegame.logging.database;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * Base class for the specific database implementations.
 *
 */
public abstract class LogDatabase {

    private static final String TAG = LogDatabase.class.getSimpleName();

    public Array<String> readAll() {
        Array<String> logs = new Array<String>();
        // query sits outside the try, so its exceptions reach the caller; a failure while reading
        // rows is logged, and the rows read so far are returned.
        LogCursor cursor = query("SELECT * FROM logs");
        try {
            while (cursor.moveToNext()) {
                logs.add(
                        cursor.getString(cursor.getColumnIndex("data"))
                );
            }
        } catch (Exception e) {
            Gdx.app.error(TAG, "Error: reading database \n" + e.getMessage());
        }
        return logs;
    }

    protected abstract void execute(String sql);

    public void insert(String key, String message) {
        // With OR IGNORE, inserting an id that is already present leaves the stored row unchanged.
        execute("INSERT OR IGNORE INTO logs values('" + escape(key) + "','" + escape(message) + "')");
    }

    protected abstract LogCursor query(String sql);


    protected void createTable() {
        execute("CREATE TABLE IF NOT EXISTS 'logs' ('id' STRING PRIMARY KEY NOT NULL , 'data' STRING NOT NULL)");
    }

    public void delete(String key) {
        execute("DELETE FROM logs WHERE id LIKE '" + escape(key) + "'");
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
