/*
 * Shows the ring list for one category in a WeddingRingFragment and offers a right-hand filter
 * drawer built from filter data fetched over HTTP. initView reads the category from the intent,
 * sets up the top bar and the fragment, and locks the drawer closed. initData then requests the
 * filters and builds the drawer contents when they arrive. The activity-wide hashMap carries the
 * filter state: it is handed to FilterViewUtil whenever the drawer is built, and to the fragment's
 * refreshData each time the drawer closes.
 */
package com.jalberen.marriage.activity.ring;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.home.HomeRingListActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.entity.FilterBean;
import com.jalberen.marriage.fragment.WeddingRingFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.listener.FilterListener;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.FilterViewUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 婚戒列表 WeddingRingListActivity
 */
public class WeddingRingListActivity extends BaseActivity implements FilterListener {

    @Bind(R.id.title)
    MineActionTopBar title;

    @Bind(R.id.main_right_drawer_layout)
    RelativeLayout mainRightDrawerLayout;

    @Bind(R.id.main_drawer_layout)
    DrawerLayout mainDrawerLayout;

    DressWeddingBean.CategoryBean categoryBean;

    /**
     * Filter state shared between the drawer views and the fragment refresh; the reset button
     * replaces it with a new empty map.
     */
    HashMap<String, Object> hashMap = new HashMap<>();

    SubscriberOnNextListener getFilterDataOnNext;

    private List<FilterBean> mFilterBeanList;

    private WeddingRingFragment weddingRingFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wedding_ring_list;
    }

    @Override
    public void initView() {
        // The extra under HomeRingListActivity.CATEGORY_BEAN must be present; its node name titles
        // the page and its biz id scopes the filter request.
        categoryBean = (DressWeddingBean.CategoryBean) getIntent().getSerializableExtra(HomeRingListActivity.CATEGORY_BEAN);

        title.setTitle(categoryBean.getNodeName());

        title.setRightClickIv(R.drawable.icon_ring_list);

        title.setOnTopBarActionListener(new MineActionTopBar.OnTopbarActionClickListener() {
            @Override
            public void actionRight() {
                // switchDisplayMode toggles the fragment's layout; a true result shows the grid
                // icon, and false shows the list icon the bar starts with.
                title.setRightClickIv(weddingRingFragment.switchDisplayMode() ? R.drawable.icon_ring_grid : R.drawable.icon_ring_list);
            }

            @Override
            public void clickBack() {
                finish();
            }
        });

        // 初始化fragment
        weddingRingFragment = new WeddingRingFragment();
        weddingRingFragment.setCategoryBean(categoryBean);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction f_transaction = fragmentManager.beginTransaction();
        f_transaction.replace(R.id.main_content_frame, weddingRingFragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // replace may then be lost on restore.
        f_transaction.commitAllowingStateLoss();
        // 设置DrawerLayout 锁定模式
        mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The drawer is locked closed, so it opens only through openRightLayout; closing it by any
        // route reloads the fragment with the current filter map.
        mainDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                weddingRingFragment.refreshData(hashMap);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    @Override
    public void initData() {
        getFilterDataOnNext = new SubscriberOnNextListener<List<FilterBean>>() {
            @Override
            public void onNext(List<FilterBean> filterBeanList) {
                mFilterBeanList = filterBeanList;
                initRightLayout(mFilterBeanList);
            }
        };

        // The listener must exist before the request starts, because the subscriber is created
        // with it.
        getFilterData();
    }

    // 初始化筛选数据
    private void getFilterData() {
        // Without a connection only a toast is shown, and mFilterBeanList stays as it was.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("categoryId", categoryBean.getBizId());
            HttpMethods.getInstance().getFilterData(new ProgressSubscriber<List<FilterBean>>(getFilterDataOnNext, this), map);
        }
    }

    // 初始化侧边栏筛选内容
    public void initRightLayout(final List<FilterBean> filterBeanList) {
        // Each call inflates a new drawer view and swaps it in for the previous one, so what is
        // shown comes from filterBeanList and hashMap as they are now.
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
                // Reset swaps in an empty map and rebuilds the drawer, so every filter view is
                // redrawn against no selections.
                hashMap = new HashMap<>();
                initRightLayout(filterBeanList);
            }
        });
        FilterViewUtil.initFilterView(this, filterBeanList, ll_filter, hashMap);
        mainRightDrawerLayout.removeAllViews();
        mainRightDrawerLayout.addView(view);
    }

    // 打开或关闭右侧边栏
    public void openRightLayout() {
        if (mainDrawerLayout.isDrawerOpen(mainRightDrawerLayout)) {
            mainDrawerLayout.closeDrawer(mainRightDrawerLayout);
        } else {
            // An empty map means nothing is selected, so the drawer is rebuilt before it opens;
            // when selections exist, the current views are kept.
            if (hashMap.isEmpty()) {
                initRightLayout(mFilterBeanList);
            }
            mainDrawerLayout.openDrawer(mainRightDrawerLayout);
        }
    }

    @Override
    public void onFilterSelected() {
        openRightLayout();
    }
}
