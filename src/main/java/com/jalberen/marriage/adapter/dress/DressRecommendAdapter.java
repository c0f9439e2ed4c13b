/*
 * Fills recommended dress-package tiles with tags, title, optional remarks, current price, a
 * struck-through original price and a "想拍" count, then loads the photo. Before loading, the photo
 * view is resized to half the usable screen width, with a height taken from the width and height
 * written into the image file name so each picture keeps its aspect ratio. Any field that is null
 * hides its view instead of showing empty text.
 */
package com.jalberen.marriage.adapter.dress;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.Tools;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.init.MainApplication;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class DressRecommendAdapter extends BaseQuickAdapter<DressWeddingBean.BestPacketBean, BaseViewHolder> {
    public DressRecommendAdapter(List<DressWeddingBean.BestPacketBean> bestPacketBeanList) {
        super(R.layout.rv_item_home_wedding_dress_new, bestPacketBeanList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DressWeddingBean.BestPacketBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        Constants.addTags(mContext, item.getTags(), rlTags, 2);
        //获取商品名称
        ((TextView) helper.getView(R.id.tv_goods_title)).setText(item.getNodeName());
        //获取商品备注
        if (item.getRemarks() != null) {
            //为true显示内容,为false隐藏内容
            helper.setVisible(R.id.tv_goods_desc, true);
            helper.setText(R.id.tv_goods_desc, item.getRemarks());
        } else {
            //为true显示内容,为false隐藏内容
            helper.setVisible(R.id.tv_goods_desc, false);
        }

        //获取现价
        if (item.getPrice() != null) {
            helper.setText(R.id.tv_goods_price, "¥" + item.getPrice());
        } else {
            helper.getView(R.id.tv_goods_price).setVisibility(View.GONE);
        }
        //获取原价
        if (item.getMprice() != null && !"0".equals(item.getMprice())) {
            helper.setText(R.id.tv_goods_original_price, "¥" + item.getMprice());
            ((TextView) helper.getView(R.id.tv_goods_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  // 加中间横线
            helper.getView(R.id.tv_goods_original_price).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_goods_original_price).setVisibility(View.GONE);
        }
        //获取想拍人数
        if (item.getLikes() != null) {
            ((TextView) helper.getView(R.id.tv_wedding_dress_shoucang)).setText(item.getLikes() + "人想拍");
        } else {
            helper.getView(R.id.tv_wedding_dress_shoucang).setVisibility(View.GONE);
        }
        ImageView photoView = helper.getView(R.id.iv_goods);
        // The URL is built from the raw name up front; the same name is parsed below for its pixel
        // size.
        String recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getImage());
        if (!TextUtil.isEmpty(item.getImage())) {
            // Dimensions are read from a name of the form prefix_W_H.ext: the text between the
            // first underscore and the extension is taken, so "abc_600_900.jpg" gives "600_900".
            // Other extensions leave this empty and the view keeps its layout size.
            String jieguo = "";
            if (item.getImage().endsWith(".gif")) {
                jieguo = item.getImage().substring(item.getImage().indexOf("_") + 1, item.getImage().indexOf(".gif"));
            } else if (item.getImage().endsWith(".jpeg")) {
                jieguo = item.getImage().substring(item.getImage().indexOf("_") + 1, item.getImage().indexOf(".jpeg"));
            } else if (item.getImage().endsWith(".png")) {
                jieguo = item.getImage().substring(item.getImage().indexOf("_") + 1, item.getImage().indexOf(".png"));
            } else if (item.getImage().endsWith(".jpg")) {
                jieguo = item.getImage().substring(item.getImage().indexOf("_") + 1, item.getImage().indexOf(".jpg"));
            }
            if (jieguo != "") {
                String[] temp = jieguo.split("_");
                WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                // Usable width is the screen width less 50dp, and each tile gets half of it.
                int width = wm.getDefaultDisplay().getWidth() - Tools.dip2px(mContext, 50);
                int picH = Integer.valueOf(temp[1]);
                int picW = Integer.valueOf(temp[0]);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
                layoutParams.width = width / 2;
                // Multiplying before dividing keeps integer precision: with 1000 px usable width
                // and "600_900", the width is 500 and the height is 500 * 900 / 600 = 750.
                layoutParams.height = width / 2 * picH / picW;
                photoView.setLayoutParams(layoutParams);
            }
        }
        // The picture loads whether or not the size was adjusted above.
        PicassoUtils.setImage(photoView, recommendUrl);
    }
}
