/*
 * Binds ring categories into cells that hold a name and an image. Each category's image name
 * becomes a full URL in the category bucket and is loaded into the cell with corners rounded by 8.
 */
package com.jalberen.marriage.adapter.ring;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class RingCategoryAdapter extends BaseQuickAdapter<DressWeddingBean.CategoryBean, BaseViewHolder> {

    public RingCategoryAdapter(List<DressWeddingBean.CategoryBean> imageBeanList) {
        super(R.layout.rv_item_ring_catogary, imageBeanList);
    }

    @Override
    protected void convert(
            BaseViewHolder helper, DressWeddingBean.CategoryBean item) {

        helper.setText(R.id.tv_name,item.getNodeName());
        String imgUrl= ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY,"view20",item.getImage());
        PicassoUtils.setRoundCornerInside((ImageView) helper.getView(R.id.iv_meike),imgUrl, 8);

    }

}
