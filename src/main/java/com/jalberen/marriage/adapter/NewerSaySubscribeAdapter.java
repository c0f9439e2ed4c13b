/*
 * Binds subscription rows. Each row shows the local drawable bg0 in a round image view and uses
 * nothing from the item.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class NewerSaySubscribeAdapter extends BaseQuickAdapter<EssenceBean, BaseViewHolder> {
    public NewerSaySubscribeAdapter(List<EssenceBean> essenceBeanList) {
        super(R.layout.rv_item_newer_subscribe, essenceBeanList);
    }
    @Override
    protected void convert(BaseViewHolder helper, final EssenceBean item) {
        // bg0 is passed as both the image and the second argument, so every row looks the same.
        PicassoUtils.setRoundAll((ImageView) helper.getView(R.id.iv_sub_head),R.drawable.bg0,R.drawable.bg0);

    }
}
