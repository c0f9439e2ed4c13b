/*
 * A dialog with five platform buttons and a cancel button. A tap dismisses it and, for a platform,
 * shares the stored title, text, link and optional image through Umeng's ShareAction with the
 * given callback. The short constructor uses the app name for both title and text and shares no
 * image.
 */
package com.jalberen.marriage.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.jalberen.marriage.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享弹窗: 选平台后经友盟分享链接
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private String title;
    private String text;
    private String url;
    private String image;
    private int defaultImage;
    private UMShareListener listener;

    /**
     * 只分享链接
     */
    public ShareDialog(Activity activity, String url, UMShareListener listener) {
        // A null image and a 0 default resource make share() attach no media.
        this(activity, activity.getString(R.string.app_name), activity.getString(R.string.app_name), url, null, 0, listener);
    }

    /**
     * @param image        分享图地址，为空时用 defaultImage
     * @param defaultImage 默认分享图 (drawable)
     */
    public ShareDialog(Activity activity, String title, String text, String url, String image, int defaultImage,
                       UMShareListener listener) {
        super(activity, R.style.ShareDialogTheme);
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.url = url;
        this.image = image;
        this.defaultImage = defaultImage;
        this.listener = listener;
        // The layout and click listeners are set in the constructor, so the dialog is ready as
        // soon as it is shown.
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_share_weixin_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        findViewById(R.id.tv_share_sina).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses first, so the cancel button needs only the default branch.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_weixin_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        ShareAction action = new ShareAction(activity).setPlatform(platform)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(url)
                .setCallback(listener);
        // An image address wins over defaultImage; with an empty address and a 0 resource the
        // share carries no picture.
        if (!TextUtils.isEmpty(image)) {
            action.withMedia(new UMImage(activity, image));
        } else if (defaultImage != 0) {
            action.withMedia(new UMImage(activity, defaultImage));
        }
        // The share result goes to the listener given at construction.
        action.share();
    }
}
