package com.evlavik.haimi.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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

    /** Stores or replaces the name and head picture of one chat user. */
    public void saveContact(String username, String nickName, String avatar) {
        ContentValues values = new ContentValues();
        values.put(COL_USERNAME, username);
        values.put(COL_NICK, nickName);
        values.put(COL_AVATAR, avatar);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.replace(TABLE, null, values);
        } finally {
            db.close();
        }
    }

    /** The stored chat user, or null when this id is not cached. */
    public Contact getContact(String username) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT " + COL_NICK + ", " + COL_AVATAR + " FROM " + TABLE
                    + " WHERE " + COL_USERNAME + " = ?", new String[]{username});
            try {
                if (cursor.moveToFirst()) {
                    return new Contact(username, cursor.getString(0), cursor.getString(1));
                }
                return null;
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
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

    /** One cached chat user. */
    public static class Contact {
        public final String username;
        public final String nickName;
        public final String avatar;

        public Contact(String username, String nickName, String avatar) {
            this.username = username;
            this.nickName = nickName;
            this.avatar = avatar;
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
