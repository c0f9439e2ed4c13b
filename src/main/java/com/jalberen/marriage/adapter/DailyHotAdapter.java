/*
 * Shows the daily hot packets as cards with a node name, a price and an image. The goods-bucket
 * URL is built only when an image name exists.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.JourneyPhotoHeadBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class DailyHotAdapter extends BaseQuickAdapter<JourneyPhotoHeadBean.BestPacketBean, BaseViewHolder> {

    public DailyHotAdapter(List<JourneyPhotoHeadBean.BestPacketBean> imageBeanList) {
        super(R.layout.rv_item_home_daily_hot, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourneyPhotoHeadBean.BestPacketBean item) {
        helper.setText(R.id.tv_goods_title,item.getNodeName());
        // A blank price writes empty text, so a reused row does not keep the previous price.
        if (!TextUtil.isEmpty(item.getPrice())) {
            helper.setText(R.id.tv_goods_price, "￥" + item.getPrice());
        } else {
            helper.setText(R.id.tv_goods_price, "");
        }
        // When the image name is null, the else branch passes that null straight to setImage
        // instead of a built URL. An empty but non-null name still goes through getImageFullUrl
        // with view2.
        if(item.getImage()!=null){
            String imgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getImage());
            PicassoUtils.setImage((SelectableRoundedImageView) helper.getView(R.id.iv_home_timeLimit),imgUrl);
        }else {
            PicassoUtils.setImage((SelectableRoundedImageView) helper.getView(R.id.iv_home_timeLimit),item.getImage());
        }
    }
}
