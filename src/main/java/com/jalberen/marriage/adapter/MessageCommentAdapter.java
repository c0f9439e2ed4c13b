/*
 * Shows comment notifications. Every field comes from the message's comment push: the commenter's
 * name, the time and the comment text, plus the couple entry's title, content and album cover.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.MessageBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class MessageCommentAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {

    public MessageCommentAdapter(List<MessageBean> messageBeanList) {
        super(R.layout.item_message_comment,messageBeanList);
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_name,item.getCommentPush().getUserName());
        helper.setText(R.id.tv_time,item.getCommentPush().getCreateTime());
        helper.setText(R.id.tv_comment,item.getCommentPush().getCommentContent());
        helper.setText(R.id.tv_article_title,item.getCommentPush().getCoupleTitle());
        helper.setText(R.id.tv_article_content,item.getCommentPush().getCoupleContent());
        ImageView imageView=helper.getView(R.id.iv_user_avatar);
        // The avatar is drawn fully rounded, with ic_me_touxiang passed as the fallback drawable.
        PicassoUtils.setRoundAll(imageView,item.getCommentPush().getUserIcon(),R.drawable.ic_me_touxiang);

        // The album value is a stored name expanded in the couple bucket with the "view16"
        // variant, the same variant the essence cards use for covers.
        String imgUrl=ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_COUPLE, "view16", item.getCommentPush().getCoupleAlbum());
        ImageView imgCover=helper.getView(R.id.iv_article_cover);
        PicassoUtils.setImage(imgCover,imgUrl);

    }
}
