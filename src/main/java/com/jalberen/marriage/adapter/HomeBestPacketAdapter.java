/*
 * Renders the home page's best-packet categories: each row gets the node name and a picture from
 * the category bucket at the view12 size. No per-row state is kept here; BaseQuickAdapter holds
 * the list and calls convert for each row.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.HomeBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HomeBestPacketAdapter extends BaseQuickAdapter<HomeBean.BestPacketBean, BaseViewHolder> {


    public HomeBestPacketAdapter(List<HomeBean.BestPacketBean> bestPacketList) {
        super(R.layout.rv_item_home_best_packet, bestPacketList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.BestPacketBean bestPacketBean) {
        holder.setText(R.id.tv_home_bestPacket, bestPacketBean.getNodeName());

        // getImage() is handed to ImagePathUtil, which combines it with the bucket and size
        // variant into the full URL that Picasso loads.
        String bestPacketUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view12", bestPacketBean.getImage());
        PicassoUtils.setImage((ImageView) holder.getView(R.id.iv_home_bestPacket), bestPacketUrl);
    }
}
