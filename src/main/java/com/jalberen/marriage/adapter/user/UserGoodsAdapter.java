/*
 * Binds collected-goods rows from GoodsBean entities. Each row shows the title, a photo whose URL
 * ImagePathUtil builds from the goods bucket and the "view19" spec, the sale price, and a
 * struck-through market price when one is present.
 */
package com.jalberen.marriage.adapter.user;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.GoodsBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class UserGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public UserGoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_user_collect_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_collect_item_name, item.getTitle());

        String imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view19", item.getPhoto());
        ((TextView) helper.getView(R.id.rv_item_collect_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线，抗锯齿

        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_collect_photo), imgUrl);

        helper.setText(R.id.rv_item_collect_salaprice, "¥" + item.getSalePrice());
        // The market price appears only when it is non-null and not "0". Otherwise it is hidden,
        // so a recycled row does not show a stale price.
        if (null != item.getMarketPrice() && !"0".equals(item.getMarketPrice())) {
            helper.setText(R.id.rv_item_collect_price, "¥" + item.getMarketPrice());
            helper.setVisible(R.id.rv_item_collect_price, true);
        } else {
            helper.setVisible(R.id.rv_item_collect_price, false);
        }
    }
}
