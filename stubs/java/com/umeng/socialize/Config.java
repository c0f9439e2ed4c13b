/*
 * Stand-in for Umeng share's Config: the app only uses its static dialog slot.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static Dialog dialog;
}
