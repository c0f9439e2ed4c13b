/*
 * Binds honeymoon travel packets to the shared rv_item_goods layout: tags, a struck-through
 * original price, a "人想拍" count, optional remarks, the title, the price and a rounded cover from
 * the goods bucket. Each optional field sets both its filled and its empty state, so a recycled
 * row is reset on every bind. BaseQuickAdapter owns the list and calls convert for each row.
 */
package com.jalberen.marriage.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.TravelWeddingBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HomeHoneyMoonAdapter extends BaseQuickAdapter<TravelWeddingBean.BestPacketBean, BaseViewHolder> {

    public HomeHoneyMoonAdapter(List<TravelWeddingBean.BestPacketBean> imageBeanList) {
        super(R.layout.rv_item_goods, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelWeddingBean.BestPacketBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        Constants.addTags(mContext,item.getTags(),rlTags);
        TextView oldPrice = helper.getView(R.id.tv_goods_original_price);

        // An empty market price or "0" hides the field. Otherwise, e.g. mprice "3999" shows
        // "￥3999" with strike-through and anti-aliasing flags on its paint.
        if (!TextUtil.isEmpty(item.getMprice()) && !item.getMprice().equals("0")){
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            oldPrice.setText("￥" + item.getMprice());
            oldPrice.setVisibility(View.VISIBLE);
        }else {
            oldPrice.setVisibility(View.GONE);
        }
        // Null likes prints "0人想拍" rather than "null人想拍"; 12 likes prints "12人想拍".
        if (item.getLikes()==null) {
            helper.setText(R.id.tv_goods_favorite, "0人想拍" );
        }else {
            helper.setText(R.id.tv_goods_favorite, item.getLikes() + "人想拍");
        }
        if (!TextUtil.isEmpty(item.getRemarks()) ) {
            helper.setVisible(R.id.tv_goods_desc,true);
            helper.setText(R.id.tv_goods_desc, item.getRemarks());
        }else {
            helper.setVisible(R.id.tv_goods_desc,false);
        }
        helper.setText(R.id.tv_goods_title, item.getNodeName());
        // An empty price clears the text instead of leaving the previous row's price in place.
        if (!TextUtil.isEmpty(item.getPrice()) ) {
            helper.setText(R.id.tv_goods_price, "￥" + item.getPrice());
        }else {
            helper.setText(R.id.tv_goods_price, "");
        }
        // The image uses the goods bucket at view2 and is drawn with a corner radius of 25.
        String bestPacketUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getImage());
        PicassoUtils.setRoundCornerInside((ImageView) helper.getView(R.id.iv_goods),bestPacketUrl,25);
    }
}
