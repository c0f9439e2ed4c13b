/*
 * Binds the goods lines of an order detail: the name, the sale price, a count prefixed with "x", a
 * photo whose URL is built from the goods bucket and the "view5" spec, and a struck-through market
 * price shown only when present.
 */
package com.jalberen.marriage.adapter.user;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class UserMeetAdapter extends BaseQuickAdapter<OrderDetailBean.OrderGoodsListBean, BaseViewHolder> {


    public UserMeetAdapter(List<OrderDetailBean.OrderGoodsListBean> data) {
        super(R.layout.rv_item_meet_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.OrderGoodsListBean item) {
        helper.setText(R.id.tv_cart_item_name, item.getGoodsName());

        // The text set here is overwritten in the visible branch below and stays hidden in the
        // other branch, so only the branch decides what the user sees.
        helper.setText(R.id.rv_item_cart_price, "¥" + item.getMarketPrice());
        // A null or "0" market price hides the view, which also resets rows recycled from one that
        // showed a price.
        if (!"0".equals(item.getMarketPrice()) && null != item.getMarketPrice()) {
            helper.getView(R.id.rv_item_cart_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.rv_item_cart_price, "¥" + item.getMarketPrice());
            ((TextView) helper.getView(R.id.rv_item_cart_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线，抗锯齿
        } else {
            helper.getView(R.id.rv_item_cart_price).setVisibility(View.GONE);
        }


        helper.setText(R.id.rv_item_cart_salaprice, "¥" + item.getSalePrice());


        String goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view5", item.getGoodsImg());

        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_cart_goods_photo), goodsImg);

        helper.setText(R.id.rv_item_cart_count, "x" + item.getGoodsCount());
    }
}
