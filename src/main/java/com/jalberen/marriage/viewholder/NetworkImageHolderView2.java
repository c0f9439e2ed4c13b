/*
 * Banner page for BannerBean data. It delegates to a NetworkImageHolderView and builds a full URL
 * from the bean's image with ImagePathUtil before loading.
 */
package com.jalberen.marriage.viewholder;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.utils.ImagePathUtil;

/**
 * 轮播图的一页，数据为 BannerBean: 取其图片交给 NetworkImageHolderView
 */
public class NetworkImageHolderView2 implements Holder<DressWeddingBean.BannerBean> {

    /**
     * One inner holder per instance, so each banner page keeps its own ImageView.
     */
    private final NetworkImageHolderView holder = new NetworkImageHolderView();

    @Override
    public View createView(Context context) {
        return holder.createView(context);
    }

    @Override
    public void UpdateUI(Context context, int position, DressWeddingBean.BannerBean data) {
        // BUCKET_SLIDER and "view11" are passed as they stand to build the address.
        holder.UpdateUI(context, position,
                ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", data.getImage()));
    }
}
