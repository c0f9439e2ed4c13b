/*
 * Binds each dress category to a cell showing its node name and a picture from the category image
 * bucket.
 */
package com.jalberen.marriage.adapter.dress;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class DressingKindAdapter extends BaseQuickAdapter<DressWeddingBean.CategoryBean, BaseViewHolder> {
    public DressingKindAdapter(List<DressWeddingBean.CategoryBean> CategoryBeanList) {
        super(R.layout.rv_item_dress, CategoryBeanList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DressWeddingBean.CategoryBean item) {
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getNodeName());
        // The bean holds only the image name, which is combined with the category bucket and the
        // "view20" key to form the URL Picasso loads.
        String recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view20", item.getImage());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_dress), recommendUrl);
    }
}
