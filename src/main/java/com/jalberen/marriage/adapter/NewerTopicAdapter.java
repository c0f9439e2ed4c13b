/*
 * Binds topic list rows with the topic name and the topic icon, drawn with rounded corners.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class NewerTopicAdapter extends BaseQuickAdapter<NewersayTopicBean, BaseViewHolder> {
    public NewerTopicAdapter(List<NewersayTopicBean> orderBeanList) {
        super(R.layout.topic_list_itam_layout, orderBeanList);
    }
    @Override
    protected void convert(BaseViewHolder helper, final NewersayTopicBean item) {
        helper.setText(R.id.text,item.getTopicsName());
        ImageView topicView =helper.getView(R.id.image);
        // Radius 5 matches the topic icon in NewerSayOwnerAdapter, so topics look alike across
        // both lists.
        PicassoUtils.setRoundCornerInside(topicView,item.getTopicsIcon(),5);
    }
}
