/*
 * Renders a row of tab titles and highlights the selected one. Each tab's width is a share of the
 * parent width given at construction, and that share depends only on how many tabs exist. refresh
 * sets exactly one item's selected flag and redraws every row, so the colours follow the flags.
 */
package com.jalberen.marriage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.ArticlesTabBean;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class ArticlesTabLayoutAdapter extends BaseQuickAdapter<ArticlesTabBean, BaseViewHolder> {
    private List<ArticlesTabBean> tabs = new ArrayList<>();
    private Context context;
    private int parentWidth;
    private TextView tvTab;
    public ArticlesTabLayoutAdapter(List<ArticlesTabBean> articlesTabBeens, Context context, int width) {
        super(R.layout.item_tab_articles, articlesTabBeens);
        this.context = context;
        this.tabs = articlesTabBeens;
        this.parentWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesTabBean item) {
        tvTab = helper.getView(R.id.tv_title);
      // Width comes from the tab count, not the position: with parentWidth 900, one tab gets 900,
      // two get 450 each, and three or more get 300 each, so four tabs together span 1200.
      if(tabs.size() == 1){
          tvTab.setWidth(parentWidth);
      }else if(tabs.size() == 2){
          tvTab.setWidth(parentWidth/2);
          KLog.e("parentWidth/2----" + (parentWidth/2));
      }else {
          tvTab.setWidth(parentWidth/3);
      }
        helper.setText(R.id.tv_title, item.getTitle());

        // The selected tab gets dark text on white; the others get grey text on a transparent
        // background.
        if (item.isSelected()) {
            tvTab.setTextColor(context.getResources().getColor(R.color.c535353));
            tvTab.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            tvTab.setTextColor(context.getResources().getColor(R.color.b5b5b5));
            tvTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        }

    }

    public void refresh(int position) {

        for (int i = 0; i < getData().size(); i++) {

            getData().get(i).setSelected(false);
        }
        // Every flag is cleared first so only this position stays selected; position must be a
        // valid index into getData().
        getData().get(position).setSelected(true);
        notifyDataSetChanged();

    }

}
