/*
 * Process-wide single DAO built over MySQLiteHelper; removeAllSchedule deletes every row from the
 * Schedule table.
 */
package com.jalberen.marriage.calendar.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本地日程表 (JalbeRenCalendarDB.Schedule) 的操作
 */
public class ScheduleDao {

    private static ScheduleDao sScheduleDao;
    private MySQLiteHelper mHelper;

    private ScheduleDao(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's
        // Activity.
        mHelper = new MySQLiteHelper(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context argument is
     * ignored after the first call.
     */
    public static synchronized ScheduleDao getInstance(Context context) {
        if (sScheduleDao == null) {
            sScheduleDao = new ScheduleDao(context);
        }
        return sScheduleDao;
    }

    /**
     * 删除全部日程
     */
    public void removeAllSchedule() {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.delete("Schedule", null, null);
    }
}
