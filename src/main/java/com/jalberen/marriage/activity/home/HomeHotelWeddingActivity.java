/*
 * Shows a hotel listing in a fragment, with a right-hand filter drawer beside it. initView reads
 * the category ids, view name and title from the intent, places the listing fragment, and makes
 * each drawer close reload the listing with the current selections. initData then fetches the
 * filter options, and the callback builds the drawer panel from them. The selections live in the
 * shared hashMap: FilterViewUtil fills it from the panel, and the fragment receives it through
 * refreshData.
 */
package com.jalberen.marriage.activity.home;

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
import com.jalberen.marriage.fragment.WeddingHotelFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.listener.FilterListener;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.FilterViewUtil;

import java.util.HashMap;
import java.util.List;

public class HomeHotelWeddingActivity extends BaseActivity implements FilterListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.main_right_drawer_layout)
    RelativeLayout mainRightDrawerLayout;

    @Bind(R.id.main_drawer_layout)
    DrawerLayout mainDrawerLayout;

    private int firstCategoryId;
    /**
     * -1 means no second-level category was given, and getFilterData then queries with
     * firstCategoryId.
     */
    private int secondCategoryId = -1;
    private WeddingHotelFragment weddingHotelFragment;
    private String strCustom;

    private SubscriberOnNextListener getFilterDataOnNext;

    private List<FilterBean> mFilterBeanList;

    /**
     * Current filter selections, passed to FilterViewUtil when the panel is built and to the
     * fragment's refreshData when the drawer closes.
     */
    HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wedding_hotel;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // Missing int extras default to -1, and a missing custom extra leaves strCustom null.
            firstCategoryId = intent.getIntExtra("bizId", -1);
            secondCategoryId = intent.getIntExtra("secondCategoryId", -1);
            strCustom = intent.getStringExtra("custom");
            title.setTitle(intent.getStringExtra("nodeName"));
        }
        title.setOnTopBarActionListener(new MineActionTopBar.OnTopbarActionClickListener() {
            @Override
            public void actionRight() {

            }

            @Override
            public void clickBack() {
                finish();
            }
        });
        title.hiddenBottomLine();

        weddingHotelFragment = new WeddingHotelFragment();
        weddingHotelFragment.setBizId(firstCategoryId, secondCategoryId);
        weddingHotelFragment.setViewName(strCustom);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction f_transaction = fragmentManager.beginTransaction();
        f_transaction.replace(R.id.main_content_frame, weddingHotelFragment);
        // Allowing state loss lets the commit succeed even if the activity state has already been
        // saved.
        f_transaction.commitAllowingStateLoss();

        mainDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Every close, whether from confirm, the filter toggle or any other path, reloads
                // the listing with the current selections.
                weddingHotelFragment.refreshData(hashMap);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Locking it closed stops the user from swiping the drawer open, while openDrawer in
        // openRightLayout can still open it from code.
        mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * Inflates a fresh panel on each call and replaces the drawer's previous content, so the
     * options are re-rendered from filterBeanList against whichever map hashMap refers to at that
     * moment.
     */
    public void initRightLayout(final List<FilterBean> filterBeanList) {

        View view = getLayoutInflater().inflate(R.layout.layout_wedding_ring_list_drawer,null);
        LinearLayout ll_filter = (LinearLayout) view.findViewById(R.id.ll_filter);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The drawer is open when confirm is tapped, so this toggle closes it, and
                // onDrawerClosed then refreshes the listing.
                openRightLayout();
            }
        });
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset swaps in an empty map and rebuilds the panel so no earlier selection
                // shows; the listing itself refreshes only when the drawer next closes.
                hashMap = new HashMap<String, Object>();
                initRightLayout(filterBeanList);
            }
        });
        if(strCustom == null){
            FilterViewUtil.initFilterView(this,filterBeanList,ll_filter,hashMap);
        }else {
            FilterViewUtil.initFilterView(this,filterBeanList,ll_filter,hashMap);
        }

        mainRightDrawerLayout.removeAllViews();
        mainRightDrawerLayout.addView(view);
    }

    @Override
    public void initData() {

        // The options are stored so that openRightLayout and reset can rebuild the panel later
        // without another request.
        getFilterDataOnNext = new SubscriberOnNextListener<List<FilterBean>>() {
            @Override
            public void onNext(List<FilterBean> filterBeanList) {
                mFilterBeanList = filterBeanList;
                initRightLayout(mFilterBeanList);
            }
        };
        getFilterData();
    }

    public void openRightLayout() {
        if(mainDrawerLayout.isDrawerOpen(mainRightDrawerLayout)){
            mainDrawerLayout.closeDrawer(mainRightDrawerLayout);
        } else {
            // With no selections yet, the panel is rebuilt from the stored options before opening;
            // existing selections keep the current panel as it is.
            if(hashMap.isEmpty()){
                initRightLayout(mFilterBeanList);
            }
            mainDrawerLayout.openDrawer(mainRightDrawerLayout);
        }
    }

    @Override
    public void onFilterSelected() {

        // Toggles the drawer when the filter control is used.
        openRightLayout();
    }

    private void getFilterData() {
        // Without a connection, only a short toast is shown and no request is made, so the drawer
        // panel is never built.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("token", GlobalVar.getToken());
            // The second-level id wins when one was passed; for example, bizId 3 with
            // secondCategoryId 7 queries category 7, while bizId 3 alone queries category 3.
            if (secondCategoryId == -1) {
                map.put("categoryId", firstCategoryId);
            } else {
                map.put("categoryId", secondCategoryId);
            }
            // ProgressSubscriber wraps getFilterDataOnNext, whose onNext stores the result and
            // builds the drawer panel.
            HttpMethods.getInstance().getFilterData(new ProgressSubscriber<List<FilterBean>>(getFilterDataOnNext, this), map);
        }
    }
}
