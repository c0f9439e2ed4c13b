/*
 * Shows ScheduleNormalBean entries in the same detail layout as ScheduleNormalAdapter, but with
 * different slots filled. Task content goes in the remarks text and the task title in the time
 * text. The title and remark label are hidden, and the status icon gets the add icon as its
 * background.
 */
package com.jalberen.marriage.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.bean.ScheduleNormalBean;

import java.util.List;

/**
 * 日程安排adapter
 */
public class ScheduleRecordAdapter extends BaseQuickAdapter<ScheduleNormalBean, BaseViewHolder> {

    public ScheduleRecordAdapter(List<ScheduleNormalBean> scheduleBeanList) {
        super(R.layout.item_type_schedule_detail, scheduleBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleNormalBean item) {
        helper.setText(R.id.tv_remarks, item.getTaskContent());
        // The task title is placed in the time slot, since the title view is hidden below.
        helper.setText(R.id.tvScheduleTime, item.getTaskTitle());
        helper.getView(R.id.tvScheduleTitle).setVisibility(View.GONE);
        // A background is set rather than a selected state, and no clicks are registered here.
        helper.getView(R.id.iv_schedule_status).setBackgroundResource(R.drawable.icon_sch_add);
        helper.getView(R.id.tv_remark_title).setVisibility(View.GONE);
    }
}
