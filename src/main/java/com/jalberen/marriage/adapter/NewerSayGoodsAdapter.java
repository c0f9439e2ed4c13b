/*
 * Binds each goods entry of a CoupleTalkDetailBean into an item_newer_goods row, showing the goods
 * name and an image whose full address ImagePathUtil builds from the goods bucket, the "view2"
 * argument and the stored image path.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.CoupleTalkDetailBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表Adapter
 */

public class NewerSayGoodsAdapter extends BaseQuickAdapter<CoupleTalkDetailBean.GoodsListBean, BaseViewHolder> {

    /**
     * Holds the same list reference handed to the base adapter; the initial empty list is replaced
     * in the constructor.
     */
    List<CoupleTalkDetailBean.GoodsListBean> orderBeanList = new ArrayList<>();


    public NewerSayGoodsAdapter(List<CoupleTalkDetailBean.GoodsListBean> orderBeanList) {
        super(R.layout.item_newer_goods, orderBeanList);
        this.orderBeanList = orderBeanList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoupleTalkDetailBean.GoodsListBean item) {

        helper.setText(R.id.tv_name, item.getGoodsName());

        String url = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", item.getGoodsImg());

        CircleImageView imageView = helper.getView(R.id.iv_goods_img);
        PicassoUtils.setImage(imageView, url);

    }

}
