/*
 * Lists invitation cards where the first row always acts as an add-card tile and each later row
 * shows a card's cover name and image. Every row switches visibility between the two layouts, so
 * the data item at position 0 is never read.
 */
package com.jalberen.marriage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<InvitationList, BaseViewHolder> {
    public CardListAdapter(List<InvitationList> invitationList) {
        super(R.layout.rv_item_card, invitationList);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationList item) {
        RelativeLayout rlAddCard = helper.getView(R.id.rl_add_card);
        LinearLayout llCard = helper.getView(R.id.ll_card);
        if (helper.getPosition() == 0) {
            llCard.setVisibility(View.GONE);
            rlAddCard.setVisibility(View.VISIBLE);
        } else {
            llCard.setVisibility(View.VISIBLE);
            rlAddCard.setVisibility(View.GONE);
            // Delete and cover-image child clicks are registered only on card rows, so the add
            // tile never reports them.
            helper.addOnClickListener(R.id.iv_delete_card).addOnClickListener(R.id.iv_step);
            helper.setText(R.id.tv_step_title, item.getInvitationCover().getInvitationName());
            PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_step), item.getInvitationCover().getAppImageUrl());


        }
    }
}
