/*
 * Binds recommended goods to item_goods_recommend rows in a RecyclerView, with BaseQuickAdapter
 * calling convert once for each bound row. For each item, convert picks a price text, sets the
 * name, and loads a picture whose bucket and size variant depend on the business type.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.RecommendGoodsBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class GoodsDetailsRecommendAdapter extends BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> {


    public GoodsDetailsRecommendAdapter(List<RecommendGoodsBean> essenceBeanList) {
        super(R.layout.item_goods_recommend, essenceBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBean item) {
        // A price range wins and is shown per table ("/桌"), and a plain price is the fallback.
        // With neither, the text is cleared so a recycled row does not keep the previous item's
        // price.
        if (item.getPriceRange() != null) {
            helper.setText(R.id.tv_recommend_price, "￥" + item.getPriceRange() + "/桌");
        } else if (item.getPrice() != null) {
            helper.setText(R.id.tv_recommend_price, "￥" + item.getPrice());
        } else {
            helper.setText(R.id.tv_recommend_price, "");
        }
        helper.setText(R.id.tv_recommend_name, item.getGoodsName());
        String bestPacketUrl;
        // bizType 91 loads from the case bucket at view8, and every other type loads from the
        // goods bucket at view2. Concatenating with "" turns a null image name into the text
        // "null" before it reaches ImagePathUtil.
        if (item.getBizType() == 91) {
            bestPacketUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CASE, "view8", "" + item.getGoodsImg());
        } else {
            bestPacketUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", "" + item.getGoodsImg());
        }
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_recommend_pic), bestPacketUrl);
    }
}
