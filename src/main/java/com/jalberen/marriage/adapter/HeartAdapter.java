/*
 * Shows each entry's nickname and photo in an item_heart row, with convert called by
 * BaseQuickAdapter for each bound row.
 */
package com.jalberen.marriage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.HeartBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HeartAdapter extends BaseQuickAdapter<HeartBean, BaseViewHolder> {

    public HeartAdapter(List<HeartBean> orderBeanList) {
        super(R.layout.item_heart, orderBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartBean item) {
        helper.setText(R.id.tv_name,item.getNickName());
        // The photo goes through PicassoUtils.setRoundAll into the circular image view, with
        // ic_me_touxiang passed along as the drawable resource argument.
        PicassoUtils.setRoundAll((CircleImageView)  helper.getView(R.id.iv_head),item.getPhoto(),R.drawable.ic_me_touxiang);
    }
}
