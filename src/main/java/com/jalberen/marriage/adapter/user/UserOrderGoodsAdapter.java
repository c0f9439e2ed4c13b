/*
 * Fills one rv_item_order_goods row per goods entry of an order in the order list, loading its
 * image from the goods bucket in the view19 variant. It shows the name, the sale price, a
 * struck-through market price when there is one, and the count after ×.
 */
package com.jalberen.marriage.adapter.user;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.OrderBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class UserOrderGoodsAdapter extends BaseQuickAdapter<OrderBean.OrderGoodsListBean, BaseViewHolder> {


    public UserOrderGoodsAdapter(List<OrderBean.OrderGoodsListBean> orderGoodsList) {
        super(R.layout.rv_item_order_goods, orderGoodsList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.OrderGoodsListBean item) {
        String imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view19", item.getGoodsImg());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_order_header_item), imgUrl);
        // An empty name leaves the title view untouched, not blanked.
        if (!TextUtil.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_order_item_title, item.getGoodsName());
        }
        helper.setText(R.id.tv_order_item_price, "￥" + item.getSalePrice());
        // Only the exact string 0 counts as no market price; a value such as 0.00 is still shown.
        if (!TextUtil.isEmpty(item.getMarketPrice()) && !"0".equals(item.getMarketPrice())) {
            TextView tvPrice = helper.getView(R.id.tv_order_item_market_price);
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText("￥" + item.getMarketPrice());
            helper.setVisible(R.id.tv_order_item_market_price, true);
        } else {
            helper.setVisible(R.id.tv_order_item_market_price, false);
        }
        helper.setText(R.id.tv_goods_numb, "×" + item.getGoodsCount());
    }

}
