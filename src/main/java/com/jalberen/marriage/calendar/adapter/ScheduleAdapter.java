/*
 * Shows one day's schedules in a RecyclerView as unfinished schedules, then a "finished" header
 * row, then finished schedules, then a blank footer. changeAllData splits the incoming list by
 * state into two lists. getItemViewType and getSchedule map each flat adapter position onto those
 * two lists, with the header slot between them. Tapping a schedule row opens
 * SucheduleDetailActivity with that Schedule passed in the extras.
 */
package com.jalberen.marriage.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.SucheduleDetailActivity;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.utils.CalendarDateUtils;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某日的日程列表: 未完成日程, "已完成"标题, 已完成日程, 底部留白
 * (getItemCount() = 日程数 + 2)
 */
public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and branched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_SCHEDULE = 0;
    private static final int TYPE_FINISH_TITLE = 1;
    private static final int TYPE_BLANK = 2;

    /**
     * mContext is used for inflation and screen density; mActivity is only used to launch the
     * detail screen.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Unfinished schedules (state not 1), shown first in list order.
     */
    private List<Schedule> mSchedules = new ArrayList<>();
    /**
     * Finished schedules (state 1), shown after the header row.
     */
    private List<Schedule> mFinishSchedules = new ArrayList<>();

    public ScheduleAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and the footer, so even with no schedules the count is 2.
        return mSchedules.size() + mFinishSchedules.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header sits right after the unfinished items. Example: 3 unfinished and 2 finished
        // give 7 rows, with the header at 3, finished rows at 4 and 5, and the footer at 6. With
        // both lists empty, position 0 is the header and 1 the footer.
        if (position == mSchedules.size()) {
            return TYPE_FINISH_TITLE;
        }
        if (position == getItemCount() - 1) {
            return TYPE_BLANK;
        }
        return TYPE_SCHEDULE;
    }

    private Schedule getSchedule(int position) {
        if (position < mSchedules.size()) {
            return mSchedules.get(position);
        }
        // Skips the header slot. In the example above, position 4 maps to finished index 4 - 3 - 1
        // = 0.
        return mFinishSchedules.get(position - mSchedules.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == TYPE_SCHEDULE) {
            view = inflater.inflate(R.layout.calendar_item_schedule, parent, false);
        } else if (viewType == TYPE_FINISH_TITLE) {
            view = inflater.inflate(R.layout.calendar_item_schedule_finish, parent, false);
        } else {
            // The footer is a plain 60dp-tall spacer, converted to pixels by density (density 2
            // gives 120px).
            view = new View(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (60 * mContext.getResources().getDisplayMetrics().density)));
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; row views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FINISH_TITLE) {
            // The header keeps its slot in the count but is hidden while there are no finished
            // schedules.
            holder.itemView.setVisibility(mFinishSchedules.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        if (viewType != TYPE_SCHEDULE) {
            return;
        }
        final Schedule schedule = getSchedule(position);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvScheduleTitle);
        TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tvScheduleTime);
        // Shows the content text when it is non-null, otherwise falls back to the title.
        tvTitle.setText(schedule.getMatterContent() != null ? schedule.getMatterContent() : schedule.getMatterTitle());
        tvTime.setText(CalendarDateUtils.timeStamp2Date(schedule.getMatterTime(), "HH:mm"));
        // Finished schedules are drawn at half opacity.
        holder.itemView.setAlpha(schedule.getState() == 1 ? 0.5f : 1f);
        // The listener is set on every bind because holders are recycled, and each bind must
        // capture its own schedule.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑日程
                IntentParam intentParam = new IntentParam();
                Bundle bundle = new Bundle();
                bundle.putSerializable(SucheduleDetailActivity.SCHEDULE_OBJ, schedule);
                intentParam.putExtras(bundle);
                IntentUtil.launch(mActivity, intentParam, SucheduleDetailActivity.class);
            }
        });
    }

    /**
     * 替换全部数据 (state 1 为已完成)
     */
    public void changeAllData(List<Schedule> schedules) {
        // Both lists are cleared first, so a null argument leaves only the hidden header and the
        // footer.
        mSchedules.clear();
        mFinishSchedules.clear();
        if (schedules != null) {
            for (Schedule schedule : schedules) {
                if (schedule.getState() == 1) {
                    mFinishSchedules.add(schedule);
                } else {
                    mSchedules.add(schedule);
                }
            }
        }
        // Uses a full refresh because the header position moves with the size of the unfinished
        // list.
        notifyDataSetChanged();
    }

    public void insertItem(Schedule schedule) {
        // Appends to the unfinished list. Its new index, size - 1, lies just before the header, so
        // the header and all later rows shift down by one.
        mSchedules.add(schedule);
        notifyItemInserted(mSchedules.size() - 1);
    }
}
