/*
 * Shows invitation cover templates, each with a title, an image and a button whose label depends
 * on a stored boolean keyed by the template's main id. Each holder passed to convert is also
 * appended to mHolders, which getmHolders exposes to callers.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.InvitationTemplateListBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.PicassoUtils;
import com.jalberen.marriage.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class CardTemplateAdapter extends BaseQuickAdapter<InvitationTemplateListBean, BaseViewHolder> {

    ArrayList<BaseViewHolder> mHolders = new ArrayList<>();
    public ArrayList<BaseViewHolder> getmHolders(){
        return mHolders;
    }

    public CardTemplateAdapter(List<InvitationTemplateListBean> invitationTemplateList) {

        super(R.layout.rv_item_card_template, invitationTemplateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationTemplateListBean item) {
        // The holder is appended on every bind with no duplicate check, so a holder bound twice is
        // listed twice.
        mHolders.add(helper);
        helper.addOnClickListener(R.id.iv_template).addOnClickListener(R.id.tv_btn_download);
        helper.setText(R.id.tv_template_title, item.getName());

        // The preference key is the cover key constant joined with the main id. When the flag is
        // true the button reads use; a missing entry defaults to false and gives download.
        if (SPUtil.getBoolean(Constants.spKeyForInvitationCardCover+item.getMainId(),false)) {
            helper.setText(R.id.tv_btn_download, "使用");
        } else {
            helper.setText(R.id.tv_btn_download, "下载");
        }
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_template), item.getShowImageUrl());
    }
}
