/*
 * Converts between dp and pixels using the screen density, and reads trimmed text from a TextView.
 */
package com.jalberen.marriage.commonlib.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 尺寸换算与文本读取
 */
public class Tools {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds to nearest. Example: 3 dp at density 1.5 gives 4.5 +
        // 0.5, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 去掉首尾空格的文本(EditText也是TextView)
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }
}
