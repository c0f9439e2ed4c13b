/*
 * Shows wedding categories, each as a name plus an image whose full URL is built from the
 * category's image name.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.CustomWeddingBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class CustomWeddingTypeAdapter extends BaseQuickAdapter<CustomWeddingBean.CategoryBean, BaseViewHolder> {
    public CustomWeddingTypeAdapter(List<CustomWeddingBean.CategoryBean> imageBeanList) {
        super(R.layout.rv_item_type, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomWeddingBean.CategoryBean item) {
        helper.setText(R.id.tv_name, item.getNodeName());
        // Every item uses the category bucket and the view12 variant, and the image name is passed
        // on as it is.
        String imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view12", item.getImage());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_dress), imgUrl);

    }
}
