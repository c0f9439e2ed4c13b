/*
 * Shows invitation templates to choose from, each as a cover image with a download marker that is
 * hidden once a stored flag for that template id is true.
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

import java.util.List;

public class CardTemplateChooseAdapter extends BaseQuickAdapter<InvitationTemplateListBean, BaseViewHolder> {
    public CardTemplateChooseAdapter(List<InvitationTemplateListBean> invitationTemplateList) {
        super(R.layout.rv_item_card_template_choose, invitationTemplateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationTemplateListBean item) {
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_card_choose_cover), item.getShowImageUrl());
        // The key is the template key constant plus the template id, not the main id used for
        // covers; a missing entry counts as false, so the marker shows.
        if (SPUtil.getBoolean(Constants.spKeyForInvitationCardTemplate+item.getTemplateId(),false)) {
            helper.setVisible(R.id.iv_download, false);
        } else {
            helper.setVisible(R.id.iv_download, true);
        }
    }
}
