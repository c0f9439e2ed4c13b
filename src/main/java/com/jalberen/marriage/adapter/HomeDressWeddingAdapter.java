/*
 * Shows image entries in rv_item_dresswedding rows, each with the fixed caption "love" and the
 * entry's avatar loaded directly, without ImagePathUtil.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.ImageBean;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HomeDressWeddingAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {


    public HomeDressWeddingAdapter(List<ImageBean> imageBeanList) {
        super(R.layout.rv_item_dresswedding, imageBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        helper.setText(R.id.tv_recommend_content,"love");
        // getAvatar() goes to Picasso as is, so it has to be a loadable URL or path already.
        PicassoUtils.setImage((ImageView)helper.getView(R.id.iv_recommend), item.getAvatar());

    }
}
