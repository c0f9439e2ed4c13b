/*
 * Shows order messages, writing each MessageBean's title, content and send time into the order row
 * layout as they are, with no formatting or empty checks.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.MessageBean;

import java.util.List;

public class MessageOrderAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {
    public MessageOrderAdapter(List<MessageBean> messageBeanList) {
        super(R.layout.item_message_order,messageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_order_title,item.getTitle());
        helper.setText(R.id.tv_order_content,item.getContent());
        helper.setText(R.id.tv_order_time,item.getSendTime());
        ImageView view= helper.getView(R.id.iv_order_message);
    }
}
