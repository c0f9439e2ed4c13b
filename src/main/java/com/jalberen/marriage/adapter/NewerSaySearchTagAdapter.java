/*
 * Binds search-tag entries, each shown as a title and a cover image loaded from the item's
 * frontCover value as given.
 */
package com.jalberen.marriage.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class NewerSaySearchTagAdapter extends BaseQuickAdapter<EssenceBean, BaseViewHolder> {

    public NewerSaySearchTagAdapter(Activity context, List<EssenceBean> essenceBeanList) {
        super(R.layout.rv_item_newer_search_tag, essenceBeanList);
        // Assigns the inherited mContext field, casting the Activity to BaseActivity. Any other
        // Activity type throws ClassCastException here.
        mContext = (BaseActivity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EssenceBean item) {

        helper.setText(R.id.tv_search_tag_title,item.getTitle());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_search_tag_cover), item.getFrontCover());
    }
}
