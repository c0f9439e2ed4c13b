/*
 * Binds article cards for a two-column layout: title, author, heart count, content, topic tag and
 * icon, and a photo. The photo's width is half the usable screen width. Its height is scaled from
 * pixel dimensions encoded in the file name, so each card keeps the image's aspect ratio before
 * the bitmap loads. When the name has no known extension, the image view keeps its earlier size.
 */
package com.jalberen.marriage.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.Tools;
import com.jalberen.marriage.entity.ArticleBean;
import com.jalberen.marriage.init.MainApplication;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

/**
 * 个人中心文章列表Adapter
 */

public class UserArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    /**
     * This field shadows the base adapter's context. The constructor casts its Activity to
     * BaseActivity, so any other Activity type throws ClassCastException.
     */
    private BaseActivity mContext;

    public UserArticleAdapter(Activity context, List<ArticleBean> articleBeans) {
        super(R.layout.rv_item_meike, articleBeans);
        mContext = (BaseActivity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {

        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_user, "by " + item.getNickName());
        // Concatenating with "" makes the heart count text, so setText takes it as a string rather
        // than as a resource id.
        helper.setText(R.id.tv_collect_count, item.getHeart() + "");
        if (!TextUtil.isEmpty(item.getContent())){
            helper.setText(R.id.tv_desc, item.getContent() + "");
        }else {
            // Empty content clears the text explicitly, so a recycled card does not keep the
            // previous article's description.
            helper.setText(R.id.tv_desc,"");
        }
        if (!TextUtil.isEmpty(item.getTopicsName())) {
            helper.setText(R.id.tv_tag, item.getTopicsName());
        }
        ImageView ivTopicView = helper.getView(R.id.iv_topic);
        PicassoUtils.setRoundCornerInside(ivTopicView, item.getTopicsIcon(), 5);
        ImageView photoView = helper.getView(R.id.iv_meike);
        // The URL is built before the size check, and the image is loaded whether or not a size
        // was parsed.
        String imageFullUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_COUPLE, "view16", item.getPhoto());

        if (!TextUtil.isEmpty(item.getPhoto())) {
            // 文件名中 "_" 之后带有 "宽_高" 尺寸信息
            String jieguo = "";
            if (item.getPhoto().endsWith(".gif")) {
                // The text between the first "_" and the extension is kept. For example,
                // "a_750_1000.jpg" yields "750_1000".
                jieguo = item.getPhoto().substring(item.getPhoto().indexOf("_") + 1, item.getPhoto().indexOf(".gif"));
            } else if (item.getPhoto().endsWith(".jpeg")) {
                jieguo = item.getPhoto().substring(item.getPhoto().indexOf("_") + 1, item.getPhoto().indexOf(".jpeg"));
            } else if (item.getPhoto().endsWith(".png")) {
                jieguo = item.getPhoto().substring(item.getPhoto().indexOf("_") + 1, item.getPhoto().indexOf(".png"));
            } else if (item.getPhoto().endsWith(".jpg")) {
                jieguo = item.getPhoto().substring(item.getPhoto().indexOf("_") + 1, item.getPhoto().indexOf(".jpg"));
            }
            if (jieguo != "") {
                // The parse needs at least two numeric parts, width then height. Otherwise
                // indexing or Integer.valueOf throws.
                String[] temp = jieguo.split("_");
                WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                // Removes 53dp of margin from the display width before halving it for one column.
                int width = wm.getDefaultDisplay().getWidth() - Tools.dip2px(mContext, 53);

                int picH = Integer.valueOf(temp[1]);
                int picW = Integer.valueOf(temp[0]);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
                layoutParams.width = width / 2;
                // Evaluated left to right in integer math. For example, with width 960 and a
                // 750x1000 photo, the view becomes 480 wide and 480*1000/750 = 640 tall.
                layoutParams.height = width / 2 * picH / picW;
                photoView.setLayoutParams(layoutParams);
            }
        }

        PicassoUtils.setImage(photoView, imageFullUrl);
    }

}
