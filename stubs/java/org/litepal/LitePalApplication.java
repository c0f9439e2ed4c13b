/*
 * Replacement for LitePal's LitePalApplication: the application base class that keeps the
 * application context for LitePal's database work (org.litepal.crud.DataSupport).
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
