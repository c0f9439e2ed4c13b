/*
 * Editor mixing text and pictures. Each picture is stored in the text as its file path wrapped in
 * IMAGE_TAG markers, and an ImageSpan over that run draws the scaled picture in its place.
 * getmContentList later splits the plain text on the marker to get the text pieces and picture
 * paths in order.
 */
package com.jalberen.marriage.commonlib.widget.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排输入框: 图片以"☆路径☆"存入文本并显示为图片, getmContentList按顺序拆出文字段和图片路径
 */
public class PictureAndTextEditorView extends AppCompatEditText {
    private static final String IMAGE_TAG = "☆";
    private List<String> mContentList = new ArrayList<>();

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在光标处插入一张本地图片
     */
    public void insertBitmap(String path) {
        if (path == null) {
            return;
        }
        String tag = IMAGE_TAG + path + IMAGE_TAG;
        SpannableString ss = new SpannableString(tag);
        Bitmap bitmap = decode(path);
        // If the file cannot be decoded, the marked path is still inserted and shows as plain
        // text.
        if (bitmap != null) {
            ss.setSpan(new ImageSpan(getContext(), bitmap), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 插入时不经过输入过滤器(过滤器会滤掉"☆")
        InputFilter[] filters = getFilters();
        setFilters(new InputFilter[0]);
        Editable editable = getText();
        // With no cursor (-1) the picture goes at the start; it is set on its own line between two
        // inserted newlines.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, "\n");
        editable.insert(start + 1, ss);
        editable.insert(start + 1 + tag.length(), "\n");
        setFilters(filters);
        // Puts the cursor after the trailing newline: start plus the tag plus the two newlines.
        setSelection(start + tag.length() + 2);
    }

    // 按输入框宽度缩小
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Usable text width, kept at least 1.
        int maxWidth = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 1);
        if (options.outWidth <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Picks the largest power-of-two sample size that keeps the width at or above maxWidth.
        // E.g. 4000 px into 1000: halving gives 2000 and 1000, which both qualify, while 500 does
        // not, so inSampleSize is 4 and the width is 1000.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && bitmap.getWidth() > maxWidth) {
            // Keeps the aspect ratio, with the height never below 1.
            int h = bitmap.getHeight() * maxWidth / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(h, 1), true);
        }
        return bitmap;
    }

    /**
     * 依次的文字段与图片路径(空白段略去)
     */
    public List<String> getmContentList() {
        mContentList.clear();
        // Markers come in pairs, so pieces alternate between text and paths, e.g.
        // "hi\n☆/a.png☆\nyo" yields "hi", "/a.png", "yo". The same list instance is cleared and
        // returned on each call.
        for (String part : getText().toString().split(IMAGE_TAG)) {
            if (part.trim().length() > 0) {
                mContentList.add(part.trim());
            }
        }
        return mContentList;
    }
}
