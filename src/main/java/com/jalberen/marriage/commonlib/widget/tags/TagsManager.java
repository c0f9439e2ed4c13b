/*
 * Keeps the user's recent tags in a one-table SQLite database reached through a lazily created
 * singleton. updateTags replaces the whole stored set at once.
 */
package com.jalberen.marriage.commonlib.widget.tags;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存用户最近使用的标签(SQLite表见TagsTable)
 */
public class TagsManager {
    private static TagsManager instance;
    private final SQLiteOpenHelper helper;

    private TagsManager(Context context) {
        // Built on the application context, so the singleton does not keep the caller's Context;
        // database file tags.db, schema version 1.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "tags.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TagsTable.TABLE_NAME + " (" + TagsTable._ID
                        + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TagsTable.TAG + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized TagsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagsManager(context);
        }
        return instance;
    }

    /**
     * 用当前标签替换保存的标签
     */
    public void updateTags(String[] tags) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and inserts form one transaction: if any step throws, endTransaction runs
        // without setTransactionSuccessful, the changes roll back and the old tags remain. An
        // empty array just clears the table, and duplicate tags become separate rows.
        db.beginTransaction();
        try {
            db.delete(TagsTable.TABLE_NAME, null, null);
            for (String tag : tags) {
                ContentValues values = new ContentValues();
                values.put(TagsTable.TAG, tag);
                db.insert(TagsTable.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
