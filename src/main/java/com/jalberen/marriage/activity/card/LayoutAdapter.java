/*
 * Binds card pages to list rows. An item whose url is the marker "newPage" shows the add-page
 * panel instead of an image. Every other item loads its url into the background image, with an
 * edit icon on all but the last position. refresh inserts an item at a position and redraws the
 * whole list.
 */
package com.jalberen.marriage.activity.card;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.CardDeleteListBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class LayoutAdapter extends BaseQuickAdapter<CardDeleteListBean,BaseViewHolder> {
    /**
     * Kept from the constructor only to find the last position in convert.
     */
    private final List<CardDeleteListBean> mItems;

    public LayoutAdapter(List<CardDeleteListBean> urls) {
        super(R.layout.vp_item_card,urls);
        mItems= urls;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDeleteListBean url) {
        // Each branch sets all three views' visibility because row holders are reused, so a row
        // must not keep the previous item's state.
        if ("newPage".equals(url.getUrl())) {
            helper.getView(R.id.rl_card_new_page).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_card_bg).setVisibility(View.GONE);
            helper.getView(R.id.iv_card_edit).setVisibility(View.GONE);
        } else {
            // The last-position check uses mItems. For example, with four items only position 3
            // hides the edit icon.
            if (helper.getAdapterPosition() == mItems.size() - 1) {
                helper.getView(R.id.iv_card_bg).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_card_new_page).setVisibility(View.GONE);
                helper.getView(R.id.iv_card_edit).setVisibility(View.GONE);
                PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_card_bg),url.getUrl());
            } else {
                helper.getView(R.id.iv_card_bg).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_card_new_page).setVisibility(View.GONE);
                helper.getView(R.id.iv_card_edit).setVisibility(View.VISIBLE);
                PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_card_bg),url.getUrl());
            }
        }
    }
    public void refresh(int position,CardDeleteListBean url){
        // A full redraw rebinds every row, so the item that used to be last shows its edit icon
        // again after an insert.
        getData().add(position,url);
        notifyDataSetChanged();
    }
}
