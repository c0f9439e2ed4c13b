/*
 * Lists the users and topics being followed, each row with an unfollow button. Type 0 rows show a
 * user's icon, name and signature, and type 1 rows show a topic's icon and name. Tapping the
 * button opens a shared confirmation dialog. Confirming sends an unfollow request only when the
 * network is connected, and its success handler removes the row by position and closes the dialog.
 * The dialog and the success handler are single fields shared by all rows, so only one unfollow is
 * tracked at a time.
 */
package com.jalberen.marriage.adapter.user;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.AttentionBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 个人中心的关注列表
 */

public class UserAttentionAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {

    /**
     * Replaced on each unFollow call with a handler bound to that call's position.
     */
    private SubscriberOnNextListener unFollowOnNext;
    /**
     * One dialog instance serves every row.
     */
    private CustomDialog customDialog = new CustomDialog(mContext);
    private Activity mActivity;

    public UserAttentionAdapter(List<AttentionBean> orederBeanList, Activity activity) {
        super(R.layout.item_user_attention, orederBeanList);
        mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AttentionBean item) {

        helper.addOnClickListener(R.id.ib_user_attention);

        // Types other than 0 and 1 leave the icon and texts as the holder last had them.
        if (item.getType() == 0) {
            PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_attention_header_item), item.getUserIcon(), R.drawable.ic_me_touxiang);
            helper.setText(R.id.tv_attention_item_attention_title, item.getUsername())
                    .setText(R.id.tv_attention_item_attention_details, item.getSignself());
        } else if (item.getType() == 1) {
            PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_attention_header_item), item.getTopicIcon(), R.drawable.ic_me_touxiang);
            helper.setText(R.id.tv_attention_item_attention_title, item.getTopicName())
                    .setText(R.id.tv_attention_item_attention_details, "");
        }

        // The tap is handled right here by opening the dialog.
        helper.getView(R.id.ib_user_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.baseDialogForIOS(mContext, "是否取消关注", null, "取消", "确定", new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.closeDialog();
                    }
                }, new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                        // The position is read when the user confirms, not when the row was bound,
                        // so earlier removals are accounted for. getUserId is sent as followingId
                        // for both users and topics.
                        unFollow(helper.getAdapterPosition(), mData.get(helper.getAdapterPosition()).getUserId(), mData.get(helper.getAdapterPosition()).getType());
                    }
                });
            }
        });
    }

    private void unFollow(final int positon, int memberId, int type) {
        unFollowOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                // Removes the position captured at confirm time, and notifyItemRemoved animates
                // only that row.
                mData.remove(positon);
                notifyItemRemoved(positon);
                customDialog.closeDialog();
            }
        };
        // Without a connection no request is sent, and the dialog stays open.
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap();
            map.put("token", GlobalVar.getToken());
            // Ids and type travel as strings in the request map.
            map.put("followingId", "" + memberId);
            map.put("type", "" + type);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().unFollow(new ProgressSubscriber(unFollowOnNext, mActivity), map);
        }
    }

}
