/*
 * Shows a toast with the text placed in a custom inflated layout instead of the system style. The
 * time argument only chooses between long and short display.
 */
package com.jalberen.marriage.commonlib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import marriage.jiuxi.com.commonlib.R;

/**
 * 自定义 toast布局
 */
public class MyToast {

	/**
	 * 
	 * @param ctx
	 * @param text
	 * @param time l:长 其他:短 默认:长
	 */
	public static void toast(Context ctx, String text, String time) {
		// Null maps to "l" before the switch, because switching on a null String throws
		// NullPointerException. Any other value, such as "x", becomes "s".
		if ("l".equals(time) || null == time)
			time = "l";
		else
			time = "s";
		Toast toast = null;
		switch (time) {
		case "l":
			toast = Toast.makeText(ctx, text, Toast.LENGTH_LONG);
			break;
		case "s":
			toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}

		LinearLayout layout = null;
		if (null == layout)
			layout = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.my_toast, null);
		// The my_toast layout must contain a TextView with the id tv_pop_newer; otherwise setText
		// fails on null.
		TextView tv = (TextView) layout.findViewById(R.id.tv_pop_newer);
		tv.setText(text);
		// Replaces the default toast view with the custom layout, so the text appears only inside
		// it.
		toast.setView(layout);
		toast.show();
	}

}
