/*
 * One ConvenientBanner page. createView builds a centre-cropped ImageView, and UpdateUI loads the
 * given image address into it through PicassoUtils.
 */
package com.jalberen.marriage.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalberen.marriage.utils.PicassoUtils;

/**
 * 轮播图的一页: 按图片地址加载
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Uses the view made by createView, so createView must run first on this holder.
        PicassoUtils.setImage(imageView, data);
    }
}
