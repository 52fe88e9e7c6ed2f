/*
 * Keeps each ad network's on/off switch in one SQLite table keyed by name. onCreate runs only when
 * the database file is first made: it creates the table and seeds admob on (1) and facebook off
 * (0). getAllConfig reads every row into a map from name to status text, and updateConfig
 * overwrites the status of one named row.
 */
package net.dorvatix.appcontrol.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The ad settings: one row a setting, its name (libelle) and its status.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "appcontrol.db";
    private static final String TABLE_CONFIG = "config";

    public DatabaseHandler(Context context) {
        // Version 1 with no cursor factory; onUpgrade is empty, so raising the version would keep
        // the existing table and rows.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // libelle is the primary key, so each name can occur once.
        db.execSQL("CREATE TABLE " + TABLE_CONFIG + " (libelle TEXT PRIMARY KEY, status INTEGER NOT NULL)");
        insertConfig(db, "admob", 1);
        insertConfig(db, "facebook", 0);
    }

    private void insertConfig(SQLiteDatabase db, String libelle, int status) {
        ContentValues values = new ContentValues();
        values.put("libelle", libelle);
        values.put("status", status);
        db.insert(TABLE_CONFIG, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public HashMap<String, String> getAllConfig() {
        HashMap<String, String> config = new HashMap<String, String>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT libelle, status FROM " + TABLE_CONFIG, null);
        try {
            while (cursor.moveToNext()) {
                // The integer status comes back as text, for example 1 becomes "1", so callers
                // compare against strings.
                config.put(cursor.getString(0), String.valueOf(cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return config;
    }

    public void updateConfig(String libelle, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Only an existing row changes: a name with no row matches nothing, and nothing is
        // inserted.
        getWritableDatabase().update(TABLE_CONFIG, values, "libelle = ?", new String[]{libelle});
    }
}
