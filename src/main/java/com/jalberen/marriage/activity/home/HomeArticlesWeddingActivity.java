/*
 * Shows articles for one category as a horizontal tab strip above a page container. initView reads
 * the parent id and title, sets up the response listener and requests the child categories. Each
 * child returned becomes a tab, with the first one selected, and an AllArticlesFragment keyed by
 * the child id and the parent id. Tapping a tab marks it selected and moves the pager to the same
 * index, because both lists follow the response order.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.ArticlesTabLayoutAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.ArticlesTabBean;
import com.jalberen.marriage.entity.FilterBean;
import com.jalberen.marriage.fragment.AllArticlesFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeArticlesWeddingActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_collect_titles)
    RecyclerView rvCollectTitles;
    @Bind(R.id.vp_order)
    CustomViewPager vpArticlesWedding;

    /**
     * Read by CollectTabAdapter, and only ever appended to. Page i belongs to child category i.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private int firstCategoryId;

    private List<FilterBean> titleBeans = new ArrayList<>();
    private List<ArticlesTabBean> tabs = new ArrayList<>();

    private ArticlesTabLayoutAdapter articlesTabLayoutAdapter;
    private CollectTabAdapter collectTabAdapter;
    private SubscriberOnNextListener getHotelTitleOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_articles;
    }

    @Override
    public void initView() {
        // Page changes are driven by tab taps through setCurrentItem.
        vpArticlesWedding.setPagingEnabled(false);
        //接收传递过来的id
        Intent intent = getIntent();
        if (intent != null) {
           // Stays -1 when the "bizId" extra is missing.
           firstCategoryId = intent.getIntExtra("bizId",-1);
           title.setTitle(intent.getStringExtra("nodeName"));
        }

        // The listener must exist before the request, because the ProgressSubscriber takes
        // getHotelTitleOnNext when it is built.
        onBackNext();
        getTitleData();
        setListener();

        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
    }

    private void initFragment(List<FilterBean> titles) {
        for (int i = 0; i < titles.size(); i++) {
            AllArticlesFragment allArticlesFragment =  new AllArticlesFragment();
            allArticlesFragment.setId(titles.get(i).getCategoryId(),firstCategoryId);
            fragmentList.add(allArticlesFragment);
        }
        //初始化viewpager数据
        collectTabAdapter = new CollectTabAdapter(getSupportFragmentManager());
        vpArticlesWedding.setAdapter(collectTabAdapter);
        // Keeps up to two pages on each side of the current one. At page 0, pages 1 and 2 are also
        // created.
        vpArticlesWedding.setOffscreenPageLimit(2);
    }

    private void initTablayout(List<ArticlesTabBean> tabs) {
        //初始化顶部tab
        rvCollectTitles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Passes the strip's width at response time, which is 0 if the strip has not been laid out
        // yet.
        articlesTabLayoutAdapter = new ArticlesTabLayoutAdapter(tabs, this,rvCollectTitles.getWidth());
        rvCollectTitles.setAdapter(articlesTabLayoutAdapter);
    }


    /**
     * Loading starts in initView, so there is nothing to do here.
     */
    @Override
    public void initData() {

    }


    @Override
    public void clickBack() {
        super.clickBack();
    }

    private void onBackNext() {
        getHotelTitleOnNext = new SubscriberOnNextListener<List<FilterBean>>() {
            @Override
            public void onNext(List<FilterBean> filterBeans) {
                titleBeans = filterBeans;

                // For example, three children give three tabs, with only index 0 selected, and
                // three fragments in the same order.
                for (int i = 0; i < titleBeans.size(); i++) {
                    ArticlesTabBean articlesTabBean = new ArticlesTabBean();
                    articlesTabBean.setTitle(titleBeans.get(i).getCategoryName());
                    if (i==0) {
                        articlesTabBean.setSelected(true);
                    }
                    tabs.add(articlesTabBean);
                }

                //初始化Fragment
                initFragment(titleBeans);
                //初始化顶部tab
                initTablayout(tabs);
            }
        };
    }


    /**
     * Without a connection it only shows a toast. Otherwise it sends the token, the parent id as
     * "categoryId", and the mobile number.
     */
    public void getTitleData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("categoryId", firstCategoryId);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().getChildren(new ProgressSubscriber<List<FilterBean>>(getHotelTitleOnNext, this), map);
        }
    }

    private void setListener() {
        rvCollectTitles.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped position is both the tab index and the page index.
                articlesTabLayoutAdapter.refresh(i);
                 vpArticlesWedding.setCurrentItem(i);
            }
        });
    }

    /**
     * Serves pages straight from fragmentList, so the page count equals the number of child
     * categories received.
     */
    class CollectTabAdapter extends FragmentPagerAdapter {

        public CollectTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
