/*
 * Declares an adapter for image beans over the dress item layout; its convert writes nothing, so
 * rows show the inflated layout unchanged by item data.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.ImageBean;

import java.util.List;

public class EssenceTypeAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public EssenceTypeAdapter(List<ImageBean> imageBeanList) {
        super(R.layout.rv_item_dress, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {

    }
}
