/*
 * Binds search goods into rv_item_hotel rows. The optional view name given at construction decides
 * the image source: without it, the goods bucket at view2; with it, the case bucket at that view
 * name. convert fills tags from goodsLabel, then the title, the price with a "￥ " prefix, an
 * optional struck-through market price and the like count. For bizType 91 it also swaps the
 * favourite text for the turn label and a random ribbon.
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
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;
import java.util.Random;

public class HomeHotelAdapter extends BaseQuickAdapter<SearchGoodBean, BaseViewHolder> {

    /**
     * Stays null with the one-argument constructor, and that null is what selects the goods bucket
     * in convert.
     */
    private String viewName;

    public HomeHotelAdapter(List<SearchGoodBean> searchGoodBeanList) {
        super(R.layout.rv_item_hotel, searchGoodBeanList);
    }

    /**
     * Passing a view name makes every row load its picture from the case bucket with that size
     * variant.
     */
    public HomeHotelAdapter(List<SearchGoodBean> searchGoodBeanList, String view) {
        super(R.layout.rv_item_hotel, searchGoodBeanList);
        viewName = view;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodBean item) {
        SelectableRoundedImageView photoView = helper.getView(R.id.iv_recommend);
        LinearLayout rlTags = helper.getView(R.id.rl_tags);

        Constants.addTags(mContext,item.getGoodsLabel(),rlTags);

        helper.setText(R.id.tv_goods_title, item.getGoodsName());

        if (!TextUtil.isEmpty(item.getPrice()) ) {
            helper.setText(R.id.tv_goods_price, "￥ " + item.getPrice());
        }else {
            helper.setText(R.id.tv_goods_price, "");
        }
        TextView tvOldPrice = helper.getView(R.id.tv_goods_original_price);
        if (!TextUtil.isEmpty(item.getMarketPrice()) && !item.getMarketPrice().equals("0")) {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_goods_original_price, "￥ " + item.getMarketPrice());
        }else {
            tvOldPrice.setVisibility(View.GONE);
        }
        TextView tvFavorite = helper.getView(R.id.tv_goods_favorite);
        if(!TextUtil.isEmpty(item.getGoodsDesc()) ) {
        }
        TextView ivTurn = helper.getView(R.id.tv_goods_turn);
        ImageView ivBiaoqian = helper.getView(R.id.iv_title_biaoqian);
        // Only the bizType 91 branch touches these visibilities: the turn label and ribbon are
        // shown and the favourite text hidden. The ribbon is picked by nextInt(2) from the first
        // two biaoqianImgs entries.
        if (item.getBizType()==91 ){
            ivTurn.setVisibility(View.VISIBLE);
            tvFavorite.setVisibility(View.GONE);
            ivBiaoqian.setVisibility(View.VISIBLE);
            Random ran = new Random();
            ivBiaoqian.setBackgroundResource(Constants.biaoqianImgs[ran.nextInt(2)]);
        }
        // Likes are compared numerically, so 0 gives "0人想拍" and 8 gives "8人想拍".
        if(item.getLikes() != 0){
            ((TextView)helper.getView(R.id.tv_goods_favorite)).setText(item.getLikes() +"人想拍") ;
        }else {
            ((TextView)helper.getView(R.id.tv_goods_favorite)).setText("0人想拍") ;
        }
        String recommendUrl;
        if (viewName == null) {
            recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getGoodsImg());
        }else {
            recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CASE, viewName, item.getGoodsImg());
        }

        // The picture is drawn into the selectable rounded view with a corner radius of 12.
        PicassoUtils.setRoundCornerInside(photoView,recommendUrl,12);
    }
}
