/*
 * Binds a list of plain strings to a tag layout, one row per string, writing each string as the
 * text of the tag's label view.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;

import java.util.List;

public class AddNewerSayTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddNewerSayTagAdapter(List<String> tagList) {
        super(R.layout.layout_flow_newersay_tag, tagList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);

    }

}
