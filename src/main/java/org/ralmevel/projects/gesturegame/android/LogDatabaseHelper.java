/*
 * Wraps SQLiteOpenHelper to open or create the log database under the given name and version. Both
 * lifecycle callbacks are empty, so creating or upgrading the file adds or changes no table.
 */
package org.ralmevel.projects.gesturegame.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the log database; its table is created by AndroidLogDatabase.createTable.
 */
class LogDatabaseHelper extends SQLiteOpenHelper {
    LogDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
