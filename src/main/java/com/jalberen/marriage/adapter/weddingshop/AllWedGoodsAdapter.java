/*
 * Binds goods search results to product cards. Each card shows tags, a name, a struck-through
 * market price, the current price, a like count and a picture. The picture's box is sized from a
 * width and height written into the image file name, then the picture is loaded from a full URL
 * built for the goods bucket.
 */
package com.jalberen.marriage.adapter.weddingshop;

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

/**
 * 婚庆服务全部商品适配器
 */
public class AllWedGoodsAdapter extends BaseQuickAdapter<SearchGoodBean, BaseViewHolder> {

    public AllWedGoodsAdapter(List<SearchGoodBean> searchGoodBeanList) {
        super(R.layout.rv_item_all_articles, searchGoodBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        Constants.addTags(mContext,item.getGoodsLabel(), rlTags, 2);

        helper.setText(R.id.tv_wedding_articles_name, item.getGoodsName());
        // Only an empty value or the exact text "0" hides the market price, so a value such as
        // "0.00" is still shown.
        if (TextUtil.isEmpty(item.getMarketPrice()) || item.getMarketPrice().equals("0")) {
            helper.setVisible(R.id.tv_wedding_articles_market_pricese,false);
        } else {
            helper.setVisible(R.id.tv_wedding_articles_market_pricese,true);
            //商城价
            helper.setText(R.id.tv_wedding_articles_market_pricese, "¥" + item.getMarketPrice());
            //斜线横线
            TextView textView = helper.getView(R.id.tv_wedding_articles_market_pricese);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        }
        if (item.getPrice() != null) {
            // 现价
            helper.setText(R.id.tv_wedding_articles_price, "¥" + item.getPrice());
        } else {
            // 现价
            helper.setText(R.id.tv_wedding_articles_price,"¥ " + 0);
        }
        // Both branches give the same text when likes is 0, for example "0人想拍".
        if (item.getLikes() != 0) {
            //点赞数量
            TextView tvShoucang = helper.getView(R.id.tv_wedding_articles_shoucang);
            tvShoucang.setText(item.getLikes() + "人想拍");
        } else {
            //点赞数量
            TextView tvShoucang = helper.getView(R.id.tv_wedding_articles_shoucang);
            tvShoucang.setText(0 + "人想拍");
        }
        ImageView photoView = helper.getView(R.id.iv_recommend);
        // The URL is built before the emptiness check, so the load at the end still runs when
        // there is no image name.
        String recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2",item.getGoodsImg());
        if(!TextUtil.isEmpty(item.getGoodsImg())){
            String jieguo = "";
            if (item.getGoodsImg().endsWith(".gif")) {
                // The text after the first underscore and before the extension is expected to read
                // width_height. For example, "abc_750_500.jpg" gives "750_500", and splitting it
                // gives width 750 and height 500.
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_")+1, item.getGoodsImg().indexOf(".gif") );
            } else if(item.getGoodsImg().endsWith(".jpeg")) {
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_")+1, item.getGoodsImg().indexOf(".jpeg") );
            }else if(item.getGoodsImg().endsWith(".png")){
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_")+1, item.getGoodsImg().indexOf(".png") );
            }else if(item.getGoodsImg().endsWith(".jpg")) {
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".jpg"));
            }
            // Other extensions leave jieguo empty, so the view keeps whatever size it last had.
            if(!"".equals(jieguo)) {
                String[] temp = jieguo.split("_");
                //设置图片大小
                WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                // Screen width less 40dp. For example, 1080px at density 3 gives 1080 - 120 = 960.
                int width = wm.getDefaultDisplay().getWidth() - Tools.dip2px(mContext, 40);
                // A part that is not a number throws NumberFormatException, and a name with a
                // single part throws ArrayIndexOutOfBoundsException.
                int picH = Integer.valueOf(temp[1]);
                int picW = Integer.valueOf(temp[0]);
                // The cast requires the image view's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
                layoutParams.width = width / 2;
                // Keeps the aspect ratio with integer maths, evaluated left to right. With 960,
                // the width is 480 and the height is 480 * 500 / 750 = 320. A width of 0 in the
                // name throws ArithmeticException.
                layoutParams.height = (width / 2) * picH / picW;
                photoView.setLayoutParams(layoutParams);
            }
        }
        PicassoUtils.setImage(photoView, recommendUrl);
    }
}
