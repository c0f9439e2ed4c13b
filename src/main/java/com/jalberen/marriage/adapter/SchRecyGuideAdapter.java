/*
 * Binds the schedule sidebar's guide entries, each a name and an icon. One row, chosen by
 * position, gets the ebebeb background and all others white.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.HomeGuideBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

/**
 * 功能：日程左侧边栏适配器
 */
public class SchRecyGuideAdapter extends BaseQuickAdapter<HomeGuideBean, BaseViewHolder> {
    /**
     * Index of the highlighted row, 4 until setPosition is called.
     */
    private int position = 4;

    public SchRecyGuideAdapter(List<HomeGuideBean> tagList) {
        super(R.layout.rv_item_sch_guide, tagList);
    }

    /**
     * Only stores the index. The highlight changes only when rows are bound again, so the caller
     * must refresh the adapter after calling this.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGuideBean item) {
        // Both colours are set in either branch, so a recycled row loses an old highlight.
        if (position == holder.getPosition()) {
            holder.getView(R.id.rl_record_title_root).setBackgroundResource(R.color.ebebeb);
        } else {
            holder.getView(R.id.rl_record_title_root).setBackgroundResource(R.color.white);
        }
        holder.setText(R.id.tv_home_guide_name, item.getGuideName());
        // The third argument is null, unlike other rows in this package that pass a default
        // drawable.
        PicassoUtils.setImage((ImageView) holder.getView(R.id.iv_home_guide), item.getGuideImg(), null);

    }

}
