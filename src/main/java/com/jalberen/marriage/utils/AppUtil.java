/*
 * Static helpers that read device and app facts: network state, version name, a device identifier,
 * phone model, screen width, and whether a table exists in the LitePal database. Most read through
 * MainApplication.getContext(), while getImIeNum and getScreenWidth take a Context argument. Where
 * a lookup can fail, the methods fall back to false or an empty string rather than throwing.
 */
package com.jalberen.marriage.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalberen.marriage.init.MainApplication;

import org.litepal.tablemanager.Connector;

/**
 * 应用/设备信息工具
 */
public class AppUtil {

    /**
     * 是否有可用网络
     */
    public static boolean isConnNet() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前版本名 (versionName)
     */
    public static String getVersion() {
        Context context = MainApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException for the app's own package gives an empty version rather than
            // null.
            return "";
        }
    }

    /**
     * 设备号 (IMEI)，取不到时用 ANDROID_ID
     */
    public static String getImIeNum(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException without the phone-state permission. Catching
            // RuntimeException covers that, and any failure leaves id null so the ANDROID_ID
            // fallback runs.
            id = tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            // 无权限或系统不再提供
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The result is never null: if ANDROID_ID is also missing, an empty string comes back.
        return id == null ? "" : id;
    }

    /**
     * 手机型号
     */
    public static String getMachineModel() {
        return Build.MODEL;
    }

    /**
     * 屏幕宽度 (px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * LitePal 数据库中是否已有该表
     */
    public static boolean tableIsExist(String tableName) {
        try {
            SQLiteDatabase db = Connector.getDatabase();
            // The name is bound as a parameter, and lower() on both sides makes the match
            // case-insensitive, so "CartGoods" matches a table stored as "cartgoods".
            Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type = 'table' and lower(name) = lower(?)",
                    new String[]{tableName});
            try {
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                // The cursor is closed in finally even when reading it throws.
                cursor.close();
            }
        } catch (RuntimeException e) {
            // Any runtime failure while opening or querying the database reports the table as
            // absent.
            return false;
        }
    }
}
