/*
 * Shows a list of topics, each with a title, an icon and a follow toggle, and records which topic
 * ids the user has followed. The chosen ids live in one set that all rows share. Row binding reads
 * the set to restore each toggle, and the toggle listener writes to it. The caller reads the
 * result through getmTopicIds.
 */
package com.jalberen.marriage.adapter.user;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 个人包装话题
 *
 */
public class UserTopicListAdapter extends BaseQuickAdapter<NewersayTopicBean, BaseViewHolder> {
    /**
     * Holds the ids of followed topics for the whole list, so a choice is kept when its row view
     * is recycled for another topic.
     */
    private Set<Integer> mTopicIds = new HashSet<>();

    public UserTopicListAdapter(List<NewersayTopicBean> orderBeanList) {
        super(R.layout.item_topic_choose, orderBeanList);
    }

    /**
     * Returns the live set rather than a copy, so the caller sees the current choices and any
     * change it makes affects the rows bound afterwards.
     */
    public Set<Integer> getmTopicIds() {
        return mTopicIds;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final NewersayTopicBean item) {
        helper.setText(R.id.tv_title,item.getTopicsName());
        // Clears the old listener first, because setChecked on a recycled view would otherwise
        // fire the previous item's listener and add or remove the wrong id.
        helper.setOnCheckedChangeListener(R.id.cb_sub, null);
        // The checked state and the style below come only from set membership, not from the bean.
        helper.setChecked(R.id.cb_sub, mTopicIds.contains(item.getTopicsId()));
        if(mTopicIds.contains(item.getTopicsId())){
            helper.setBackgroundRes(R.id.cb_sub,R.drawable.shape_topic_choose_unsubcribe);
            helper.setText(R.id.cb_sub,"已关注");
            helper.setTextColor(R.id.cb_sub,Color.parseColor("#b5b5b5"));
        }else{
            helper.setBackgroundRes(R.id.cb_sub,R.drawable.shape_topic_choose_subcribe);
            helper.setText(R.id.cb_sub,"关注");
            helper.setTextColor(R.id.cb_sub,Color.parseColor("#ffffff"));
        }
        ImageView ivTopic = helper.getView(R.id.iv_topic);
        PicassoUtils.setRoundCornerInside(ivTopic,item.getTopicsIcon(),R.drawable.shape_topic_choose_confirm,12);
        // The listener is attached after the state has been set, so it fires only on user taps.
        helper.setOnCheckedChangeListener(R.id.cb_sub, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    helper.setBackgroundRes(R.id.cb_sub,R.drawable.shape_topic_choose_unsubcribe);
                    helper.setText(R.id.cb_sub,"已关注");
                    helper.setTextColor(R.id.cb_sub, Color.parseColor("#b5b5b5"));
                    // Adding an id that is already in the HashSet changes nothing, and removing an
                    // absent id does nothing.
                    mTopicIds.add(item.getTopicsId());
                }else{
                    helper.setBackgroundRes(R.id.cb_sub,R.drawable.shape_topic_choose_subcribe);
                    helper.setText(R.id.cb_sub,"关注");
                    helper.setTextColor(R.id.cb_sub, Color.parseColor("#ffffff"));
                    mTopicIds.remove(item.getTopicsId());
                }
            }
        });
    }

}
