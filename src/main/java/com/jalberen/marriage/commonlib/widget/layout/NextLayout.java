/*
 * Builds a clickable row from a fixed layout holding a title text and a second text view, both set
 * in sans-serif. When the row is inflated from XML, the title text and colour come from its
 * attributes. The whole row forwards taps to the next method of the one registered listener. The
 * title can be replaced later through either setTitle overload.
 */
package com.jalberen.marriage.commonlib.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import marriage.jiuxi.com.commonlib.R;

/**
 * 下一页布局
 */
public class NextLayout extends LinearLayout {
    private TextView tvLeft;
    private int imgIndicator;
    private int tvLeftColor;
    private TextView tvNew;
    private String tvLeftString;
    private OnActionClickListener onClickListener;

    /**
     * Without attributes the title string stays null and the colour stays 0, so the title starts
     * empty in the layout's default colour.
     */
    public NextLayout(Context context) {
        super(context);
        initLayoutView();
    }

    public NextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read before initLayoutView so the title string and colour are ready when
        // the views are filled. A missing colour reads as 0.
        TypedArray tpy = context.obtainStyledAttributes(attrs,
                R.styleable.NextLayout);
        tvLeftString = tpy.getString(R.styleable.NextLayout_next_title);
        tvLeftColor = tpy.getColor(R.styleable.NextLayout_next_title_color, 0);
        imgIndicator = tpy.getResourceId(R.styleable.NextLayout_next_title_left_drawble, 0);
        tpy.recycle();
        initLayoutView();
    }

    private void initLayoutView() {
        inflate(getContext(), R.layout.layout_next, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvNew = (TextView) findViewById(R.id.tv_new);
        tvLeft.setTypeface(Typeface.SANS_SERIF);
        tvNew.setTypeface(Typeface.SANS_SERIF);
        tvLeft.setText(tvLeftString);
        // A value of 0 means no colour was set, so the layout's colour stays. A fully transparent
        // colour value therefore cannot be applied this way.
        if (tvLeftColor != 0) {
            tvLeft.setTextColor(tvLeftColor);
        }
        MyClickListener myClickListener = new MyClickListener();
        setOnClickListener(myClickListener);
    }


    private class MyClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (onClickListener != null) {
                    onClickListener.next();
            }
        }
    }


    public void setTitle(String title) {
        tvLeft.setText(title);
    }
    public void setTitle(int title) {
        tvLeft.setText(title);
    }

    /**
     * 设置点击监听接口
     */
    public void setOnTopBarActionListener(OnActionClickListener mtsclistener) {
        // Replaces any earlier listener. Passing null turns taps back into no-ops.
        this.onClickListener = mtsclistener;
    }

    /**
     * 点击监听接口
     */
    public interface OnActionClickListener {
        public void next();
    }

}
