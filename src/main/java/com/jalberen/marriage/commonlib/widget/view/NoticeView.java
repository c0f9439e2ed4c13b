/*
 * A ViewFlipper that shows one line of text at a time and slides the next line up from below every
 * three seconds. setNoticeList rebuilds the children and leaves flipping stopped, so the caller
 * must call start() afterwards. start only flips when there are at least two notices, and pause
 * stops it. A click on a line goes to the listener with that line's index.
 */
package com.jalberen.marriage.commonlib.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直滚动的公告栏
 */
public class NoticeView extends ViewFlipper {
    /**
     * The listener is read at click time, so it works whether it is set before or after
     * setNoticeList. A null listener means clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height. The incoming line moves from one height
        // below (1f) to its place (0f), while the outgoing line moves to one height above (-1f),
        // each over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * 设置公告内容, 每条一行
     */
    public void setNoticeList(List<String> list) {
        // Flipping is stopped here and not restarted, so a new list stays on its first line until
        // start() is called.
        stopFlipping();
        removeAllViews();
        // A null list throws here, and an empty list leaves the flipper with no children.
        for (int i = 0; i < list.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setText(list.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // This is a final copy of the loop index for the anonymous listener. For a list of
            // three, the lines report 0, 1 and 2.
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(textView, position);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 开始滚动(多于一条时)
     */
    public void start() {
        // With one notice or none there is nothing to flip to, so flipping stays off.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void pause() {
        stopFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView txt, int position);
    }
}
