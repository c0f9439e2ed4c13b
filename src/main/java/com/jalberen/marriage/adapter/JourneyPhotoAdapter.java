/*
 * Lists journey photos with one text per row. convert writes the same fixed title into every row
 * and reads nothing from the ImageBean, so the list only decides how many rows appear.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.ImageBean;

import java.util.List;

public class JourneyPhotoAdapter extends BaseQuickAdapter<ImageBean,BaseViewHolder> {

    public JourneyPhotoAdapter(List<ImageBean> imageBeanList){
        super(R.layout.rv_item_journey,imageBeanList);
    }
    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        helper.setText(R.id.tv_journey_photo_name,"不急不慢之宠爱一生");
    }
}
