/*
 * Fills one rv_item_order_goods row per goods entry of an order detail, hiding its bottom divider.
 * It shows the name, the sale price after ￥, the count after x, and an image from the goods bucket
 * in the view2 variant.
 */
package com.jalberen.marriage.adapter.user;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class UserOrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderDetailBean.OrderGoodsListBean, BaseViewHolder> {


	public UserOrderDetailsGoodsAdapter(List<OrderDetailBean.OrderGoodsListBean> orderGoodsList) {
		super(R.layout.rv_item_order_goods, orderGoodsList);
	}


	@Override
	protected void convert(BaseViewHolder helper, OrderDetailBean.OrderGoodsListBean item) {
		helper.getView(R.id.line_bottom).setVisibility(View.GONE);
		helper.setText(R.id.tv_order_item_title, item.getGoodsName());
		helper.setText(R.id.tv_order_item_price, "￥" + item.getSalePrice());
		helper.setText(R.id.tv_goods_numb, "x" + item.getGoodsCount());
		// Appending "" turns the image value into a String whatever its type; a null reference
		// becomes the text null.
		String orderUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getGoodsImg() + "");
		PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_order_header_item), orderUrl);
	}

}
