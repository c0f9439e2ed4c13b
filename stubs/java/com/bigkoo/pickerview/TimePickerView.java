/*
 * Replacement for com.bigkoo.pickerview.TimePickerView (Android-PickerView, the app's copy): a date
 * (Type.YEAR_MONTH_DAY) or date and time (Type.ALL) picker panel: a bar with 取消, the title and 确定
 * over the wheels of a WheelTime. It opens on today. 确定 hands the chosen Date to the
 * OnTimeSelectListener and closes the panel; 取消 closes it.
 * The app's extras: the 3-argument constructor takes the first year; setRangetime(startYear, year,
 * month, day) sets the first year (the years run to 2100) and shows year/month (from 0)/day.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final WheelTime wheelTime;
    private final TextView tvTitle;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        this(context, type, START_YEAR);
    }

    /**
     * Unlike the library, which inflates its own layout resource for the button bar and the
     * wheels, this stub builds both in code. It creates a bar of 取消, title and 确定, then five
     * WheelViews with the first weighted 1.3.
     */
    public TimePickerView(Context context, Type type, int startYear) {
        super(context);
        int pad = dp(15);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = newButton("取消", pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = newButton("确定", pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(wheelTime.getDate());
                }
                dismiss();
            }
        });
        bar.addView(submit);
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 5; i++) {
            wheels.addView(new WheelView(context),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.3f : 1f));
        }
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelTime = new WheelTime(wheels, type);
        wheelTime.setRange(startYear, END_YEAR);
        Calendar now = Calendar.getInstance();
        wheelTime.setPicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    private TextView newButton(String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xff057dff);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setRangetime(int startYear, int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        wheelTime.setRange(startYear, END_YEAR);
        wheelTime.setPicker(year, month, day, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }
}
