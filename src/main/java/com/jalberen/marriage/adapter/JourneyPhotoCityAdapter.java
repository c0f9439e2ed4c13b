/*
 * Shows ChildrenBean items, the children nested under a header category, one per row. Each row
 * only gets the child's category name in the city text view.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.JourneyPhotoHeadBean;

import java.util.List;

public class JourneyPhotoCityAdapter extends BaseQuickAdapter<JourneyPhotoHeadBean.CategorysBean.ChildrenBean,BaseViewHolder> {
    public JourneyPhotoCityAdapter(List<JourneyPhotoHeadBean.CategorysBean.ChildrenBean> chlidBeanList){
        super(R.layout.rv_item_journey_photo_city,chlidBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourneyPhotoHeadBean.CategorysBean.ChildrenBean item) {
            helper.setText(R.id.tv_city,item.getCategoryName());

    }
}
