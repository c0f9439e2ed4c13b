/*
 * Lists home-page guide entries in rv_item_home_guide rows, setting each guide's name and loading
 * its image directly with Picasso, with no URL building or kept state.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.HomeGuideBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HomeRecyGuideAdapter extends BaseQuickAdapter<HomeGuideBean, BaseViewHolder> {


    public HomeRecyGuideAdapter(List<HomeGuideBean> tagList) {
        super(R.layout.rv_item_home_guide, tagList);

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGuideBean item) {
        holder.setText(R.id.tv_home_guide_name, item.getGuideName());

        // getGuideImg() is used as a complete URL, unlike the adapters that build one with
        // ImagePathUtil.
        PicassoUtils.setImage((ImageView) holder.getView(R.id.iv_home_guide), item.getGuideImg());

    }
}
