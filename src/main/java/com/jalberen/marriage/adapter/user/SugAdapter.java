/*
 * Shows map search results as rows, each with an address and a city, using BaseQuickAdapter's
 * chained setters.
 */
package com.jalberen.marriage.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.MapSearchBean;

import java.util.List;

/**
 * 地图搜索结果适配器
 */
public class SugAdapter extends BaseQuickAdapter<MapSearchBean,BaseViewHolder>{


    public SugAdapter(List<MapSearchBean> rList){
        super(R.layout.item_sug_search,rList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapSearchBean item) {
        helper.setText(R.id.tv_search_address, item.getAddress())
                .setText(R.id.tv_search_city, item.getCity());
    }

}
