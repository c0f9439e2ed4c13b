/*
 * Binds smart home video entries into the shared rv_item_type layout as a name plus an image. The
 * image URL is built in the category bucket from the item's image name.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.SmartHomeBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

/**
 * 功能：智慧家电界面 类型Adapter
 */
public class SmartHomeTypeAdapter extends BaseQuickAdapter<SmartHomeBean.VideosBean, BaseViewHolder> {

    public SmartHomeTypeAdapter(List<SmartHomeBean.VideosBean> imageBeanList) {
        super(R.layout.rv_item_type, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.VideosBean item) {
        helper.setText(R.id.tv_name, item.getNodeName());
        // Same bucket and "view12" argument as the category adapters, so these images resolve the
        // same way.
        String imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view12", item.getImage());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_dress), imgUrl);
    }
}
