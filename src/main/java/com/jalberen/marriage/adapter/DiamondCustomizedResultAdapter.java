/*
 * Renders diamond search results as a shape image plus five optional attributes: price, carat
 * weight, colour, cut and clarity. Each attribute follows the same pattern. When it is blank its
 * view becomes INVISIBLE; otherwise its text gets a fixed prefix or suffix and the view is made
 * visible again.
 */
package com.jalberen.marriage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class DiamondCustomizedResultAdapter extends BaseQuickAdapter<SearchGoodBean, BaseViewHolder> {

    public DiamondCustomizedResultAdapter(List<SearchGoodBean> imageBeanList) {
        super(R.layout.rv_item_diamond_custome_result, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodBean item) {
        // The shape image comes from the category bucket with the view22 variant and a corner
        // radius argument of 4.
        PicassoUtils.setRoundCornerInside((ImageView) helper.getView(R.id.iv_shape), ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view22", item.getShapeImg()),4);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // INVISIBLE rather than GONE keeps the space the view takes; the else branch must make the
        // view visible again, since a reused holder may have hidden it.
        if (TextUtil.isEmpty(item.getPrice())) {
            tvPrice.setVisibility(View.INVISIBLE);
        } else {
            helper.setText(R.id.tv_price, "¥ " + item.getPrice());
            helper.setVisible(R.id.tv_price, true);

        }

        TextView tvWeight = helper.getView(R.id.tv_weight);
        if (TextUtil.isEmpty(item.getMainWeight())) {
            tvWeight.setVisibility(View.INVISIBLE);
        } else {
            // For example, a weight of 0.5 is shown as 0.5 followed by the carat suffix; colour
            // also gets a suffix, while cut and clarity get prefixes.
            helper.setText(R.id.tv_weight, item.getMainWeight() + "克拉");
            helper.setVisible(R.id.tv_weight, true);

        }
        TextView tvColor = helper.getView(R.id.tv_color);
        if (TextUtil.isEmpty(item.getColorName())) {
            tvColor.setVisibility(View.INVISIBLE);
        } else {
            helper.setText(R.id.tv_color, item.getColorName() + "色");
            helper.setVisible(R.id.tv_color, true);

        }
        TextView tvCutting = helper.getView(R.id.tv_cutting);
        if (TextUtil.isEmpty(item.getCuttingName())) {
            tvCutting.setVisibility(View.INVISIBLE);
        } else {
            helper.setText(R.id.tv_cutting, "切工" + item.getCuttingName());
            helper.setVisible(R.id.tv_cutting, true);

        }
        TextView tvClarity = helper.getView(R.id.tv_clarity);
        if (TextUtil.isEmpty(item.getClarityName())) {
            tvClarity.setVisibility(View.INVISIBLE);
        } else {
            helper.setText(R.id.tv_clarity, "净度"+item.getClarityName());
            helper.setVisible(R.id.tv_clarity, true);

        }
    }
}
