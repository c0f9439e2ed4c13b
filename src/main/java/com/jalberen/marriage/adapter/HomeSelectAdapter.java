/*
 * Binds each selected home entry to a row holding a single image view, which PicassoUtils loads.
 */
package com.jalberen.marriage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.HomeBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HomeSelectAdapter extends BaseQuickAdapter<HomeBean.SelectBean,BaseViewHolder> {

    public HomeSelectAdapter(List<HomeBean.SelectBean> hotGoodBeanList) {
        super(R.layout.rv_item_select,hotGoodBeanList);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeBean.SelectBean item) {
        // Any image value containing "http" anywhere, not only at its start, is used as a complete
        // URL. Any other value is treated as a stored name and expanded in the slider bucket with
        // the "view11" variant.
        String imgUrl;
        if (item.getImage().contains("http"))
            imgUrl=item.getImage();
        else
            imgUrl= ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER,"view11",item.getImage());
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_goods),imgUrl);
    }
}
