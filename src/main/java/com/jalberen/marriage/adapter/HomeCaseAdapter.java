/*
 * Fills rv_item_goods rows for wedding case packets by reusing the general goods layout and
 * switching it to a case look. The turn label is shown, while the favourite count, price block and
 * tag strip are hidden, and a randomly picked ribbon image is displayed. A struck-through original
 * price and the remarks appear only when the data has them. The cover loads from the case bucket
 * with rounded corners.
 */
package com.jalberen.marriage.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.CustomWeddingBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;
import java.util.Random;

public class HomeCaseAdapter extends BaseQuickAdapter<CustomWeddingBean.BestPacketBean, BaseViewHolder> {
    public HomeCaseAdapter(List<CustomWeddingBean.BestPacketBean> hotGoodBeanList) {
        super(R.layout.rv_item_goods, hotGoodBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomWeddingBean.BestPacketBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        // Tags are built into the strip first, but the strip is set GONE further down in convert,
        // so with this layout they are not displayed.
        Constants.addTags(mContext,item.getTags(),rlTags);
        ImageView ivBiaoqian = helper.getView(R.id.iv_title_biaoqian);
        ivBiaoqian.setVisibility(View.VISIBLE);
        // nextInt(2) yields 0 or 1, so only the first two biaoqianImgs entries are ever used, and
        // the pick can change each time the row is rebound while scrolling.
        Random ran = new Random();
        ivBiaoqian.setBackgroundResource(Constants.biaoqianImgs[ran.nextInt(2)]);
        TextView oldPrice = helper.getView(R.id.tv_goods_original_price);
        // An empty market price or exactly "0" hides the old-price view. Any other value, e.g.
        // "5888", shows "5888元" struck through. Both branches set visibility because recycled
        // views keep their last state.
        if (!TextUtil.isEmpty(item.getMprice()) && !item.getMprice().equals("0") ){
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            oldPrice.setText(item.getMprice() + "元");
        }else {
            oldPrice.setVisibility(View.GONE);
        }
            ((TextView) helper.getView(R.id.tv_goods_turn)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_goods_favorite)).setVisibility(View.GONE);

            ((TextView) helper.getView(R.id.tv_goods_desc)).setVisibility(View.GONE);
            ((RelativeLayout) helper.getView(R.id.rl_price)).setVisibility(View.GONE);
            // The description was hidden just above and is shown again only when remarks exist, so
            // a recycled row does not carry an earlier description.
            rlTags.setVisibility(View.GONE);
        if (!TextUtil.isEmpty(item.getRemarks()) ) {
            helper.setVisible(R.id.tv_goods_desc,true);
            helper.setText(R.id.tv_goods_desc, item.getRemarks());
        }
        helper.setText(R.id.tv_goods_title, item.getNodeName());

        // The case bucket at view24 is loaded with a corner radius of 25 through
        // setRoundCornerInside.
        String bestPacketUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CASE, "view24", item.getImage());
        PicassoUtils.setRoundCornerInside((ImageView) helper.getView(R.id.iv_goods),bestPacketUrl,25);
    }
}
