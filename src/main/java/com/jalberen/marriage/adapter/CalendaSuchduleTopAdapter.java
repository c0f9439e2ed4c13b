/*
 * Draws a strip of selectable top items, each with a name and a background image, and dims the
 * names that are not selected. The tops field keeps the list given to the constructor. refresh
 * clears the flags through tops, sets the new one through getData(), and then redraws every row.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.CalendarSucheduleTopBean;

import java.util.ArrayList;
import java.util.List;

public class CalendaSuchduleTopAdapter extends BaseQuickAdapter<CalendarSucheduleTopBean, BaseViewHolder> {
    private List<CalendarSucheduleTopBean> tops = new ArrayList<>();
    public CalendaSuchduleTopAdapter(List<CalendarSucheduleTopBean> tops){
        super(R.layout.item_calendar_suchedule_top, tops);
        this.tops = tops;
    }
    @Override
    protected void convert(BaseViewHolder helper, CalendarSucheduleTopBean top) {
        helper.setText(R.id.tv_name, top.getName());
        // Selected names are drawn fully opaque and the others at 0.56 alpha; the image view's
        // selected state mirrors the same flag.
        if(tops.get(helper.getAdapterPosition()).isSelected()){
            helper.getView(R.id.tv_name).setAlpha(1);
        }else {
            helper.getView(R.id.tv_name).setAlpha(0.56f);

        }
        helper.getView(R.id.iv_top_bg).setSelected(top.isSelected());
        ((ImageView)helper.getView(R.id.iv_top_bg)).setImageResource(top.getImgTop());
    }
    public void refresh(int position){
        // A negative position is ignored and leaves the current selection unchanged.
        if(position >= 0){
            for(int i = 0; i< tops.size(); i ++) {
                tops.get(i).setSelected(false);
            }
            getData().get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }
}
