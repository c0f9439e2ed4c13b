/*
 * Binds follower rows from FansBean entities: an avatar with a default drawable, the username, the
 * signature, and a follow button whose look reflects whether the follow is mutual.
 */
package com.jalberen.marriage.adapter.user;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.FansBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class UserFansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

    public UserFansAdapter(List<FansBean> data) {
        super(R.layout.item_user_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        // Registers the button for the base adapter's child-click callback, so taps go to whatever
        // listens on the adapter.
        helper.addOnClickListener(R.id.cb_user_attention);
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_attention_header_item), item.getUserIcon(), R.drawable.ic_me_touxiang);

        helper.setText(R.id.tv_attention_item_attention_title, item.getUsername());
        // An empty signature leaves the details text as the layout or an earlier bind set it.
        if (!"".equals(item.getSignself())) {
            helper.setText(R.id.tv_attention_item_attention_details, item.getSignself());
        }
        ImageView ivAttention = helper.getView(R.id.cb_user_attention);
        // Mutual rows get the selected state and the mutual drawable, and other rows get the plain
        // follow drawable. Both branches set the state, so recycled rows are reset.
        if (item.isMutual()){
            ivAttention.setSelected(true);
            ivAttention.setBackgroundResource(R.drawable.button_user_huxiangguanzhu);
            item.setMutual(true);
        }
        else {
            ivAttention.setSelected(false);
            ivAttention.setBackgroundResource(R.drawable.button_user_guanzhu);
            item.setMutual(false);
        }
    }

}
