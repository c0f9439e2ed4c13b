/*
 * Replacement for com.bigkoo.pickerview.view.WheelTime (Android-PickerView, the app's copy): drives the
 * WheelViews found inside a view, in layout order: year, month, day, then (if there) hours and minutes,
 * which show only for Type.ALL. The day wheel follows the month's length. The years run from the
 * start year (by default this year) to 2100.
 * getTime() gives "Y-M-D H:m" with M and D counted from 1 and Y the year's place on the wheel
 * (1 = the start year), which is what the app's callers add to the current year.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelTime {

    private static final int END_YEAR = 2100;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMins;
    private final TimePickerView.Type type;
    private int startYear = Calendar.getInstance().get(Calendar.YEAR);
    private int endYear = END_YEAR;

    public WheelTime(View view, TimePickerView.Type type) {
        this.type = type;
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(view, wheels);
        if (wheels.size() < 3) {
            throw new IllegalArgumentException("WheelTime needs the year, month and day WheelViews in the view");
        }
        wvYear = wheels.get(0);
        wvMonth = wheels.get(1);
        wvDay = wheels.get(2);
        wvHours = wheels.size() > 4 ? wheels.get(3) : null;
        wvMins = wheels.size() > 4 ? wheels.get(4) : null;
        WheelView.OnItemSelectedListener updateDays = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wvYear.setOnItemSelectedListener(updateDays);
        wvMonth.setOnItemSelectedListener(updateDays);
    }

    private static void collectWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), wheels);
            }
        }
    }

    /** Years on the wheel, from startYear to endYear; set before setPicker. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = Math.max(startYear, endYear);
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
        if (wvHours != null) {
            wvHours.setCyclic(cyclic);
            wvMins.setCyclic(cyclic);
        }
    }

    /** Shows the date; month counts from 0 (as in Calendar). */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0);
    }

    public void setPicker(int year, int month, int day, int hours, int minutes) {
        wvYear.setItems(numbers(startYear, endYear, "年"));
        wvYear.setCurrentItem(year - startYear);
        wvMonth.setItems(numbers(1, 12, "月"));
        wvMonth.setCurrentItem(month);
        updateDays();
        wvDay.setCurrentItem(day - 1);
        if (wvHours != null) {
            wvHours.setItems(numbers(0, 23, "时"));
            wvHours.setCurrentItem(hours);
            wvMins.setItems(numbers(0, 59, "分"));
            wvMins.setCurrentItem(minutes);
            int visibility = type == TimePickerView.Type.ALL ? View.VISIBLE : View.GONE;
            wvHours.setVisibility(visibility);
            wvMins.setVisibility(visibility);
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wvDay.getCurrentItem();
        wvDay.setItems(numbers(1, days, "日"));
        wvDay.setCurrentItem(Math.min(day, days - 1));
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + label);
        }
        return items;
    }

    public String getTime() {
        return (wvYear.getCurrentItem() + 1) + "-" + (wvMonth.getCurrentItem() + 1) + "-"
                + (wvDay.getCurrentItem() + 1) + " " + getHours() + ":" + getMinutes();
    }

    /** The chosen date (time of day 00:00 unless the type shows hours and minutes). */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1,
                getHours(), getMinutes());
        return calendar.getTime();
    }

    private int getHours() {
        return wvHours != null && type == TimePickerView.Type.ALL ? wvHours.getCurrentItem() : 0;
    }

    private int getMinutes() {
        return wvMins != null && type == TimePickerView.Type.ALL ? wvMins.getCurrentItem() : 0;
    }
}
