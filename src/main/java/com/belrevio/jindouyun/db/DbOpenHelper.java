/*
 * Opens the app's SQLite database through one shared helper; the database holds a single search
 * table built from the SQL interface's statements.
 */
package com.belrevio.jindouyun.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper implements SQL {

    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Built from the application context so the shared helper holds no Activity. It is
     * synchronized so two threads cannot create two helpers.
     */
    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SEARCH);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the search table and recreates it empty, so stored searches are
        // lost.
        db.execSQL(String.format(DROP_TABLE, SEARCH));
        onCreate(db);
    }

    @Override
    public synchronized void close() {
        super.close();
        // Clearing the instance makes the next getInstance build a fresh helper instead of handing
        // back a closed one.
        instance = null;
    }
}
