/*
 * Binds search results into rv_item_dresswedding_from_home_new rows, each sized to half the usable
 * screen width. convert fills the tags, name, optional struck-through market price, price and like
 * count, and chooses the image URL by bizType. When the image name carries two numbers after its
 * first underscore, it resizes the image view to their ratio before loading the picture with
 * rounded corners.
 */
package com.jalberen.marriage.adapter;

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

/**搜索结果展示
 */

public class HomeSearchResultAdapter extends BaseQuickAdapter<SearchGoodBean, BaseViewHolder> {


    public HomeSearchResultAdapter(List<SearchGoodBean> searchGoodBeanList) {
        super(R.layout.rv_item_dresswedding_from_home_new, searchGoodBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        // addTags receives an extra argument 2 here that the other adapters do not pass.
        Constants.addTags(mContext,item.getGoodsLabel(),rlTags,2);
        helper.setText(R.id.tv_wedding_dress_name, item.getGoodsName());

        if (!TextUtil.isEmpty(item.getMarketPrice())&& !item.getMarketPrice().equals("0")){
            helper.setVisible(R.id.tv_wedding_dress_market_price,true);
            ((TextView) helper.getView(R.id.tv_wedding_dress_market_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_wedding_dress_market_price, "¥" + item.getMarketPrice());

        }else {
            helper.setVisible(R.id.tv_wedding_dress_market_price,false);
        }
        // bizType 91 rows show no price even when one is set, and a null price also clears the
        // text.
        if(item.getPrice() != null && item.getBizType() != 91){
            helper.setText(R.id.tv_wedding_dress_price, "¥" + item.getPrice());
        }else {
            helper.setText(R.id.tv_wedding_dress_price, "");
        }
        if(item.getLikes() != 0){
            ((TextView)helper.getView(R.id.tv_wedding_dress_shoucang)).setText(item.getLikes() +"人想拍") ;
        }else {
            ((TextView)helper.getView(R.id.tv_wedding_dress_shoucang)).setText("0人想拍") ;
        }
        ImageView photoView = helper.getView(R.id.iv_recommend);
        String recommendUrl;
        // bizType 91 loads from the case bucket at view24; other types load from the goods bucket
        // at view2.
        if (item.getBizType()==91 ) {
            recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CASE, "view24", item.getGoodsImg());
        }else {
            recommendUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getGoodsImg());
        }
        // 图片名中第一个"_"之后、扩展名之前为"宽_高"，据此按比例设置控件尺寸
        if (!TextUtil.isEmpty(item.getGoodsImg())) {
            // For "abc_600_800.jpg" this becomes "600_800", the text from just after the first "_"
            // up to the extension. A name ending in none of the four extensions leaves jieguo as
            // the initial literal, which skips the resize.
            String jieguo = "";
            if (item.getGoodsImg().endsWith(".gif")) {
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".gif"));
            }else if(item.getGoodsImg().endsWith(".jpeg")){
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".jpeg"));
            }else if(item.getGoodsImg().endsWith(".png")){
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".png"));
            }else if(item.getGoodsImg().endsWith(".jpg")){
                jieguo = item.getGoodsImg().substring(item.getGoodsImg().indexOf("_") + 1, item.getGoodsImg().indexOf(".jpg"));
            }

            // Reached only after one of the extension branches reassigned jieguo.
            if (jieguo !="") {
                String[] temp = jieguo.split("_");

                WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                // The usable width is the screen width minus 40dp in pixels; a 1080px screen where
                // 40dp is 120px gives 960.
                int width = wm.getDefaultDisplay().getWidth()-Tools.dip2px(mContext, 40);

                // Only exactly two "_"-separated parts are used, and any other count keeps the
                // layout's own size. A non-numeric part makes Integer.valueOf throw
                // NumberFormatException.
                if (temp.length == 2){
                    int w = Integer.valueOf(temp[1]);
                    int h = Integer.valueOf(temp[0]);

                    LinearLayout.LayoutParams linearParams =
                            (LinearLayout.LayoutParams) photoView.getLayoutParams(); //取图片控件当前的布局参数
                    linearParams.width = width / 2;// 控件的宽设为可用宽度的一半
                    // With temp ["600","800"], h is 600 and w is 800, so with width 960 the view
                    // becomes 480 wide and 480*800/600 = 640 high. Multiplying before dividing
                    // limits integer truncation to the final step.
                    linearParams.height = (width / 2)* w / h ;// 控件的高按图片宽高比计算

                    photoView.setLayoutParams(linearParams); //使设置好的布局参数应用到图片控件
                }
            }
        }
        // Loading runs after the layout params are set, so the picture goes into the resized view,
        // using the URL chosen by bizType above and a corner radius of 12.
        PicassoUtils.setRoundCornerInside(photoView, recommendUrl, 12);
    }
}
