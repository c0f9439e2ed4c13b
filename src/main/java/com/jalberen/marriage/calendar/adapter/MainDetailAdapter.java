/*
 * Binds a sectioned list of calendar matters to card rows: header items show only their header
 * text, while content items show the matter text, an optional address, a date label and, for
 * non-zero task types, a bitmap built by BitmapUitls. The constructor records the current year,
 * month and day once, so date matching uses construction time, not the moment each row is bound.
 */
package com.jalberen.marriage.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.bean.MainDetailBean;
import com.jalberen.marriage.calendar.utils.BitmapUitls;
import com.jalberen.marriage.entity.ListByYearBean;

import java.util.Calendar;
import java.util.List;

public class MainDetailAdapter extends BaseSectionQuickAdapter<MainDetailBean, BaseViewHolder> {
    private Calendar calendar = Calendar.getInstance();
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;

    private BitmapUitls bitmapUitls;

    public MainDetailAdapter(int layoutResId, int sectionHeadResId, List<MainDetailBean> data, Context mContext) {
        super(layoutResId, sectionHeadResId, data);
        this.bitmapUitls = new BitmapUitls(mContext);
        calendar.setTimeInMillis(System.currentTimeMillis());
        mCurrentSelectYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is why convert compares the matter month against
        // this value plus one.
        mCurrentSelectMonth = calendar.get(Calendar.MONTH);
        mCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MainDetailBean item) {
        helper.setText(R.id.tv_card_header_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDetailBean item) {
        // The last position counts header items too, so the divider is hidden only under the final
        // row of the whole list.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.tv_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        }
        ListByYearBean.YearListMapBean.YearListBean yearListBean = item.t;

        helper.setText(R.id.tv_card_thing_name, yearListBean.getMatterContent());
        // Only an exactly empty address hides the address row.
        if ("".equals(yearListBean.getAddress())) {
            helper.getView(R.id.rl_address).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_address).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_card_address, "地点：" + yearListBean.getAddress());
        }
        String date = "";
        // Example: if built on 5 March, the stored values are year, 2, 5; a matter dated that
        // year, 3, 5 shows "今", while one on 7 March shows "03.07".
        if (yearListBean.getMatterYear() == mCurrentSelectYear
                && yearListBean.getMatterMonth() == (mCurrentSelectMonth + 1)
                && yearListBean.getMatterDay() == mCurrentSelectDay) {
            date = "今";
        } else {
            date = String.format("%02d", yearListBean.getMatterMonth()) + "." + String.format("%02d", yearListBean.getMatterDay());
        }
        helper.setText(R.id.tv_date, date);

        // Task type 0 sets no image; otherwise an overtime value of 1 passes true and any other
        // value passes false.
        if (!(yearListBean.getTaskType() == 0)){
            if (yearListBean.getOverTime() == 1){
                ((ImageView)helper.getView(R.id.iv_tops)).setImageBitmap(bitmapUitls.setBackgroud(1 ,true,yearListBean.getTaskType()));
            }else {
                ((ImageView)helper.getView(R.id.iv_tops)).setImageBitmap(bitmapUitls.setBackgroud(1 ,false,yearListBean.getTaskType()));
            }
        }
    }
}
