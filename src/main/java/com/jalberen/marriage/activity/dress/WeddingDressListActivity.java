/*
 * Shows a wedding dress list in a fragment beside a right-hand filter drawer. initView reads the
 * title and two category ids from the intent, places a WeddingDressFragment in the content frame
 * and locks the drawer closed. initData requests filter definitions for the second category id,
 * and the response builds the drawer contents. FilterViewUtil records filter choices in hashMap,
 * and every time the drawer closes that map is handed to the fragment's refreshData.
 */
package com.jalberen.marriage.activity.dress;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.FilterBean;
import com.jalberen.marriage.fragment.WeddingDressFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.listener.FilterListener;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.FilterViewUtil;

import java.util.HashMap;
import java.util.List;

public class WeddingDressListActivity extends BaseActivity implements FilterListener, MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.main_right_drawer_layout)
    RelativeLayout mainRightDrawerLayout;
    @Bind(R.id.main_drawer_layout)
    DrawerLayout mainDrawerLayout;

    /**
     * Each id is -1 when its extra is missing, and stays 0 when there is no intent at all.
     */
    private int firstCategoryId;
    private int secondCategoryId;

    private SubscriberOnNextListener getFilterDataOnNext;

    private List<FilterBean> mFilterBeanList;
    private WeddingDressFragment weddingDressFragment;

    /**
     * Holds the current filter choices and is shared with FilterViewUtil and refreshData. Reset
     * swaps in a new instance rather than clearing this one, so the filter views must be rebuilt
     * to write into the new map.
     */
    HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wedding_dress_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            title.setTitle(intent.getStringExtra("title"));
            firstCategoryId = intent.getIntExtra("firstCategoryId",-1);
            secondCategoryId = intent.getIntExtra("secondCategoryId",-1);
        }
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        weddingDressFragment = new WeddingDressFragment();

        // The ids are given to the fragment before the transaction commits, so they are already
        // set when the fragment is attached.
        weddingDressFragment.setBizId(firstCategoryId, secondCategoryId);
        FragmentManager fragmentManager = getSupportFragmentManager();//获取FragmentManager对象
        FragmentTransaction f_transaction = fragmentManager.beginTransaction();//开启一个Fragment事务
        f_transaction.replace(R.id.main_content_frame, weddingDressFragment);//将fragment放入内容区域
        // Unlike commit, this does not throw if the activity state was already saved, though the
        // change can then be lost on restore.
        f_transaction.commitAllowingStateLoss();
        // Users cannot swipe the drawer open. It opens only through openDrawer in openRightLayout.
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
                // Refreshes the list with the current hashMap on every close, including a close
                // with no changes.
                weddingDressFragment.refreshData(hashMap);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    @Override
    public void initData() {
        onBackNext();
        getFilterData();
    }

    /**
     * Inflates a fresh filter panel on each call and fills it from filterBeanList and the current
     * hashMap. It then replaces whatever the drawer held before, so repeated calls never stack
     * panels.
     */
    public void initRightLayout(final List<FilterBean> filterBeanList) {
        View rightHeadView = getLayoutInflater().inflate(R.layout.layout_wedding_ring_list_drawer, null);
        LinearLayout ll_filter = (LinearLayout)rightHeadView.findViewById(R.id.ll_filter);

         rightHeadView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The drawer is open while its buttons are visible, so this toggle closes it,
                 // which triggers onDrawerClosed and the refresh.
                 openRightLayout();
             }
         });
        rightHeadView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops all selections and rebuilds the panel against the empty map. The drawer
                // stays open.
                hashMap = new HashMap<>();
                initRightLayout(filterBeanList);
            }
        });
        FilterViewUtil.initFilterView(this,filterBeanList,ll_filter, hashMap);
        mainRightDrawerLayout.removeAllViews();
        mainRightDrawerLayout.addView(rightHeadView);
    }

    /**
     * Toggles the drawer. The panel is rebuilt only when there are no selections, so existing
     * choices keep their views when the drawer reopens.
     */
    public void openRightLayout() {
        if (mainDrawerLayout.isDrawerOpen(mainRightDrawerLayout)) {
            mainDrawerLayout.closeDrawer(mainRightDrawerLayout);
        } else {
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

    /**
     * Without a connection it only shows a toast. Otherwise it sends the token and
     * secondCategoryId as "categoryId". The ProgressSubscriber delivers the result to
     * getFilterDataOnNext, which must already be set.
     */
    private void getFilterData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断 ，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("categoryId", secondCategoryId);
            HttpMethods.getInstance().getFilterData(new ProgressSubscriber<List<FilterBean>>(getFilterDataOnNext, this), map);
        }
    }

    private void onBackNext() {
        // Keeps the list for later panel rebuilds in openRightLayout and builds the first panel
        // immediately.
        getFilterDataOnNext = new SubscriberOnNextListener<List<FilterBean>>() {
            @Override
            public void onNext(List<FilterBean> filterBeanList) {
                mFilterBeanList = filterBeanList;
                initRightLayout(filterBeanList);
            }
        };
    }

}
