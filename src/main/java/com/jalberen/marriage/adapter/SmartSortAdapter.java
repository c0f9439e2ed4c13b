/*
 * Binds a plain list of strings, each shown as the name text of a sort option row.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;

import java.util.List;

/**
 * 功能：智慧家电界面 综合 更新时间 Adapter
 */
public class SmartSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SmartSortAdapter(List<String> imageBeanList) {
        super(R.layout.rv_item_smart_sort, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string item itself is the whole label, with no lookup or formatting.
        helper.setText(R.id.tv_name, item);
    }
}
