/*
 * Binds post cards from EssenceBean entities: title, author, heart count, text, topic tag and
 * icon, and a cover image. The cover's box is sized from the picture's own dimensions, which are
 * parsed from the cover file name. The box width is half the screen width less a margin, and its
 * height keeps the picture's aspect ratio, clamped between 94 and 482 dp.
 */
package com.jalberen.marriage.adapter.user;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.Tools;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.init.MainApplication;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class UserIssueAdapter extends BaseQuickAdapter<EssenceBean, BaseViewHolder> {


    public UserIssueAdapter(List<EssenceBean> data) {
        super(R.layout.rv_item_meike, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssenceBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_user, "by " + item.getNickName());

        helper.setText(R.id.tv_collect_count, item.getHeart() + "");
        // An empty content string clears tv_desc, so a recycled card shows no old text.
        if (!TextUtil.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_desc, item.getContent() + "");
        } else {
            helper.setText(R.id.tv_desc, "");
        }

        if (!TextUtil.isEmpty(item.getTopicsName())) {
            helper.setText(R.id.tv_tag, item.getTopicsName());
        }
        ImageView ivTopicView = helper.getView(R.id.iv_topic);
        PicassoUtils.setRoundCornerInside(ivTopicView, item.getTopicsIcon(), 5);

        ImageView photoView = helper.getView(R.id.iv_meike);
        String imageFullUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_COUPLE, "view16", item.getFrontCover());

        // The file name carries the size: the text after the first "_" up to a .gif, .jpeg, .png
        // or .jpg extension is split on "_" into width, then height. Example: "abc_300_600.jpg"
        // yields "300_600", so picW is 300 and picH is 600. Any other extension leaves jieguo
        // empty, and the box keeps its layout size.
        if (!TextUtil.isEmpty(item.getFrontCover())) {
            String jieguo = "";
            if (item.getFrontCover().endsWith(".gif")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_") + 1, item.getFrontCover().indexOf(".gif"));
            } else if (item.getFrontCover().endsWith(".jpeg")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_") + 1, item.getFrontCover().indexOf(".jpeg"));
            } else if (item.getFrontCover().endsWith(".png")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_") + 1, item.getFrontCover().indexOf(".png"));
            } else if (item.getFrontCover().endsWith(".jpg")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_") + 1, item.getFrontCover().indexOf(".jpg"));
            }
            if (jieguo != "") {
                String[] temp = jieguo.split("_");
                WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);

                // 屏幕宽度
                int winWidth = wm.getDefaultDisplay().getWidth();
                winWidth = winWidth - Tools.dip2px(mContext, 45);
                int picH = Integer.valueOf(temp[1]);
                int picW = Integer.valueOf(temp[0]);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
                layoutParams.width = winWidth / 2;
                // Integer arithmetic runs left to right. Example: with a 1080 px screen and a 45
                // dp margin of 135 px, the width is 945 / 2 = 472, and a 300×600 picture gets a
                // height of 472 * 600 / 300 = 944 px.
                layoutParams.height = winWidth / 2 * picH / picW;
                // Very short pictures get a 94 dp box with FIT_CENTER, and very tall ones a 482 dp
                // box with CENTER_CROP. Heights in between keep the computed value and the
                // existing scale type.
                if (Tools.px2dip(mContext, layoutParams.height) <= 94) {
                    layoutParams.height = Tools.dip2px(mContext, 94);
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else if (Tools.px2dip(mContext, layoutParams.height) >= 482) {
                    layoutParams.height = Tools.dip2px(mContext, 482);
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                photoView.setLayoutParams(layoutParams);
            }
        }
        PicassoUtils.setImage(photoView, imageFullUrl);


    }
}
