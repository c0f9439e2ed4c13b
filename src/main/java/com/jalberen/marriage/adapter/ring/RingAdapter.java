/*
 * Binds best-package items into goods cards for ring listings: tags, an optional struck-through
 * original price, a want count, an optional description, title, price and a goods image. The show
 * and hide calls come in pairs across each if/else, so a recycled holder never keeps the previous
 * item's visibility for those views.
 */
package com.jalberen.marriage.adapter.ring;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class RingAdapter extends BaseQuickAdapter<DressWeddingBean.BestPacketBean, BaseViewHolder> {

    public RingAdapter(List<DressWeddingBean.BestPacketBean> imageBeanList) {
        super(R.layout.rv_item_goods_for_ring, imageBeanList);
    }

    @Override
    protected void convert(
            BaseViewHolder helper, DressWeddingBean.BestPacketBean item) {

        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        // Tags are rendered into rl_tags by the shared Constants helper.
        Constants.addTags(mContext, item.getTags(), rlTags);
        // The original price shows only when it is non-empty and not the literal "0". For example,
        // "0" hides it and "2999" shows "￥2999" struck through.
        if (!TextUtil.isEmpty(item.getMprice()) && !item.getMprice().equals("0")) {
            TextView oldPrice = helper.getView(R.id.tv_goods_original_price);
            // setFlags replaces the whole flag set, so anti-aliasing is passed again together with
            // strikethrough.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            oldPrice.setText("￥" + item.getMprice());
            helper.setVisible(R.id.tv_goods_original_price,true);
        } else {
            helper.setVisible(R.id.tv_goods_original_price,false);
        }
        TextView tvCollect = helper.getView(R.id.tv_goods_favorite);
        // A null likes value is shown as "0 人想拍". Otherwise the value is concatenated directly in
        // front of the label.
        if (item.getLikes()==null) {
            tvCollect.setText("0 " + "人想拍");
        } else {
            tvCollect.setText(item.getLikes() + "人想拍");
        }

        if (!TextUtil.isEmpty(item.getRemarks())) {
            helper.setVisible(R.id.tv_goods_desc, true);
            helper.setText(R.id.tv_goods_desc, item.getRemarks());
        } else {
            helper.setVisible(R.id.tv_goods_desc,false);
        }
        helper.setText(R.id.tv_goods_title, item.getNodeName());
       // An empty price leaves tv_goods_price as it was.
       if (!TextUtil.isEmpty(item.getPrice())){
           helper.setText(R.id.tv_goods_price,"￥"+ item.getPrice());
        }

        String imgUrl=ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS,"view2",item.getImage());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_goods),imgUrl);
    }

}
