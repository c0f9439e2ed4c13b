/*
 * Opens the calendar SQLite database and creates the EventSet and Schedule tables on first use.
 * Whenever the stored version differs from 3, it drops both tables and recreates them.
 */
package com.jalberen.marriage.calendar.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

    public MySQLiteHelper(Context context) {
        // Raising this number makes onUpgrade run on the next open.
        super(context, "JalbeRenCalendarDB", null, 3);//数据库版本
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create table here
        db.execSQL("CREATE TABLE EventSet(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32), color INTEGER, icon INTEGER)");
        db.execSQL("CREATE TABLE Schedule(matterId INTEGER PRIMARY KEY AUTOINCREMENT,callName VARCHAR(128), telephone VARCHAR(255), taskType INTEGER, matterTime LONG, matterTitle VARCHAR(255), address VARCHAR(128), state INTEGER, mark VARCHAR(255), matterYear INTEGER, matterMonth INTEGER, matterDay INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate rebuilds them, so every saved row is lost.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE EventSet");
            db.execSQL("DROP TABLE Schedule");
            onCreate(db);
        }
    }
}
