/*
 * Shows the recommended rings as a two-column, paged grid from HttpMethods.searchGoods, and opens
 * a web detail page when an item is tapped. Each request is built by getSearchGoodseData, which
 * adds the token, a fixed category, the page size and the current page to a parameter map. Each
 * reply is handled by the one listener that onNetBack creates, which appends results and decides
 * whether paging has ended. Refresh, load-more, sorting, the all tab and refreshData share
 * mCurrentPage and hashMap, and all but load-more restart at page 1. The filter tab hands control
 * to the host activity.
 */
package com.jalberen.marriage.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xm.weidongjian.popuphelper.PopupWindowHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.home.HomeRingListActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.SmartSortAdapter;
import com.jalberen.marriage.adapter.ring.RingGridAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.listener.FilterListener;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 婚戒推荐页面
 */
public class RingRecommendFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView        recyclerView;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;

    /**
     * Starts on imageBeanList, but setNewData later replaces the list, so item clicks go through
     * getData().
     */
    RingGridAdapter rigngGridAdapter;
    List<SearchGoodBean> imageBeanList = new ArrayList<>();

    /**
     * Reply handler passed to every ProgressSubscriber; onNetBack must run before the first fetch
     * or it is null.
     */
    private SubscriberOnNextListener searchGoodsOnNext;

    /**
     * One-based page to request next; it rises only after a full page arrives and resets to 1 when
     * results are rebuilt.
     */
    private int mCurrentPage = 1;
    /**
     * Parameters reused by load-more, refresh and sorting; each fetch writes its fixed keys into
     * it.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private             FilterListener      filterListener;
    private PopupWindowHelper       popupWindowHelper;
    /**
     * End-of-list footer, created once and added after a short page.
     */
    private View                    notLoadingView;
    private DressWeddingBean.CategoryBean categoryBean;
    /**
     * Runs the delayed pull refresh; cleared in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();


    @Override
    protected int setContentView() {
        return R.layout.fragment_wedding_ring_recommend;
    }

    @Override
    public void setupViews(View view) {
        categoryBean = (DressWeddingBean.CategoryBean) getArguments().getSerializable(HomeRingListActivity.CATEGORY_BEAN);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The real refresh runs 1500 ms after the pull, with the spinner still showing,
                // and onNext uses that state to discard the old items.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RingRecommendFragment.this.onRefresh();
                    }
                }, 1500);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // Two columns in a vertical staggered grid, so cells of different heights pack without
        // lining up in rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rigngGridAdapter = new RingGridAdapter(imageBeanList);
        rigngGridAdapter.openLoadAnimation();
        rigngGridAdapter.setOnLoadMoreListener(this);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        rigngGridAdapter.openLoadMore(Constants.PAGE_SIZE);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and the detail page receives
                // the static URL, the goods id as a string and a fixed type of 87.
                SearchGoodBean bestPacketBean = rigngGridAdapter.getData().get(position);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", bestPacketBean.getStaticUrl());
                intentParam.putExtra("bizId", "" + bestPacketBean.getGoodsId());
                intentParam.putExtra("type", "87");
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);

            }
        });
        // The parent is given only for layout parameters; the adapter shows this view while it
        // holds no items.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_search, (ViewGroup) recyclerView.getParent(), false);
        rigngGridAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(rigngGridAdapter);
        // The reply listener must be built before this first request, which uses its own fresh map
        // rather than hashMap.
        onNetBack();
        getSearchGoodseData(new HashMap<String, Object>());
    }

    /**
     * Used by an outside filter: the caller's map becomes hashMap and receives the fixed keys, and
     * the grid and footer are emptied straight away.
     */
    public void refreshData(HashMap<String, Object> hashMap) {
        this.mCurrentPage = 1;
        this.hashMap = hashMap;
        rigngGridAdapter.setNewData(new ArrayList());
        rigngGridAdapter.removeAllFooterView();
        getSearchGoodseData(hashMap);
    }

    private void getSearchGoodseData(HashMap<String, Object> map) {
        // When offline, the spinner stops and the adapter gets an empty result; no request is sent
        // and the page is unchanged.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
            rigngGridAdapter.addData(new ArrayList<SearchGoodBean>());
            return;
        }
        // These puts overwrite same-named caller entries, and the page sent is mCurrentPage as it
        // stands, since the reply advances it.
        map.put("token", GlobalVar.getToken());
        map.put("secondCategoryId",18);// 写死的分类
        map.put("rows", Constants.PAGE_SIZE);
        map.put("page", mCurrentPage);
        HttpMethods.getInstance().searchGoods(new ProgressSubscriber<List<SearchGoodBean>>(searchGoodsOnNext, getActivity()), map);
    }

    private void onNetBack() {
        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> goodses) {
                // Only a pull refresh still has the spinner running, so only that path drops the
                // old items here.
                if (swipeLayout.isRefreshing()) {
                    rigngGridAdapter.setNewData(new ArrayList());
                    rigngGridAdapter.removeAllFooterView();
                    swipeLayout.setRefreshing(false);
                }
                // With a page size of 10, a reply of 6 items is appended, the end footer is shown
                // and the page stays; a reply of 10 items is appended and the page goes from 1 to
                // 2. An empty reply counts as short.
                if (goodses.size() < Constants.PAGE_SIZE) {
                    rigngGridAdapter.addData(goodses);
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    }
                    rigngGridAdapter.addFooterView(notLoadingView);
                } else {
                    rigngGridAdapter.addData(goodses);
                    mCurrentPage++;
                }
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement FilterListener for the filter tab; otherwise
            // attaching throws a ClassCastException.
            filterListener = (FilterListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches mCurrentPage with the current parameters; onNext already advanced it after the
        // last full page.
        getSearchGoodseData(hashMap);
    }

    @Override
    public void onRefresh() {
        // Resets only the page; the grid is replaced when the reply arrives while the spinner is
        // still running.
        mCurrentPage = 1;
        getSearchGoodseData(hashMap);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pull refresh still waiting in its delay, so it never fetches after the views
        // are destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Makes a new popup on every tap; choosing a row keeps the other parameters, sets orderBy and
     * reloads from page 1.
     */
    private void showPopView(View parentView) {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_popupview_sort, null);
        popupWindowHelper = new PopupWindowHelper(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SmartSortAdapter smartSortAdapter = new SmartSortAdapter(Constants.getGoodsSortData());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPage = 1;
                // The value sent is the row's index in Constants.getGoodsSortData().
                hashMap.put("orderBy", position);
                rigngGridAdapter.setNewData(new ArrayList());
                rigngGridAdapter.removeAllFooterView();
                getSearchGoodseData(hashMap);
                popupWindowHelper.dismiss();
            }
        });
        recyclerView.setAdapter(smartSortAdapter);
        popupWindowHelper.showAsDropDown(parentView);
    }

    @OnClick({R.id.tv_all, R.id.tv_sort, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                mCurrentPage = 1;
                // Clears sort and filter keys together; the fetch then restores only its fixed
                // keys.
                hashMap.clear();
                rigngGridAdapter.setNewData(new ArrayList());
                rigngGridAdapter.removeAllFooterView();
                getSearchGoodseData(hashMap);
                break;
            case R.id.tv_sort:
                showPopView(view);
                break;
            case R.id.tv_filter:
                // Filtering is handled by the host activity.
                filterListener.onFilterSelected();
                break;
        }
    }
}
