/*
 * An Intent subclass that outside code can only create empty through the public no-argument
 * constructor, then fill with extras. It serves as the argument type of the IntentUtil overloads
 * that set the target class or action themselves. The ParcelCreator lint check is suppressed
 * because the class declares no CREATOR of its own.
 */
package com.jalberen.marriage.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

@SuppressLint("ParcelCreator")
public class IntentParam extends Intent {

    public IntentParam() {
        super();
    }

    private IntentParam(Intent o) {
        super(o);
    }


    private IntentParam(String action) {
        super(action);
    }

    private IntentParam(String action, Uri uri) {
        super(action, uri);
    }

    private IntentParam(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    private IntentParam(String action, Uri uri, Context packageContext, Class<?> cls) {
        super(action, uri, packageContext, cls);
    }
}
