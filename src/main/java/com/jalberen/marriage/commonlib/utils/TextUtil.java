/*
 * Static string helpers for null checks, truncation, masking, full-width to half-width conversion,
 * red highlighting and cursor placement. They also rebuild media URLs from stored keys of the form
 * "dir/name.ext". The toActualURL_ overloads take the base host from the directory prefix and turn
 * a UUID name into a nested path through uuidToPath_. Most helpers do not check for null, so a
 * null argument throws.
 */
package com.jalberen.marriage.commonlib.utils;

import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 文本工具类,所有文本都放在这里
 */
public final class TextUtil {

    /**
     * Base host for directories that do not start with "oss-".
     */
    final static String url_Asset = "http://asset.cdn.example";
    /**
     * Base host for directories that start with "oss-".
     */
    final static String url_portrait = "http://media.storage.example";

    /**
     * Unlike isEmpty, also treats the literal text "null" in any case as null, so "NULL" returns
     * true.
     */
    public static boolean isNull(String str) {
        return str == null ||
                "".equals(str) ||
                "null".equalsIgnoreCase(str);
    }

    public static boolean isEmpty(String str) {
        return str == null ||
                "".equals(str);
    }

    /**
     * 手机号掩盖
     *
     * @param phonNumber
     * @return
     */
    public static String maskPhoneNumber(String phonNumber) {
        // Stars out indices 3 to 9, so "12345678901" becomes "123*******1". Input shorter than 10
        // characters throws ArrayIndexOutOfBoundsException.
        char[] array = phonNumber.toCharArray();
        Arrays.fill(array, 3, 10, '*');//数组   填充类型为char
        return new String(array);
    }

    /**
     * Keeps the first max characters and adds no ellipsis; strings no longer than max come back
     * unchanged.
     */
    public static String cutChar(String str, int max) {
        String result = "";
        char[] array = str.toCharArray();
        if (array.length > max) {
            for (int i = 0; i < max; i++) {
                result += array[i];
            }
        } else {
            result = str;
        }
        return result;
    }


    /**
     * Unlike cutChar, appends "...", so ("abcdef", 4) gives "abcd..." and the result can be up to
     * maxlength + 3 characters long.
     */
    public static String cutString(String str, int maxlength) {

        String result = str;
        if (str.length() > maxlength) {
            result = str.substring(0, maxlength) + "...";
        }

        return result;

    }


    /**
     * 将光标移到文本末尾
     *
     * @param editText
     */
    public static void setEditText(EditText editText) {
        CharSequence text = editText.getText();
        // Places the cursor only when the text is Spannable; other text is left untouched.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

    }


    /**
     * Converts full-width characters to their half-width forms.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space 12288 becomes an ordinary space 32.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The strict bounds cover 65281 to 65374. Subtracting 65248 maps them onto 33 to 126,
            // so 65313 becomes 65, 'A'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /**
     * [参数1：要处理的字符串，参数2：要设置颜色的字符串]
     *
     * @param str1
     * @param str2
     * @return
     */
    public static SpannableStringBuilder getSpan(String str1, String str2) {
        //找到特定文字的下标
        int start = str1.indexOf(str2);
        //创建一个 SpannableStringBuilder对象
        SpannableStringBuilder ssb = new SpannableStringBuilder(str1);
        //设置字体颜色
        if (start >= 0) {
            // Colors only the first match. When str2 is absent, indexOf returns -1 and the text
            // stays plain.
            ssb.setSpan(new ForegroundColorSpan(Color.RED), start, start + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }


    /**
     * Builds the 256 px image URL base/dir/uuid-path/4z-256.jpg. It returns null unless the key
     * splits into exactly two parts on "/" and the name into exactly two parts on "."; the file
     * extension is not used.
     */
    public static String toActualURL_(String url) {

        String ret = null;
        String[] tmp = url.split("[/]");

        if (2 == tmp.length)
        {
            String str1 = tmp[0];
            // The "oss-" prefix must be at index 0, so "x-oss-a" uses the asset host.
            String url_base = str1.indexOf("oss-") == 0 ? url_portrait : url_Asset;
            String[] tmp2 = tmp[1].split("[.]");
            if (2 == tmp2.length) {
                ret = url_base + "/" + str1 + "/" + uuidToPath_(tmp2[0]) + "/4z-256.jpg";
            }

        }

        return ret;
    }

    /**
     * Empty input gives "" and a badly formed key gives null, keeping the same shape rules as the
     * one-argument overload.
     */
    public static String toActualURL_(String url, String suffix) {

        if (isEmpty(url))
            return "";

        String ret = null;
        String[] tmp = url.split("[/]");

        if (2 == tmp.length)
        {
            String str1 = tmp[0];
            String url_base = str1.indexOf("oss-") == 0 ? url_portrait : url_Asset;
            String[] tmp2 = tmp[1].split("[.]");
            if (2 == tmp2.length) {
                // With no suffix, video directories keep their file name; all other directories
                // get the UUID path plus "/o." and the original extension.
                if (TextUtils.isEmpty(suffix)) {
                    //视频特殊处理
                    if (str1.indexOf("oss-artworkvideo") == 0) {
                        ret = url_base + "/" + str1 + "/" + tmp2[0] + "." + tmp2[1];
                    } else if (str1.indexOf("oss-subjectvideo") == 0) {
                        ret = url_base + "/" + str1 + "/" + tmp2[0] + "." + tmp2[1];
                    } else if (str1.indexOf("oss-subject") == 0) {//subject也为UUID形式
                        ret = url_base + "/" + str1 + "/" + uuidToPath_(tmp2[0]) + "/" + "o" + "." + tmp2[1];
                    } else {
                        ret = url_base + "/" + str1 + "/" + uuidToPath_(tmp2[0]) + "/" + "o" + "." + tmp2[1];
                    }
                } else {
                    // With a suffix, the original extension is dropped, so ("a/<uuid>.png",
                    // "x.jpg") ends in "/x.jpg".
                    ret = url_base + "/" + str1 + "/" + uuidToPath_(tmp2[0]) + "/" + suffix;

                }
            }

        }


        return ret;
    }

    /**
     * 把uuid形式改成oss的格式
     *
     * @param src
     * @return
     */
    private static String uuidToPath_(String src) {
        // Expects a 36-character hyphenated UUID and skips indices 8, 13, 18 and 23 whatever they
        // hold, so "0123abcd-ef01-2345-6789-abcdef012345" becomes
        // "01/23/ab/cd/ef01/2345/6789/abcdef012345". Shorter input throws
        // StringIndexOutOfBoundsException.
        String str1 = src.substring(0, 2) + "/";
        str1 += src.substring(2, 4) + "/";
        str1 += src.substring(4, 6) + "/";
        str1 += src.substring(6, 8) + "/";

        str1 += src.substring(9, 13) + "/";
        str1 += src.substring(14, 18) + "/";
        str1 += src.substring(19, 23) + "/";
        str1 += src.substring(24, 36);

        return str1;
    }

}
