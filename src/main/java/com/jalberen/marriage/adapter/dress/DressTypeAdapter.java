/*
 * Fills dress search-result tiles with label tags, name, a struck-through market price, the
 * current price and a "想拍" count, then loads the goods image. Before loading, the image view is
 * set to half the usable screen width, and its height is scaled by the width and height encoded in
 * the image file name. A missing price shows as zero instead of hiding its view.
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
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.init.MainApplication;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class DressTypeAdapter extends BaseQuickAdapter<SearchGoodBean, BaseViewHolder> {
    public DressTypeAdapter(List<SearchGoodBean> searchGoodBeanList) {
        super(R.layout.rv_item_dresswedding_from_home_new, searchGoodBeanList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchGoodBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        Constants.addTags(mContext, item.getGoodsLabel(), rlTags,2);
        //获取商品名称
        helper.setText(R.id.tv_wedding_dress_name, item.getGoodsName());
        //获取商品市场价格
        if (item.getMarketPrice() != null && !"0".equals(item.getMarketPrice())) {
            helper.getView(R.id.tv_wedding_dress_market_price).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_wedding_dress_market_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  // 加中间横线
            helper.setText(R.id.tv_wedding_dress_market_price, "¥" + item.getMarketPrice());
        } else {
            helper.getView(R.id.tv_wedding_dress_market_price).setVisibility(View.GONE);
        }
        //获取自己价格
        if (item.getPrice() != null) {
            helper.setText(R.id.tv_wedding_dress_price, "¥" + item.getPrice());
        } else {
            // A null price is shown as "¥ 0" so the price line is never blank.
            helper.setText(R.id.tv_wedding_dress_price, "¥ 0");
        }
        //获取想拍人数
        if (item.getLikes() != 0) {
            ((TextView) helper.getView(R.id.tv_wedding_dress_shoucang)).setText(item.getLikes() + "人想拍");
        } else {
            ((TextView) helper.getView(R.id.tv_wedding_dress_shoucang)).setText("0人想拍");
        }
        ImageView photoView = helper.getView(R.id.iv_recommend);
        String recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getGoodsImg());
        if (!TextUtil.isEmpty(item.getGoodsImg())) {
            String result = "";
            if (item.getGoodsImg().endsWith(".gif")) {
                // Text between the first underscore and the extension holds width and height, e.g.
                // "abc_600_900.png" yields "600_900"; unlisted extensions leave it empty and the
                // size unchanged.
                result = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".gif"));
            } else if (item.getGoodsImg().endsWith(".jpeg")) {
                result = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".jpeg"));
            } else if (item.getGoodsImg().endsWith(".png")) {
                result = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".png"));
            } else if (item.getGoodsImg().endsWith(".jpg")) {
                result = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".jpg"));
            }
            if (result != "") {
                String[] temp = result.split("_");
                WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                // This layout subtracts 40dp of margin from the screen width before halving it.
                int width = wm.getDefaultDisplay().getWidth() - Tools.dip2px(mContext, 40);
                int picH = Integer.valueOf(temp[1]);
                int picW = Integer.valueOf(temp[0]);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
                layoutParams.width = width / 2;
                // Multiply first so integer division keeps precision: 1000 px usable width gives a
                // width of 500 and, for "600_900", a height of 500 * 900 / 600 = 750.
                layoutParams.height = width / 2 * picH / picW;
                photoView.setLayoutParams(layoutParams);
            }
        }
        PicassoUtils.setImage(photoView, recommendUrl);
    }
}
