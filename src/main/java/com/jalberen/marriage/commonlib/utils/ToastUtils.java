/*
 * Shows short-duration system toasts, optionally at a given gravity with pixel offsets.
 */
package com.jalberen.marriage.commonlib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context,String text, int gravity) {
		// Passes zero offsets, so the toast sits exactly at the gravity edge.
		showToast(context, text, gravity, 0, 0);
	}

	public static void showToast(Context context,String text, int gravity,int xOffsetInPx, int yOffsetInPx){
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, xOffsetInPx, yOffsetInPx);
		toast.show();
	}
}
