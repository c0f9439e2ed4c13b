/*
 * Pages through a detail bean's image list in a ViewPager, one zoomable image per page.
 * instantiateItem inflates a page layout, wraps its ImageView in a PhotoViewAttacher, turns the
 * list entry at that position into a full URL in the moment bucket and loads it through
 * PicassoUtils with a placeholder drawable. When the load succeeds, the attacher switches to
 * center-crop and refreshes. All pages share the one tap listener given to the constructor, and
 * the page count follows the bean's image list.
 */
package com.jalberen.marriage.adapter.meike;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.MeikeDetailBean;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 美刻详情图片Pager
 */
public class MeikePagerAdapter extends PagerAdapter {

    private Context mContext;
    private MeikeDetailBean meikeDetailBean;
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;

    public MeikePagerAdapter(Context context, MeikeDetailBean bean, PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener) {
        mContext = context;
        this.meikeDetailBean = bean;
        this.onPhotoTapListener = onPhotoTapListener;
    }

    @Override
    public int getCount() {
        // A null image list counts as zero pages, so the pager shows nothing instead of reading a
        // missing list.
        return meikeDetailBean.getImages() == null ? 0 : meikeDetailBean.getImages().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // check is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the container explicitly just before
        // it is returned.
        View view = LayoutInflater.from(mContext).inflate(R.layout.viewpager_meike_item, null);
        final ImageView image = (ImageView) view.findViewById(R.id.iv_meike);
        final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(image);
        // The entry is cast to String, so the image list must hold file names. position is always
        // below getCount, so the list is non-null here.
        String imageFullUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_MOMENT, "view15", (String) meikeDetailBean.getImages().get(position));
        PicassoUtils.setImage(image, imageFullUrl, R.drawable.bg0, new Callback() {
            @Override
            public void onSuccess() {
                int screenWidth = AppUtil.getScreenWidth(mContext);
                int imageWidth = image.getWidth();
                // Center-crop is set only after the real bitmap has arrived, and the update() call
                // below makes the attacher recompute its display for the new drawable.
                photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //注意这一句代码,实时更新. 重新绘制PhotoViewAttacher.
                photoViewAttacher.update();
            }

            @Override
            public void onError() {

            }
        });
        // Every page forwards taps to the same listener, so the listener cannot tell pages apart
        // by itself.
        photoViewAttacher.setOnPhotoTapListener(onPhotoTapListener);
        ((ViewPager) container).addView(view);
        // Returning the same view that was added lets isViewFromObject match it by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }
}
