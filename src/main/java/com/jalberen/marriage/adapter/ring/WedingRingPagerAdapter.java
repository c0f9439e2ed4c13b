/*
 * Pages a list of goods as full-width images, one ImageView per item, loaded through PicassoUtils
 * from a URL that ImagePathUtil builds from each item's image name. A null list gives zero pages.
 * The adapter keeps the caller's list reference, so changes to that list need notifyDataSetChanged
 * to show.
 */
package com.jalberen.marriage.adapter.ring;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

/**
 * 婚戒画廊: 每页一张商品图
 */
public class WedingRingPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<SearchGoodBean> goodsList;

    public WedingRingPagerAdapter(Activity activity, List<SearchGoodBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null list gives no pages instead of failing.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The URL comes from BUCKET_GOODS, the "view2" argument and the item's goodsImg.
        PicassoUtils.setImage(imageView,
                ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", goodsList.get(position).getGoodsImg()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key returned by instantiateItem is the ImageView, so that view is what gets
        // removed.
        container.removeView((View) object);
    }
}
