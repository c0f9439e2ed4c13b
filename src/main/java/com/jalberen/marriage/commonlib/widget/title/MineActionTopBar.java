/*
 * Builds a reusable top bar with a back area on the left, a bold sans-serif title in the middle, a
 * right-side action shown as text or an icon, a background and a divider line. The constructor
 * reads text, colours, the right drawable and the background colour from XML attributes.
 * initBarView then inflates the layout, wires the clicks and applies those values. The back icon
 * and back text both call clickBack, and the right text and right icon both call actionRight, on a
 * single listener that can be registered at any time.
 */
package com.jalberen.marriage.commonlib.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import marriage.jiuxi.com.commonlib.R;

/**
 * 可以复用的公共topbar 左中右（支持返回键图标、返回键文字、右侧是否点击带图标）
 */
public class MineActionTopBar extends RelativeLayout {
    private TextView mBackTv, mTitleTv, actionTv;
    private View mLineView;
    private ImageView actionIv, backIv;

    /**
     * One listener is shared by all four click handlers. Each handler checks it for null, so taps
     * before registration do nothing.
     */
    private OnTopbarActionClickListener mtsclistener;
    private Drawable rightTvDrawable;

    private int titleColor, backColor, rightColor, mBgColor, rightIv;
    private String titleStr, backString, rightString;

    /**
     * Without attributes every string is null and every colour is 0. The bar therefore starts with
     * an empty title and back text, a hidden right text, and a white background.
     */
    public MineActionTopBar(Context context) {
        super(context);
        initBarView();
    }

    public MineActionTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineActionTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray tpy = context.obtainStyledAttributes(attrs,
                R.styleable.MineActionTopBar);
        // action_title
        titleStr = tpy.getString(R.styleable.MineActionTopBar_action_title);
        // Each colour reads 0 when unset, and initBarView treats 0 as "keep the default". A fully
        // transparent colour value is therefore never applied.
        titleColor = tpy.getColor(R.styleable.MineActionTopBar_action_title_color, 0);
        // back_text
        backString = tpy.getString(R.styleable.MineActionTopBar_action_back_text);
        backColor = tpy.getColor(R.styleable.MineActionTopBar_action_back_text_color, 0);
        // right_text
        rightString = tpy.getString(R.styleable.MineActionTopBar_action_right_text);
        rightColor = tpy.getColor(R.styleable.MineActionTopBar_action_right_text_color, 0);
        rightTvDrawable = tpy.getDrawable(R.styleable.MineActionTopBar_action_right_text_drawable);
        // action_background
        mBgColor = tpy.getColor(R.styleable.MineActionTopBar_action_background_color, 0);
        tpy.recycle();
        initBarView();
    }

    private void initBarView() {
        inflate(getContext(), R.layout.layout_action_title, this);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        mBackTv = (TextView) findViewById(R.id.back_tv);
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mtsclistener != null) {
                    mtsclistener.clickBack();
                }
            }
        });
        mBackTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mtsclistener != null) {
                    mtsclistener.clickBack();
                }
            }
        });
        actionTv = (TextView) findViewById(R.id.action_tv);
        actionTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mtsclistener != null) {
                    mtsclistener.actionRight();
                }
            }
        });
        mLineView = findViewById(R.id.line_home);
        actionIv = (ImageView) findViewById(R.id.action_iv);
        actionIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mtsclistener != null) {
                    mtsclistener.actionRight();
                }
            }
        });
        mTitleTv.getPaint().setFakeBoldText(true);
        // The theme colour is set first so that a custom title colour applied below can override
        // it.
        mTitleTv.setTextColor(getResources().getColor(R.color.text_prise));
        mTitleTv.setTypeface(Typeface.SANS_SERIF);
        mBackTv.setTypeface(Typeface.SANS_SERIF);
        actionTv.setTypeface(Typeface.SANS_SERIF);
        mTitleTv.setText(titleStr);
        if (titleColor != 0) mTitleTv.setTextColor(titleColor);
        mBackTv.setText(backString);
        if (backColor != 0) mBackTv.setTextColor(backColor);
        // Routed through setRightText so a missing or empty right string hides the text view while
        // keeping its space.
        setRightText(rightString);
        if (rightColor != 0) actionTv.setTextColor(rightColor);
        if (rightTvDrawable != null) {
            actionTv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightTvDrawable, null);
        }
        setBackgroundColor(mBgColor == 0 ? getResources().getColor(R.color.white) : mBgColor);
        mLineView.setVisibility(VISIBLE);
    }

    /**
     * 是否隐藏分割线
     */
    public void isHideLine(boolean isHidden) {
        // INVISIBLE keeps the line's space in the layout. hiddenBottomLine uses GONE, which
        // removes it.
        mLineView.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void hiddenBottomLine() {
        mLineView.setVisibility(View.GONE);
    }

    /**
     * 是否隐藏左侧返回
     */
    public void isHidenLeft(boolean isHiden) {
        if (!isHiden) {
            mBackTv.setVisibility(VISIBLE);
            backIv.setVisibility(VISIBLE);
        } else {
            mBackTv.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
        }
    }

    /**
     * 是否隐藏右侧文字
     */
    public void isHidenRight(boolean isHiden) {
        if (!isHiden) {
            actionTv.setVisibility(VISIBLE);
        } else {
            // Hidden as INVISIBLE, so the right slot keeps its width. The right icon is not
            // affected.
            actionTv.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int title) {
        mTitleTv.setText(title);
    }

    public void setOnTopBarActionListener(OnTopbarActionClickListener mtsclistener) {
        this.mtsclistener = mtsclistener;
    }

    public void setLeftBackText(String string) {
        mBackTv.setText(string);
    }

    public void setLeftBackText(int res) {
        mBackTv.setText(res);
    }

    public void setRightTextColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything it cannot parse.
        setRightTextColor(Color.parseColor(color));
    }

    public void setRightTextColor(int color) {
        actionTv.setTextColor(color);
    }

    public void setRightClickIv(int rightIv) {
        // The text view is removed with GONE, so only the icon occupies the right slot and takes
        // taps there. Either way the tap reaches actionRight.
        actionTv.setVisibility(GONE);
        actionIv.setVisibility(VISIBLE);
        actionIv.setImageResource(rightIv);
    }

    public void setLeftIv(int rightIv) {
        // Makes the back icon visible again even if isHidenLeft hid it, then sets its image. The
        // back text's visibility is left unchanged.
        backIv.setVisibility(VISIBLE);
        backIv.setImageResource(rightIv);
    }

    public void setRightText(String str) {
        // Null or empty text hides the view as INVISIBLE, which keeps its space. Any other text is
        // set and made visible.
        if (TextUtils.isEmpty(str)) {
            actionTv.setVisibility(INVISIBLE);
        } else {
            actionTv.setText(str);
            actionTv.setVisibility(VISIBLE);
        }
    }

    public void setRightTextDrawable(Drawable dableLeft, Drawable dableTop, Drawable dableRight, Drawable dableBottom) {
        // Replaces all four compound drawables at their intrinsic sizes, including a trailing
        // drawable set from XML. Pass null for a side to leave it empty.
        actionTv.setCompoundDrawablesWithIntrinsicBounds(dableLeft, dableTop, dableRight, dableBottom);
    }

    /**
     * topbar 点击监听接口
     */
    public interface OnTopbarActionClickListener {
        void clickBack();

        void actionRight();
    }
}
