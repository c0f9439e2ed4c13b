/*
 * Shows butler messages as cards. The creation time and title are copied as they are; the execute
 * time, address and content each get a fixed Chinese label in front.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.ButlerMessageBean;

import java.util.List;

public class BulterMessageAdapter extends BaseQuickAdapter<ButlerMessageBean, BaseViewHolder> {
    public BulterMessageAdapter(List<ButlerMessageBean> messageBeanList) {
        super(R.layout.item_butlermessage,messageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ButlerMessageBean item) {

        helper.setText(R.id.tv_message_send_time, item.getCreateTime());
        helper.setText(R.id.tv_message_title, item.getTitle());
        // This is plain string concatenation, so a null value appears as the word null after the
        // label.
        helper.setText(R.id.tv_message_time, "时间: "+item.getExecuteTime());
        helper.setText(R.id.tv_message_address,"地点: "+item.getAddress());
        helper.setText(R.id.tv_message_content, "备注: "+item.getContent());
    }
}
