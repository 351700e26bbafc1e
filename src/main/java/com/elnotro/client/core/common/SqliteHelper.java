/*
 * Opens the database named by the caller and creates a users table with an autoincrement id and
 * two text columns, keyword_id and keyword.
 */
package com.elnotro.client.core.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Keyword history table read by DataHelper (columns by position: id, keyword_id, keyword). */
public class SqliteHelper extends SQLiteOpenHelper {
    public static final String ID = "id";

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS users(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, keyword_id TEXT, keyword TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so stored keyword history is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS users");
        onCreate(db);
    }
}
