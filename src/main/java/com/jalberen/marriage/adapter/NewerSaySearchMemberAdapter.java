/*
 * Binds member search results: the display name, the signature, the follow button's selected state
 * and a round avatar. Taps on the row and on the follow button are registered as child clicks, so
 * the host handles them through the adapter's child-click listener. Each bind also copies the
 * item's follow status into its flag field, so the flag matches what the button shows.
 */
package com.jalberen.marriage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.SearchMemberBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class NewerSaySearchMemberAdapter extends BaseQuickAdapter<SearchMemberBean, BaseViewHolder> {
    /**
     * Keeps the constructor's Activity as a BaseActivity. Passing an Activity that is not a
     * BaseActivity throws ClassCastException at construction.
     */
    private BaseActivity mContext;
    public NewerSaySearchMemberAdapter(Activity context, List<SearchMemberBean> essenceBeanList) {
        super(R.layout.rv_item_search_member, essenceBeanList);
        mContext = (BaseActivity) context;
    }
    @Override
    protected void convert(BaseViewHolder helper, final SearchMemberBean item) {
        helper.addOnClickListener(R.id.rl_item)
                .addOnClickListener(R.id.iv_btn_guanzhu);
        //判空处理
        if (!TextUtil.isEmpty(item.getNickName())) {
            helper.setText(R.id.tv_name, item.getNickName());
        } else if (!TextUtil.isEmpty(item.getRealName())) {
            helper.setText(R.id.tv_name, item.getRealName());
        }
        if(!TextUtil.isEmpty(item.getSignself())){
            helper.setText(R.id.tv_signself, item.getSignself());
        }
        ImageView ivGuanZhu = helper.getView(R.id.iv_btn_guanzhu);
        // Button selection and the item's flag are both set from the follow status, so the host
        // can read the flag when handling a follow tap.
        if (item.isCareFlag()) {
            ivGuanZhu.setSelected(true);
            item.setFlag(true);
        }else{
            ivGuanZhu.setSelected(false);
            item.setFlag(false);
        }


        ivGuanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // ic_me_touxiang is passed to the round loader as the avatar's default drawable.
        PicassoUtils.setRoundAll((ImageView) helper.getView(R.id.iv_search_member_head), item.getPhoto(),R.drawable.ic_me_touxiang);

    }
}
