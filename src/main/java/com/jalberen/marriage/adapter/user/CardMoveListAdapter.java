/*
 * Shows card pages in a drag-sortable list, each with its image and a role chosen by its current
 * position. The first item is labelled as the cover, the last as the guest page, and every middle
 * item gets a delete button. The strTag field is the same list handed to the base adapter, so its
 * size tracks the data and decides which position counts as last. setShowText swaps in a
 * replacement bean and redraws the whole list.
 */
package com.jalberen.marriage.adapter.user;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.CardDeleteListBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class CardMoveListAdapter extends BaseItemDraggableAdapter<CardDeleteListBean, BaseViewHolder> {

    /**
     * Used only to find the last position, and it must stay the same list object the adapter
     * displays.
     */
    private List<CardDeleteListBean> strTag;

    public CardMoveListAdapter(List<CardDeleteListBean> strTag) {
        super(R.layout.rv_item_card_move, strTag);
        this.strTag = strTag;

    }


    @Override
    protected void convert(final BaseViewHolder helper, final CardDeleteListBean item) {

        // Clicks on both views go to the adapter's child-click listener, where the caller tells
        // them apart by view id.
        helper.addOnClickListener(R.id.tv_show)
                .addOnClickListener(R.id.iv_card_list_element);

        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_card_list_element), item.getUrl());

        // Roles are read from the live adapter position on each bind, so after a drag the redrawn
        // rows take the roles of their new slots. In a one-item list, that item is the cover.
        if (helper.getAdapterPosition() == 0) {
            // 第一项为封面
            helper.getView(R.id.tv_show).setVisibility(View.GONE);
            helper.getView(R.id.tv_card_move_list_bot).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_card_move_list_bot, "封面");
            helper.getView(R.id.iv_hide).setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == strTag.size() - 1) {
            // 最后一项为宾客页
            helper.getView(R.id.tv_show).setVisibility(View.GONE);
            // When the tag equals "隐藏", the button text becomes "显示" and the hide marker shows.
            // Any other tag gives "隐藏" and no marker.
            if ("隐藏".equals(item.getcTag())) {
                helper.setText(R.id.tv_show, "显示");
                helper.getView(R.id.iv_hide).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_show, "隐藏");
                helper.getView(R.id.iv_hide).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_card_move_list_bot, "至宾客页");
        } else {
            // Middle rows explicitly hide the marker and the bottom label, because a recycled
            // holder may have been the cover or the guest page before.
            helper.setText(R.id.tv_show, "删除");
            helper.getView(R.id.tv_show).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_hide).setVisibility(View.GONE);
            helper.getView(R.id.tv_card_move_list_bot).setVisibility(View.GONE);
        }

    }

    /**
     * position must lie within the data, or set throws. A full refresh is used so that every row's
     * role text is rebound.
     */
    public void setShowText(CardDeleteListBean cardDeleteListBean, int position) {
        getData().set(position, cardDeleteListBean);
        notifyDataSetChanged();
    }


}
