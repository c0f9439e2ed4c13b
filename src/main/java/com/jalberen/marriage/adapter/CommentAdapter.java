/*
 * Lists comments, each with the user name, the comment text, a formatted creation time and a round
 * avatar.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.CommentBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.CommentsBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean.CommentsBean> orderBeanList) {
        super(R.layout.item_newer_comment, orderBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.CommentsBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_comment, item.getContent());
        // The raw creation time goes through DateUtils.getStrByMitime, and its display format is
        // decided there.
        helper.setText(R.id.tv_time, DateUtils.getStrByMitime(item.getCreateTime()));

        CircleImageView imageViewStep = helper.getView(R.id.iv_head);

        // The avatar loads into a CircleImageView, with ic_me_touxiang passed as the drawable
        // argument alongside the icon URL.
        PicassoUtils.setRoundAll(imageViewStep, item.getUserIcon(), R.drawable.ic_me_touxiang);
    }
}
