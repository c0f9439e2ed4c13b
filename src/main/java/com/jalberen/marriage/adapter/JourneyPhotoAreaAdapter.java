/*
 * Shows each category of the journey-photo header as a row. The only content of a row is the
 * category name, written into the area text view, and the list passed in is the adapter's data.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.JourneyPhotoHeadBean;

import java.util.List;

public class JourneyPhotoAreaAdapter extends BaseQuickAdapter<JourneyPhotoHeadBean.CategorysBean,BaseViewHolder> {
    public JourneyPhotoAreaAdapter(List<JourneyPhotoHeadBean.CategorysBean> imageBeanList){
        super(R.layout.rv_item_journey_photo_area,imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourneyPhotoHeadBean.CategorysBean item) {
        helper.setText(R.id.tv_area,item.getCategoryName());
    }
}
