/*
 * Binds search results into ring grid cards with tags, an optional struck-through market price, a
 * want count, title, price and a square goods image. The image side is computed on every bind from
 * the screen width, so that two cells fill one row.
 */
package com.jalberen.marriage.adapter.ring;

import android.content.Context;
import android.graphics.Paint;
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

public class RingGridAdapter extends BaseQuickAdapter<SearchGoodBean, BaseViewHolder> {

    public RingGridAdapter(List<SearchGoodBean> imageBeanList) {
        super(R.layout.rv_item_ring_grid, imageBeanList);
    }

    @Override
    protected void convert(
            BaseViewHolder helper, SearchGoodBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        Constants.addTags(mContext, item.getGoodsLabel(), rlTags, 2);
        // The market price shows only when it is non-empty and not "0". Otherwise the view is
        // hidden explicitly so that a recycled cell does not keep an old price.
        if (!TextUtil.isEmpty(item.getMarketPrice()) && !item.getMarketPrice().equals("0")) {
            TextView oldPrice = helper.getView(R.id.tv_goods_original_price);
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            oldPrice.setText("¥" + item.getMarketPrice());
            helper.setVisible(R.id.tv_goods_original_price,true);
        } else {
            helper.setVisible(R.id.tv_goods_original_price,false);
        }
        TextView tvCollect = helper.getView(R.id.tv_goods_favorite);
        // Both branches yield the same text: zero likes gives "0人想拍", and 12 likes gives "12人想拍".
        if (item.getLikes() != 0){
            tvCollect.setText(item.getLikes() + "人想拍");
        }else {
            tvCollect.setText(0 + "人想拍");
        }
        helper.setText(R.id.tv_goods_title,item.getGoodsName());
        if (!TextUtil.isEmpty(item.getPrice())){
            helper.setText(R.id.tv_goods_price, "¥" + item.getPrice() );
        }
        // imgUrl stays null when the item has no image name, and it is still passed to setImage
        // below.
        String imgUrl=null;
        if (!TextUtil.isEmpty(item.getGoodsImg())) {
            imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getGoodsImg());
        }

        ImageView photoView = helper.getView(R.id.iv_goods);
        WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);

        // The 40dp margin is subtracted from the full display width. For example, if 40dp comes to
        // 120px on a 1080px-wide screen, width is 960 and each side of the image is 480px.
        int width = wm.getDefaultDisplay().getWidth() - Tools.dip2px(mContext, 40);
        // The cast needs the image's parent in rv_item_ring_grid to be a LinearLayout. Otherwise
        // it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
        layoutParams.width = width / 2;
        layoutParams.height = width / 2 ;
        photoView.setLayoutParams(layoutParams);

        PicassoUtils.setImage(photoView,imgUrl);
    }

}
