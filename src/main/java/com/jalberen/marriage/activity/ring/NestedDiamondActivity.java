/*
 * Shows two tabbed ring pages, a diamond page and a recommended-setting page, with a right-hand
 * filter drawer whose contents follow the selected tab. initData fetches a list of filter groups
 * for each tab, and each result becomes a drawer panel built by FilterViewUtil together with that
 * tab's hashMap. Closing the drawer passes the matching hashMap to that tab's fragment through
 * refreshData. curPositon ties together the pager, the drawer and the buttons: 0 selects the
 * diamond tab's map and panel, and 1 selects the recommend tab's.
 */
package com.jalberen.marriage.activity.ring;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.home.HomeRingListActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.base.BaseFragmentPagerAdapter;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.entity.FilterBean;
import com.jalberen.marriage.fragment.RingNestedDiamondFragment;
import com.jalberen.marriage.fragment.RingRecommendFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.listener.FilterListener;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.FilterViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 裸钻定制的主界面查询 类
 */
public class NestedDiamondActivity extends BaseActivity implements
        FilterListener {
    /**
     * Receives the recommend tab's filter groups; it is assigned in initData before the request
     * that uses it is sent.
     */
    SubscriberOnNextListener getFilterDataOnNextForRecommend;
    /**
     * Diamond tab filter choices: handed to FilterViewUtil.initFilterView with the panel and
     * passed to nestedDiamondFrament.refreshData when the drawer closes. Reset swaps in a new
     * empty map, which openRightLayout reads as a sign to rebuild the panel.
     */
    HashMap<String, Object> hashMapForNestedDiamond = new HashMap<>();
    /**
     * Recommend tab counterpart of hashMapForNestedDiamond, sent to ringRecommendFragment when the
     * drawer closes on tab 1.
     */
    HashMap<String, Object> hashMapForRecommend = new HashMap<>();
    SubscriberOnNextListener getFilterDataOnNextForNestedDiamond;
    @Bind(R.id.indicator)
    TabLayout tabLayout;
    @Bind(R.id.vp_meike)
    ViewPager tabVp;
    @Bind(R.id.main_content_frame_parent)
    RelativeLayout mainContentFrameParent;
    @Bind(R.id.main_right_drawer_layout)
    RelativeLayout mainRightDrawerLayout;
    @Bind(R.id.main_drawer_layout)
    DrawerLayout mainDrawerLayout;
    private DressWeddingBean.CategoryBean categoryBean;
    private BaseFragmentPagerAdapter pagerAdapter;
    private RingRecommendFragment ringRecommendFragment;
    private RingNestedDiamondFragment nestedDiamondFrament;
    /**
     * Current drawer panel for each tab; it stays null until that tab's filter data arrives, and
     * initRightLayout then just empties the drawer.
     */
    private View viewForRecommend, viewForNestedDiamond;
    private List<FilterBean> mFilterBeanListForRecommend, mFilterBeanListForNestedDiamond;
    /**
     * Selected pager index: 0 is the diamond tab and 1 the recommend tab, matching the order of
     * fragmentList in initView.
     */
    private int curPositon = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ring_nest;
    }

    @Override
    public void initView() {
        // The titles line up by index with fragmentList below: the diamond fragment is added
        // first, so index 0 is its tab.
        String[] titles = new String[]{"裸钻定制", "戒托推荐"};
        categoryBean = (DressWeddingBean.CategoryBean) getIntent().getSerializableExtra(HomeRingListActivity.CATEGORY_BEAN);
        List<Fragment> fragmentList = new ArrayList<>();
        // Both fragments get the same Bundle, which carries the category passed in the launching
        // Intent.
        Bundle bundle = new Bundle();
        bundle.putSerializable(HomeRingListActivity.CATEGORY_BEAN, categoryBean);
        nestedDiamondFrament = new RingNestedDiamondFragment();
        nestedDiamondFrament.setArguments(bundle);
        fragmentList.add(nestedDiamondFrament);
        ringRecommendFragment = new RingRecommendFragment();
        ringRecommendFragment.setArguments(bundle);
        fragmentList.add(ringRecommendFragment);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        tabVp.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        tabVp.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(tabVp);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs swaps the drawer panel; until a tab's filter data arrives its
                // view is null and the drawer is simply emptied.
                curPositon = position;
                if (curPositon == 0) {
                    initRightLayout(viewForNestedDiamond);
                } else {
                    initRightLayout(viewForRecommend);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Locked closed so the drawer cannot be swiped open; it opens only through
        // openRightLayout.
        mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mainDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Any close of the drawer reloads the current tab's fragment with its filter map;
                // for example, with curPositon 0 the diamond fragment gets
                // hashMapForNestedDiamond.
                if (curPositon == 1) {
                    ringRecommendFragment.refreshData(hashMapForRecommend);
                } else {
                    nestedDiamondFrament.refreshData(hashMapForNestedDiamond);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void initData() {
        // The recommend callback only stores the panel; it is shown when the user moves to tab 1,
        // since the pager starts on tab 0.
        getFilterDataOnNextForRecommend = new SubscriberOnNextListener<List<FilterBean>>() {
            @Override
            public void onNext(List<FilterBean> filterBeaList) {
                mFilterBeanListForRecommend = filterBeaList;
                viewForRecommend = getViewForRecommend();
            }
        };
        getFilterDataOnNextForNestedDiamond = new SubscriberOnNextListener<List<FilterBean>>() {
            @Override
            public void onNext(List<FilterBean> filterBeaList) {
                mFilterBeanListForNestedDiamond = filterBeaList;
                viewForNestedDiamond = getViewForNestedDiamond();
                // The diamond tab is the starting page, so its panel goes into the drawer as soon
                // as it is built.
                initRightLayout(viewForNestedDiamond);
            }
        };
        // Both requests are sent one after the other without waiting for each other; each callback
        // touches only its own tab's list and view.
        getFilterDataForNestedDiamond();
        getFilterDataForRecommend();
    }

    private void getFilterDataForRecommend() {
        // Offline, no request is made, so this tab's panel stays null and its drawer stays empty.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        // The recommend tab always asks for the fixed category 18, while the diamond tab uses the
        // category from the Intent.
        map.put("categoryId", 18);
        HttpMethods.getInstance().getFilterData(new ProgressSubscriber<List<FilterBean>>(getFilterDataOnNextForRecommend, this), map);
    }

    private void getFilterDataForNestedDiamond() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        // Needs categoryBean, which initView reads from the Intent's CATEGORY_BEAN extra.
        map.put("categoryId", categoryBean.getBizId());
        HttpMethods.getInstance().getFilterData(new ProgressSubscriber<List<FilterBean>>(getFilterDataOnNextForNestedDiamond, this), map);
    }

    public void initRightLayout(View view) {
        // The old panel is removed first, so the container holds at most one panel; a null view
        // leaves it empty.
        mainRightDrawerLayout.removeAllViews();
        if (view != null) {
            mainRightDrawerLayout.addView(view);
        }
    }

    @NonNull
    private View getViewForNestedDiamond() {
        // Builds a new panel on each call and hands FilterViewUtil the current list and map, so a
        // rebuilt panel is tied to whatever map the field holds at that moment.
        View view = getLayoutInflater().inflate(R.layout.layout_wedding_ring_list_drawer, null);
        LinearLayout ll_filter = (LinearLayout) view.findViewById(R.id.ll_filter);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm calls openRightLayout, which closes the open drawer; onDrawerClosed then
                // refreshes the fragment.
                openRightLayout();
            }
        });
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset replaces the map with an empty one and rebuilds the panel against it while
                // the drawer stays open; the fragment receives the empty map only when the drawer
                // closes.
                hashMapForNestedDiamond = new HashMap<>();
                viewForNestedDiamond = getViewForNestedDiamond();
                initRightLayout(viewForNestedDiamond);
            }
        });
        FilterViewUtil.initFilterView(this, mFilterBeanListForNestedDiamond, ll_filter, hashMapForNestedDiamond);
        return view;
    }

    @NonNull
    private View getViewForRecommend() {
        // Same panel layout as the diamond one, but bound to the recommend list and map.
        View view = getLayoutInflater().inflate(R.layout.layout_wedding_ring_list_drawer, null);
        LinearLayout ll_filter = (LinearLayout) view.findViewById(R.id.ll_filter);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRightLayout();
            }
        });
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset steps as the diamond panel, applied to the recommend map and view.
                hashMapForRecommend = new HashMap<>();
                viewForRecommend = getViewForRecommend();
                initRightLayout(viewForRecommend);
            }
        });
        FilterViewUtil.initFilterView(this, mFilterBeanListForRecommend, ll_filter, hashMapForRecommend);
        return view;
    }

    public void openRightLayout() {
        // Acts as a toggle: an open drawer is closed, which runs onDrawerClosed and the fragment
        // refresh.
        if (mainDrawerLayout.isDrawerOpen(mainRightDrawerLayout)) {
            mainDrawerLayout.closeDrawer(mainRightDrawerLayout);
        } else {
            // An empty map means nothing is chosen yet or a reset happened, so a new panel is
            // built before opening; a non-empty map keeps the existing panel with its selections.
            if (curPositon == 0 && hashMapForNestedDiamond.isEmpty()) {
                viewForNestedDiamond = getViewForNestedDiamond();
                initRightLayout(viewForNestedDiamond);
            } else if (curPositon == 1 && hashMapForRecommend.isEmpty()) {
                viewForRecommend = getViewForRecommend();
                initRightLayout(viewForRecommend);
            }
            mainDrawerLayout.openDrawer(mainRightDrawerLayout);
        }
    }

    /**
     * FilterListener entry point; it toggles the drawer in the same way as the confirm button.
     */
    @Override
    public void onFilterSelected() {
        openRightLayout();
    }

    /**
     * Back button handler, attached by the view binder; it ends the activity.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
