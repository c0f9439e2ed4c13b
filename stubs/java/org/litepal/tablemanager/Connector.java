/*
 * Replacement for LitePal's Connector (org.litepal.tablemanager): opens the app's database
 * "litepal.db" over the context that LitePalApplication keeps. DataSupport's tables live in it.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

public class Connector {

    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePal needs the application to extend LitePalApplication");
        }
        if (sHelper == null || sHelperContext != context) {
            // Name and version are fixed here, while LitePal itself takes dbname and version from
            // assets/litepal.xml.
            sHelper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            sHelperContext = context;
        }
        return sHelper.getWritableDatabase();
    }
}
