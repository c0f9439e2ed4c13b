/*
 * Two text helpers. setSpan moves an EditText's cursor to the end of its text, and
 * transferBiaoQing appends a drawable after a string as an ImageSpan placed on an extra space
 * character.
 */
package com.jalberen.marriage.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Selection;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.jalberen.marriage.init.MainApplication;

/**
 * 输入框与文字图标工具
 */
public class EditTextUtils {

    /**
     * 切换明文/密文后把光标放回末尾
     */
    public static void setSpan(EditText editText) {
        Spannable text = editText.getText();
        if (text != null) {
            Selection.setSelection(text, text.length());
        }
    }

    /**
     * 在文字末尾接上图标 (如性别图标)；drawableId 为 0 时只有文字
     */
    public static CharSequence transferBiaoQing(String text, int drawableId) {
        // Null text becomes empty, so the result is never null.
        if (text == null) {
            text = "";
        }
        if (drawableId == 0) {
            return text;
        }
        Drawable drawable = ContextCompat.getDrawable(MainApplication.getContext(), drawableId);
        if (drawable == null) {
            return text;
        }
        // ImageSpan draws only within the bounds set here, which are the drawable's intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image replaces the trailing space: for "Ann" the span covers index 3 to 4.
        SpannableString span = new SpannableString(text + " ");
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), text.length(), text.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
