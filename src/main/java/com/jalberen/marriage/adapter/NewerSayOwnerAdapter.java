/*
 * Binds each couple-talk item into a list row with its title, heart count, summary, topic tag and
 * icon, and a cover photo. Tapping the topic tag opens TopicNewerSayActivity for that item's topic
 * id. The photo view's size comes from a width and height that the cover file name carries. Its
 * width is half the screen width less 45dp, and its height keeps the picture's ratio but is
 * clamped to 94dp–482dp. The URL last loaded is kept in the photo view's tag, so rebinding a row
 * to the same cover skips the reload.
 */
package com.jalberen.marriage.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.TopicNewerSayActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.Tools;
import com.jalberen.marriage.entity.UserNewerBean;
import com.jalberen.marriage.init.MainApplication;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class NewerSayOwnerAdapter extends BaseQuickAdapter<UserNewerBean.CoupleTalkListBean, BaseViewHolder> {

    public NewerSayOwnerAdapter(List<UserNewerBean.CoupleTalkListBean> essenceBeanList) {
        super(R.layout.rv_item_newer_owenr, essenceBeanList);
    }
    @Override
    protected void convert(BaseViewHolder helper, final UserNewerBean.CoupleTalkListBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_collect_count,item.getHeart()+"");
        // An empty summary is set to "" instead of being skipped, so a recycled row does not keep
        // the previous item's summary.
        if(!TextUtil.isEmpty(item.getSummary())){
            helper.setText(R.id.tv_desc, item.getSummary()+"");
        }else{
            helper.setText(R.id.tv_desc,"");
        }
        TextView tvTopic = helper.getView(R.id.tv_tag);
        if (!TextUtil.isEmpty(item.getTopicsName())) {
            helper.setText(R.id.tv_tag, item.getTopicsName());
        }

        // The listener is set again on every bind and captures this item, so a recycled tag view
        // opens the topic of the row it now shows.
        tvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("topicId", item.getTopicsId());
                IntentUtil.launch(mContext, intentParam, TopicNewerSayActivity.class);
            }
        });
        ImageView ivTopicView = helper.getView(R.id.iv_topic);
        // Topic icons use a corner radius of 5, the same value NewerTopicAdapter uses.
        PicassoUtils.setRoundCornerInside(ivTopicView,item.getTopicsIcon(),5);
        SelectableRoundedImageView photoView = helper.getView(R.id.iv_meike);
        // The URL is built before the cover is checked because it is still needed for the load and
        // tag check after the sizing block.
        String imageFullUrl=  ImagePathUtil.getImageFullUrl( ImagePathUtil.BUCKET_COUPLE, "view16",item.getFrontCover());
        if(!TextUtil.isEmpty(item.getFrontCover())){
            // 文件名形如 xxx_宽_高.后缀，取出宽高部分
            String jieguo = "";
            // Takes the text after the first underscore up to the extension, e.g.
            // "abc_300_600.jpg" gives "300_600". Covers with any other extension leave it empty
            // and keep the current layout size.
            if (item.getFrontCover().endsWith(".gif")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_")+1, item.getFrontCover().indexOf(".gif"));
            } else if (item.getFrontCover().endsWith(".jpeg")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_")+1, item.getFrontCover().indexOf(".jpeg"));
            } else if (item.getFrontCover().endsWith(".png")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_")+1, item.getFrontCover().indexOf(".png"));
            } else if (item.getFrontCover().endsWith(".jpg")) {
                jieguo = item.getFrontCover().substring(item.getFrontCover().indexOf("_")+1, item.getFrontCover().indexOf(".jpg"));
            }
            if(jieguo!=""){
                // After the split, index 0 is the picture width and index 1 its height, matching
                // the "300_600" example.
                String[] temp = jieguo.split("_");
                // The screen width comes from the application context's WindowManager, not the
                // row's context.
                WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                int winWidth = wm.getDefaultDisplay().getWidth()-Tools.dip2px(mContext,45);
                int picH=Integer.valueOf(temp[1]);
                int picW=Integer.valueOf(temp[0]);
                // The cast assumes the photo view's parent in rv_item_newer_owenr is a
                // LinearLayout. With another parent the cast throws.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
                //设置控件宽度
                layoutParams.width = winWidth/2;
                //设置图片控件高度按约束比例计算得到的高
                layoutParams.height = (winWidth/2)*picH/picW;
                // Example on a 1080px, 3x-density screen: the 45dp margin is 135px, so winWidth is
                // 945 and the width is 472. A 300x600 cover gives 472*600/300 = 944px (about
                // 314dp) and is kept. A 600x100 cover gives 78px (about 26dp), which is raised to
                // 94dp and fitted so the whole picture shows.
                if (Tools.px2dip(mContext, layoutParams.height) <= 94) {
                    layoutParams.height = Tools.dip2px(mContext, 94);
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else if (Tools.px2dip(mContext, layoutParams.height) >= 482) {
                    layoutParams.height = Tools.dip2px(mContext, 482);
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                photoView.setLayoutParams(layoutParams);
            }

        }
        // Comparing against the tag skips reloading when a view is rebound to the URL it already
        // shows.
        if (!imageFullUrl.equals(photoView.getTag())){
            photoView.setTag(imageFullUrl);
            PicassoUtils.setImage(photoView,imageFullUrl);
        }

    }
}
