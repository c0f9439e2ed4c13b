/*
 * Draws a row of page-indicator dots, filled for a selected item and hollow otherwise. refresh
 * clears every item's selected flag and then places the given item at the position. Redrawing is
 * left to the caller, since refresh itself does not notify the adapter.
 */
package com.jalberen.marriage.activity.card;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.CardPointsBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class PointsAdapter extends BaseQuickAdapter<CardPointsBean,BaseViewHolder> {

    public PointsAdapter(List<CardPointsBean> urls) {
        super(R.layout.vp_item_card_points,urls);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardPointsBean item) {

            // The selected flag alone picks between the filled and the hollow drawable.
            if(item.isSelected()){
                PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_card_point),R.drawable.icon_card_lunbodian_man,null);
            }else {
                PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_card_point),R.drawable.icon_card_lunbodian_kong,null);
            }
        }

    public void refresh(int position,CardPointsBean item){
        // All flags are cleared first, so at most one dot is filled: the item passed in, if it is
        // marked selected.
        for(int i=0;i<getData().size();i++){
            getData().get(i).setSelected(false);
        }
        getData().set(position,item);
    }
}
