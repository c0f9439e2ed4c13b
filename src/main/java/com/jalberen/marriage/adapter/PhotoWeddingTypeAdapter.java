/*
 * Binds wedding photo categories as a name plus a round image, with bg0 as the default drawable.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.PhotoWeddingBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

/**
 * 功能：婚纱类型界面Adapter
 */
public class PhotoWeddingTypeAdapter extends BaseQuickAdapter<PhotoWeddingBean.CategoryBean, BaseViewHolder> {

    public PhotoWeddingTypeAdapter(List<PhotoWeddingBean.CategoryBean> imageBeanList) {
        super(R.layout.rv_item_type, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoWeddingBean.CategoryBean item) {
        helper.setText(R.id.tv_name, item.getNodeName());

        // A present image name is turned into a full URL in the category bucket with the "view12"
        // argument. A null one is passed on as is, not through ImagePathUtil.
        if(null != item.getImage()){
            String imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view12", item.getImage());
            PicassoUtils.setRoundAll((ImageView) helper.getView(R.id.iv_dress), imgUrl, R.drawable.bg0);
        }else{
            PicassoUtils.setRoundAll((ImageView) helper.getView(R.id.iv_dress), item.getImage(), R.drawable.bg0);
        }
    }
}
