/*
 * Binds each time-limited offer to its home-page row: name, struck-through market price, price,
 * description, likes and image. An empty value is hidden, cleared or skipped, depending on which
 * field it is.
 */
package com.jalberen.marriage.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.HomeBean;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;

public class HomeTimeLimitAdapter extends BaseQuickAdapter<HomeBean.TimeLimitBean,BaseViewHolder>{

    public HomeTimeLimitAdapter(List<HomeBean.TimeLimitBean> timeLimitList){
        super(R.layout.rv_item_home_time_limit,timeLimitList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.TimeLimitBean timeLimitBean) {
        holder.setText(R.id.tv_home_timeLimit, timeLimitBean.getNodeName());

        TextView tvMarketPrice=holder.getView(R.id.tv_home_timeLimit_market_price);
        // A market price of "0" still counts as present here and is shown struck through. Only an
        // empty value hides the view, unlike the goods adapters.
        if (!TextUtil.isEmpty(timeLimitBean.getMprice())){
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvMarketPrice.setText("\uffe5"+timeLimitBean.getMprice());
        }else{
            tvMarketPrice.setVisibility(View.GONE);
        }

        // The price and likes texts are written only when a value is present. With no value, the
        // view's current text is not changed.
        if (!TextUtil.isEmpty(timeLimitBean.getPrice()))
            holder.setText(R.id.tv_home_timeLimit_price,"\uffe5"+timeLimitBean.getPrice());

        if (!TextUtil.isEmpty(timeLimitBean.getRemarks()))
            holder.setText(R.id.tv_home_timeLimit_des,timeLimitBean.getRemarks());
        else
            holder.setText(R.id.tv_home_timeLimit_des,"");

        if (!TextUtil.isEmpty(timeLimitBean.getLikes()))
            holder.setText(R.id.tv_home_timeLimit_appraise,timeLimitBean.getLikes()+"人想拍");

        ImageView imageView=holder.getView(R.id.iv_home_timeLimit);

        // The image is resolved in the goods bucket with the "view1" variant and loaded without
        // rounding.
        String imgUrl= ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS,"view1",timeLimitBean.getImage());
        PicassoUtils.setImage(imageView,imgUrl);

    }
}
