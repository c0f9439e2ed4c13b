/*
 * Collects a honeymoon plan: destination, departure date, number of days and travellers, budget
 * and free-text requirements. Each of the two QuantityView counters can be changed with its own
 * buttons or by tapping the number. Tapping opens a dialog, and the confirmed text replaces the
 * count. The departure row opens a year-month-day picker, and the chosen date is written to
 * tvTimeTogo through getTime. The static helpers format a Date or a millisecond timestamp either
 * for display or as yyyy-MM-dd.
 */
package com.jalberen.marriage.activity.home;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.himanshusoni.quantityview.QuantityView;

public class HoneyMoonDesignActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.et_where_togo)
    EditText etWhereTogo;
    @Bind(R.id.tv_time_togo)
    TextView tvTimeTogo;
    @Bind(R.id.quantityView_travle_days)
    QuantityView quantityViewTravleDays;
    @Bind(R.id.quantityView_travle_people)
    QuantityView quantityViewTravlePeople;
    @Bind(R.id.tv_prise)
    TextView tvPrise;
    @Bind(R.id.et_prise)
    EditText etPrise;
    @Bind(R.id.et_require)
    EditText etRequire;

    private TimePickerView pvTime;

    /**
     * 把时间转变为 yyyy年MM月dd日
     *
     * @param date 时间
     * @return 表示时间的字符串
     */
    public static String getTime(Date date) {
        // A new formatter is built on each call. It gives a four-digit year, a two-digit month and
        // a two-digit day, each followed by its Chinese unit character.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(date);
    }

    public static String getTimeInfo(Date date) {
        // Gives the hyphen-separated numeric form of the same fields, with the same zero padding
        // as getTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 时间戳转换成字符窜
     */
    public static String getDateToString(long time) {
        // time is in milliseconds since the epoch, so the result matches getTime for the same
        // instant.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return sf.format(d);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honey_moon_edit;
    }

    @Override
    public void initView() {
        // Both callbacks are empty, so reaching the counter's limits triggers nothing extra here.
        quantityViewTravleDays.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {

            }

            @Override
            public void onLimitReached() {

            }
        });

        // Tapping the number opens a dialog prefilled with the current day count. Only a non-empty
        // confirmed entry is parsed and written back; Cancel leaves the count unchanged.
        quantityViewTravleDays.setQuantityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HoneyMoonDesignActivity.this);
                builder.setTitle("修改天数");
                // The view is inflated with a null parent because the dialog, not this activity's
                // layout, becomes its container.
                View inflate = LayoutInflater.from(HoneyMoonDesignActivity.this).inflate(R.layout.custom_dialog_change_quantity, null, false);
                final EditText et = (EditText) inflate.findViewById(R.id.et_qty);
                et.setText(String.valueOf(quantityViewTravleDays.getQuantity()));
                builder.setView(inflate);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newQuantity = et.getText().toString();
                        if (!TextUtils.isEmpty(newQuantity)) {
                            int intNewQuantity = Integer.parseInt(newQuantity);
                            quantityViewTravleDays.setQuantity(intNewQuantity);
                        }
                    }
                }).setNegativeButton("取消", null);
                builder.show();
            }
        });


        // The traveller counter is handled the same way as the day counter above.
        quantityViewTravlePeople.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
            }

            @Override
            public void onLimitReached() {
            }
        });

        quantityViewTravlePeople.setQuantityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HoneyMoonDesignActivity.this);
                builder.setTitle("修改人数");
                View inflate = LayoutInflater.from(HoneyMoonDesignActivity.this).inflate(R.layout.custom_dialog_change_quantity, null, false);
                final EditText et = (EditText) inflate.findViewById(R.id.et_qty);
                et.setText(String.valueOf(quantityViewTravlePeople.getQuantity()));
                builder.setView(inflate);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newQuantity = et.getText().toString();
                        if (!TextUtils.isEmpty(newQuantity)) {
                            int intNewQuantity = Integer.parseInt(newQuantity);
                            quantityViewTravlePeople.setQuantity(intNewQuantity);
                        }
                    }
                }).setNegativeButton("取消", null);
                builder.show();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Only rl_time_togo is bound to this method, so the default branch does nothing.
     */
    @OnClick({R.id.rl_time_togo})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_time_togo:
                setDate();
                break;
            default:
                break;
        }
    }

    private void setDate() {
        // The calendar supplies today's year, month and day as the upper end of the picker's
        // range, which starts at 2016.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("");
        // 控制时间范围
        pvTime.setRangetime(2016, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        // Each call to setDate builds a fresh picker and listener and replaces the previous one
        // held in pvTime.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvTimeTogo.setText(getTime(date));
            }
        });
    }


    /**
     * Only delegates to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
