package com.evlavik.haimi.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A local cache of chat users: the name and head picture shown for each chat user id. The chat
 * screens clear it when they close or refresh, so names and heads are fetched again afterwards.
 */
public class UserDao {

    private static final String DB_NAME = "chat_users.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "contact";
    private static final String COL_USERNAME = "username";
    private static final String COL_NICK = "nick";
    private static final String COL_AVATAR = "avatar";

    private final DbHelper helper;

    public UserDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    /** Removes every cached chat user. */
    public void clearContact() {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.delete(TABLE, null, null);
        } finally {
            db.close();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COL_USERNAME + " TEXT PRIMARY KEY, "
                    + COL_NICK + " TEXT, " + COL_AVATAR + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
