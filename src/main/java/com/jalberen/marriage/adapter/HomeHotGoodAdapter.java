/*
 * Binds home-page hot goods into rv_item_goods rows: tags, an optional struck-through market
 * price, a like count, optional remarks, the title and the price. The image comes from the goods
 * bucket at view2 and, unlike the sibling adapters using this layout, is loaded with plain
 * setImage instead of rounded corners.
 */
package com.jalberen.marriage.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.HomeHotGoodsBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HomeHotGoodAdapter extends BaseQuickAdapter<HomeHotGoodsBean, BaseViewHolder> {

    public HomeHotGoodAdapter(List<HomeHotGoodsBean> hotGoodBeanList) {
        super(R.layout.rv_item_goods, hotGoodBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotGoodsBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);

        Constants.addTags(mContext,item.getTags(),rlTags);

        // The isEmpty check runs first, and "0".equals compares against the literal. Market price
        // "2999" shows "￥2999" struck through; empty or "0" hides the view.
        if (!TextUtil.isEmpty(item.getMprice()) && !"0".equals(item.getMprice())){
            TextView tvOldPrice = helper.getView(R.id.tv_goods_original_price);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOldPrice.setText("￥" + item.getMprice());
            helper.setVisible(R.id.tv_goods_original_price,true);
        }else {
            helper.setVisible(R.id.tv_goods_original_price,false);
        }
        TextView tvCollect = helper.getView(R.id.tv_goods_favorite);
        // Null likes prints "0 人想拍" with a space, while the non-null branch has none, e.g. 5 gives
        // "5人想拍".
        if(item.getLikes() == null) {
            tvCollect.setText("0 人想拍");
        }else {
            tvCollect.setText(item.getLikes() + "人想拍");
        }

        if (!TextUtil.isEmpty(item.getRemarks()) ) {
            helper.setVisible(R.id.tv_goods_desc,true);
            helper.setText(R.id.tv_goods_desc, item.getRemarks());
        }else {
            helper.setVisible(R.id.tv_goods_desc,false);
        }
        helper.setText(R.id.tv_goods_title, item.getNodeName());

        // An empty price sets the text to "" so a rebound row drops the earlier item's price.
        if (!TextUtil.isEmpty(item.getPrice()) ) {
            helper.setText(R.id.tv_goods_price, "￥" + item.getPrice());
        }else {
            helper.setText(R.id.tv_goods_price, "");
        }

        String bestPacketUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getImage());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_goods), bestPacketUrl);
    }
}
