/*
 * Binds each travel-wedding category to a cell showing its node name and a picture from the
 * category image bucket; the base adapter calls convert once for each row it shows, passing the
 * matching bean from the list given to the constructor.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.TravelWeddingBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class TravelWeddingTypeAdapter extends BaseQuickAdapter<TravelWeddingBean.CategoryBean, BaseViewHolder> {
    public TravelWeddingTypeAdapter(List<TravelWeddingBean.CategoryBean> imageBeanList) {


        super(R.layout.rv_item_type, imageBeanList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TravelWeddingBean.CategoryBean item) {
        helper.setText(R.id.tv_name, item.getNodeName());
        //获取图片
        String imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view12", item.getImage());
        PicassoUtils.setImage(((ImageView) helper.getView(R.id.iv_dress)), imgUrl);
    }
}
