package com.prirorio.mediaplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the last playback position (ms) of each file path, so PlayerActivity can offer to resume
 * a file where it was left.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "playback_positions.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "positions";
    private static final String COL_ID = "id";
    private static final String COL_PATH = "path";
    private static final String COL_POSITION = "position";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_PATH + " TEXT, " + COL_POSITION + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns the rows saved for a path, oldest first, with the columns 0 id, 1 path and
     * 2 position in ms.
     */
    public Cursor getAllData(String path) {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(TABLE_NAME, new String[]{COL_ID, COL_PATH, COL_POSITION},
                COL_PATH + " = ?", new String[]{path}, null, null, COL_ID);
    }

    public void insertData(String path, long position) {
        ContentValues values = new ContentValues();
        values.put(COL_PATH, path);
        values.put(COL_POSITION, position);
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Sets the saved position of every row of this path.
     */
    public void updateData(String path, long position) {
        ContentValues values = new ContentValues();
        values.put(COL_POSITION, position);
        getWritableDatabase().update(TABLE_NAME, values, COL_PATH + " = ?", new String[]{path});
    }
}
