/*
 * Binds system messages. A message with a picture shows an image frame, a rounded picture and its
 * title, and a message without one hides all three. Content is shown as HTML for news types 31 and
 * 33 and as plain text otherwise, and the send time is written when present.
 */
package com.jalberen.marriage.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.MessageBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class MessageSysAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {

    public MessageSysAdapter(List<MessageBean> messageBeanList) {
        super(R.layout.item_message_system,messageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        ImageView ivMessage= helper.getView(R.id.iv_message_haveiv_image);
        TextView tvTitle=helper.getView(R.id.tv_message_haveiv_title);
        TextView tvTime=helper.getView(R.id.tv_message_haveiv_time);
        // An empty picture hides both the frame and the title, so a title is only shown alongside
        // a picture.
        if(TextUtil.isEmpty(item.getPicture())){
            helper.setVisible(R.id.fl_image,false);
            ivMessage.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }else {
            helper.setVisible(R.id.fl_image,true);
            String picUrl= ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_NEWS,"view26",item.getPicture());
            PicassoUtils.setRoundCornerInside(ivMessage,picUrl,12);
            ivMessage.setVisibility(View.VISIBLE);

            // A null title hides the view, but an empty string leaves it visible with no text.
            if(item.getTitle()==null)
                tvTitle.setVisibility(View.GONE);
            else{
                tvTitle.setText(item.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        if(item.getContent()!=null){
            if(item.getNewsType()==31 || item.getNewsType()==33){
                // For types 31 and 33 without a picture, a blue "(查看详情)" tail is appended to the
                // content before HTML parsing. With a picture, the content is parsed on its own.
                String tmp=item.getContent()+(TextUtil.isEmpty(item.getPicture())?"<font color='blue'>(查看详情)</font>" : "");

                helper.setText(R.id.tv_message_haveiv_content,Html.fromHtml(tmp));
            }else{
                helper.setText(R.id.tv_message_haveiv_content,item.getContent());
            }
        }
        if(item.getSendTime()!=null)
            tvTime.setText(item.getSendTime());
    }
}
