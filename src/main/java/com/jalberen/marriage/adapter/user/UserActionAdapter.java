/*
 * Binds activity list items: an icon from the slider bucket, a bold activity name, and an overlay
 * on the photo shown only when the activity's state equals 248.
 */
package com.jalberen.marriage.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.ActionListBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.socks.library.KLog;

import java.util.List;

/**
 * 活动列表的Adapter
 */

public class UserActionAdapter extends BaseQuickAdapter<ActionListBean, BaseViewHolder> {

    public UserActionAdapter(List<ActionListBean> actionBeanList) {
        super(R.layout.item_user_action, actionBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionListBean item) {
        String iconUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", item.getActivityIcon());
        // Logs each icon URL at error level on every bind.
        KLog.e("iconUrl=======" + iconUrl);
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_aciton_photo), iconUrl);
        helper.setText(R.id.tv_action_item_name, item.getActivityName());
        ((TextView) helper.getView(R.id.tv_action_item_name)).getPaint().setFakeBoldText(true);
        // Only a state of exactly 248 shows the overlay. Every other value hides it, so recycled
        // rows drop it.
        if (item.getActivityState() == 248) {
            helper.getView(R.id.rl_over_action_photo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_over_action_photo).setVisibility(View.GONE);
        }
    }

}
