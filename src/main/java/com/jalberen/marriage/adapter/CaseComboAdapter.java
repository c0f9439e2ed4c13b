/*
 * Binds search goods into product cards with tags, a struck-through market price, a like count, a
 * description, a title, a price and a cover image. Blank optional fields either hide their view or
 * write empty text, because rows are reused and would otherwise keep a previous item's values.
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

import java.util.List;

public class CaseComboAdapter extends BaseQuickAdapter<SearchGoodBean, BaseViewHolder> {

    public CaseComboAdapter(List<SearchGoodBean> hotGoodBeanList) {
        super(R.layout.rv_item_goods, hotGoodBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodBean item) {
        LinearLayout rlTags = helper.getView(R.id.rl_tags);
        Constants.addTags(mContext, item.getGoodsLabel(), rlTags);

        TextView oldPrice = helper.getView(R.id.tv_goods_original_price);
        // The market price is shown only when it is non-empty and not the string "0". setFlags
        // replaces all paint flags with strike-through plus anti-aliasing.
        if (!TextUtil.isEmpty(item.getMarketPrice()) && !item.getMarketPrice().equals("0")) {
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            oldPrice.setText("￥" + item.getMarketPrice());
            oldPrice.setVisibility(View.VISIBLE);
        } else {
            oldPrice.setVisibility(View.GONE);
        }
        // Both branches build the same pattern, so a count of zero reads as 0 followed by the
        // suffix.
        if (item.getLikes() != 0) {
            ((TextView) helper.getView(R.id.tv_goods_favorite)).setText(item.getLikes() + "人想拍");
        } else {
            ((TextView) helper.getView(R.id.tv_goods_favorite)).setText(0 + "人想拍");
        }
        if (!TextUtil.isEmpty(item.getGoodsDesc())) {
            helper.setVisible(R.id.tv_goods_desc, true);
            helper.setText(R.id.tv_goods_desc, item.getGoodsDesc());
        } else {
            helper.setVisible(R.id.tv_goods_desc, false);
        }
        helper.setText(R.id.tv_goods_title, item.getGoodsName());
        // A blank price writes empty text, which clears any price left in a reused row.
        if (!TextUtil.isEmpty(item.getPrice())) {
            helper.setText(R.id.tv_goods_price, "￥" + item.getPrice());

        } else {
            helper.setText(R.id.tv_goods_price, "");
        }
        // With no image name the URL stays empty. Biz type 91 uses the case bucket with the view24
        // variant; every other type uses the goods bucket with view2.
        String imgUrl = "";
        if (!TextUtil.isEmpty(item.getGoodsImg())) {
            if (item.getBizType() == 91) {
                imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CASE, "view24", item.getGoodsImg());
            } else {
                imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getGoodsImg());
            }
        }
        // The image is loaded with a corner radius argument of 25 even when imgUrl is empty.
        PicassoUtils.setRoundCornerInside((ImageView) helper.getView(R.id.iv_goods), imgUrl, 25);
    }
}
