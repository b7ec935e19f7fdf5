/*
 * Process-wide SQLite helper for a database with one location table, where each row holds a
 * latitude, a longitude and an integer t. getInstance lazily creates a single helper under the
 * class lock, and the framework calls onCreate or onUpgrade when the database is opened.
 */
package com.selnotor.driver.modle.db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
    public static final int DB_VERSION = 1;

    public static final String TABLE_EVENT = "location";

    private static SQLiteOpenHelper sqLiteOpenHelper;

    private DbOpenHelper(Context context) {
        super(context, "xg_location.db", null, DB_VERSION);
    }

    public static synchronized SQLiteOpenHelper getInstance(Context context) {
        if (null == sqLiteOpenHelper) {
            // Only the context from the first call is kept; contexts passed on later calls are
            // ignored.
            sqLiteOpenHelper = new DbOpenHelper(context);
        }
        return sqLiteOpenHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading reruns onCreate, which passes false for ifNotExists.
        onCreate(db);
    }

    private void createTable(SQLiteDatabase db, boolean ifNotExists) {

        // With ifNotExists false, as onCreate passes it, this builds CREATE TABLE 'location' with
        // an autoincrement _id and columns lat, lan and t.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'" + TABLE_EVENT + "' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "'lat' DOUBLE," +
                "'lan' DOUBLE," +
                "'t' INTEGER);";

        db.execSQL(sql);
    }
}
