/*
 * Shows a sectioned calendar list. Header rows carry a section title, and content rows show a
 * matter date and a status image. The image is a bitmap built by BitmapUitls from the task type
 * and an overtime code, and it is cleared when the task type is 0.
 */
package com.jalberen.marriage.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.calendar.bean.MainTop;
import com.jalberen.marriage.calendar.bean.MainTopsBean;
import com.jalberen.marriage.calendar.utils.BitmapUitls;

import java.util.List;

public class CalendarMainAdapter extends BaseSectionQuickAdapter<MainTopsBean, BaseViewHolder> {
    private BitmapUitls bitmapUitls;
    public CalendarMainAdapter(int layoutResId, int sectionHeadResId, List<MainTopsBean> data, Context mContext) {
        super(layoutResId, sectionHeadResId, data);
        this.bitmapUitls = new BitmapUitls(mContext);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MainTopsBean data) {
        helper.setText(R.id.tv_card_header_name, data.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainTopsBean item) {
        final MainTop mainTop = item.getMainTop();
        // Any date other than the empty string is shown as it is; an empty date writes empty text
        // so that a reused row does not keep an old date.
        if (!"".equals(mainTop.getMatterDate())) {
            helper.setText(R.id.tv_date, mainTop.getMatterDate());
        } else {
            helper.setText(R.id.tv_date, "");
        }
        if (mainTop.getTaskType() != 0) {
            // Overtime 0 maps to setBackgroud(0, false, type), 1 to (1, true, type) and 2 to (1,
            // false, type); any other code leaves the image view as it was from its last binding.
            if (mainTop.getOverTime() == 0) {
                ((ImageView) helper.getView(R.id.iv_tops)).setImageBitmap(bitmapUitls.setBackgroud(0, false, mainTop.getTaskType()));
            } else if (mainTop.getOverTime() == 1) {
                ((ImageView) helper.getView(R.id.iv_tops)).setImageBitmap(bitmapUitls.setBackgroud(1, true, mainTop.getTaskType()));
            } else if (mainTop.getOverTime() == 2) {
                ((ImageView) helper.getView(R.id.iv_tops)).setImageBitmap(bitmapUitls.setBackgroud(1, false, mainTop.getTaskType()));
            }
        } else {
            ((ImageView) helper.getView(R.id.iv_tops)).setImageDrawable(null);
        }

    }
}
