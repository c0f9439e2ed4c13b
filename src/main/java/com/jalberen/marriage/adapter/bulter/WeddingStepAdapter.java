/*
 * Renders wedding steps as rows that each show a step name, a slider-bucket picture and a numbered
 * badge. The badge comes from a fixed drawable table indexed by the row's position in the adapter,
 * not from the bean.
 */
package com.jalberen.marriage.adapter.bulter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.BulterStepBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class WeddingStepAdapter extends BaseQuickAdapter<BulterStepBean, BaseViewHolder> {
    /**
     * Ten badge drawables in display order, so position 0 maps to butler_number_1 and position 9
     * to butler_number_10.
     */
    private int[] resources = {R.drawable.butler_number_1, R.drawable.butler_number_2, R.drawable.butler_number_3,
            R.drawable.butler_number_4, R.drawable.butler_number_5, R.drawable.butler_number_6, R.drawable.butler_number_7,
            R.drawable.butler_number_8, R.drawable.butler_number_9, R.drawable.butler_number_10};

    public WeddingStepAdapter(List<BulterStepBean> timeLimitList) {
        super(R.layout.rv_item_bulter_wedding_steps,timeLimitList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BulterStepBean item) {
        //设置步骤名称
        helper.setText(R.id.tv_step_title,item.getNodeName());
        //设置步骤图标
        helper.setImageResource(R.id.iv_number,resources[helper.getAdapterPosition()]);
        //设置图片路径
        PicassoUtils.setImage(((ImageView) helper.getView(R.id.iv_step)), ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view21", item.getImage()));
    }
}
