package com.brareno.OrmLiteDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brareno.Activities.BrareNoApplication;

/**
 * The local cache of server replies: one row per API URL (the latest reply replaces the earlier
 * one) in the app's SQLite database.
 */
public class DataBaseOperations {

    private static final String TABLE = "dashboard_data";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "brareno_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (api_url TEXT PRIMARY KEY, json_response TEXT, date INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Saves the reply under its URL; false when nothing could be written.
     */
    public static boolean saveDashBordClassObjToDB(DashBoarDataTableClass data) {
        if (data == null || data.getApiUrl() == null) {
            return false;
        }
        Helper helper = new Helper(BrareNoApplication.getAppContext());
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("api_url", data.getApiUrl());
            values.put("json_response", data.getJsonResponse());
            values.put("date", data.getDate() != null ? data.getDate().getTime() : System.currentTimeMillis());
            return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            helper.close();
        }
    }
}
