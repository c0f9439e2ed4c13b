/*
 * Lists guest replies with name, formatted time, message, party size and source invitation, and
 * reports taps on the delete icon through the child-click listener.
 */
package com.jalberen.marriage.adapter.card;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.entity.InvitationReplyListBean;

import java.util.List;

/**
 * 来宾回复
 */

public class GuestReplyAdapter extends BaseQuickAdapter<InvitationReplyListBean, BaseViewHolder> {
    /**
     * Display mode fixed by the constructor; the person-count line stays visible only when this is
     * 1.
     */
    private int mType = 0;

    public GuestReplyAdapter(List<InvitationReplyListBean> invitationReplyListBean, int type) {
        super(R.layout.item_guest_reply, invitationReplyListBean);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationReplyListBean item) {
        helper.addOnClickListener(R.id.iv_delete_reply);
        TextView tvPeople = helper.getView(R.id.rv_item_person_count);
        // INVISIBLE rather than GONE keeps the count's space in the row, and the count text below
        // is still set either way.
        if (mType != 1) {
            tvPeople.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_guest_name, item.getName())
                //设置留言时间
                .setText(R.id.tv_item_time, DateUtils.getStrByMitime(item.getCreateTime()))
                .setText(R.id.tv_reply_content, item.getReplyContent())
                .setText(R.id.rv_item_person_count, "共 " + item.getPersonCount() + " 人赴宴")
                .setText(R.id.rv_item_invitation, "来自请帖： " + item.getInvitationName());

    }
}
