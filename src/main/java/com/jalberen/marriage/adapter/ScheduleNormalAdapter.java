/*
 * Binds Schedule items into the schedule detail layout: time, content, optional remarks and a
 * status icon. Taps on the status icon and on the whole row are registered as child clicks for the
 * host to handle. The status icon is selected only when the state equals 1.
 */
package com.jalberen.marriage.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;

import java.util.List;

/**
 * 日程安排adapter
 */
public class ScheduleNormalAdapter extends BaseQuickAdapter<Schedule, BaseViewHolder> {

    public ScheduleNormalAdapter(List<Schedule> scheduleBeanList) {
        super(R.layout.item_type_schedule_detail, scheduleBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Schedule item) {
        helper.addOnClickListener(R.id.iv_schedule_status)
                .addOnClickListener(R.id.ll_item_root);

        // The remarks block is hidden when there is no mark, and shown again otherwise, so
        // recycled rows do not keep old remarks.
        if (!TextUtil.isEmpty(item.getMark())) {
            helper.getView(R.id.ll_remarks).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_remarks, item.getMark());
        } else {
            helper.getView(R.id.ll_remarks).setVisibility(View.GONE);
        }
        // getMatterTime is formatted with DateUtils.mi2datemm before display.
        helper.setText(R.id.tvScheduleTime, DateUtils.mi2datemm(item.getMatterTime()));
        helper.setText(R.id.tvScheduleTitle, item.getMatterContent());
        // Only state 1 counts as done. Every other value shows the icon unselected.
        if (item.getState()==1) {
            helper.getView(R.id.iv_schedule_status).setSelected(true);
        } else {
            helper.getView(R.id.iv_schedule_status).setSelected(false);
        }
    }
}
