/*
 * Shows a paged, pull-to-refresh list of goods fetched from the search API, with header tabs to
 * reset the query, pick a sort order or hand filtering to the host activity. setupViews picks a
 * two-column staggered grid for firstCategoryId 4 or a vertical list otherwise, builds the
 * adapter, creates the response listener and requests page 1. Every request goes through
 * getSearchGoodseData, which writes paging, token and category keys into the shared hashMap. The
 * response listener appends each page and advances mCurrentPage only after a full page. Refresh,
 * sort, the all tab and refreshData each reset mCurrentPage to 1 and clear the list before asking
 * again.
 */
package com.jalberen.marriage.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xm.weidongjian.popuphelper.PopupWindowHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.HomeHotelAdapter;
import com.jalberen.marriage.adapter.SmartSortAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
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
 * 类名:WeddingHotelFragment
 * 简述:婚宴场地列表Fragment
 */
public class WeddingHotelFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SuperSwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are filled by the generated ViewBinder in bind and set back to null in
     * unbind.
     */
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.tv_filter)
    TextView tvFilter;
    @Bind(R.id.rv_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.filter_head_view)
    LinearLayout filterHeadView;
    /**
     * Query parameters shared by every request. getSearchGoodseData adds rows, page, token and
     * category keys, and sorting adds orderBy, so these keys persist across pages until the map is
     * cleared or replaced.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Built in onBackNext and handed to every ProgressSubscriber, so it must exist before the
     * first request.
     */
    private SubscriberOnNextListener searchGoodsOnNext;
    private PopupWindowHelper popupWindowHelper;
    private FilterListener filterListener;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private int firstCategoryId;
    /**
     * -1 means no second category, and the key is then left out of the query.
     */
    private int secondCategoryId = -1;
    HomeHotelAdapter homeHotelAdapter;
    private List<SearchGoodBean> searchGoodBeanList = new ArrayList<>();
    /**
     * Used only for the delayed pull refresh; its pending callbacks are dropped in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * firstCategoryId is read once when setupViews chooses the layout and again on every request.
     */
    public void setBizId(int firstCategoryId, int secondCategoryId) {
        this.firstCategoryId = firstCategoryId;
        this.secondCategoryId = secondCategoryId;
    }

    private View emptyView;
    private View notLoadingView;
    /**
     * A non-null value switches to case mode: it goes to the adapter, adds the custom extra on
     * item taps and selects the case sort options.
     */
    private String viewName; //判断酒店页面还是案例详情
    /**
     * One-based page number sent as page; only the response listener advances it.
     */
    private int mCurrentPage = 1;

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_wedding_dress_list_main;
    }

    @Override
    public void setupViews(View view) {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setHeaderViewBackgroundColor(0xFFffffff);
        swipeLayout.setTargetScrollWithLayout(true);
        if (firstCategoryId == 4) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // With GAP_HANDLING_NONE the grid does not rearrange items by itself; invalidating
            // span assignments on each scroll state change makes it recompute the columns.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // viewName is read here, so setViewName has to be called before the views are set up.
        homeHotelAdapter = new HomeHotelAdapter(searchGoodBeanList, viewName);
        homeHotelAdapter.openLoadAnimation();
        homeHotelAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled with the shared page size; the adapter calls onLoadMoreRequested
        // for further pages.
        homeHotelAdapter.openLoadMore(Constants.PAGE_SIZE);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", homeHotelAdapter.getItem(position).getStaticUrl());
                intentParam.putExtra("bizId", homeHotelAdapter.getItem(position).getGoodsId() + "");
                intentParam.putExtra("name", homeHotelAdapter.getItem(position).getGoodsName() + "");
                intentParam.putExtra("price", homeHotelAdapter.getItem(position).getPrice() + "");
                intentParam.putExtra("goodsImg", homeHotelAdapter.getItem(position).getGoodsImg() + "");
                intentParam.putExtra("bizType", homeHotelAdapter.getItem(position).getBizType());
                // Only case mode adds the custom extra for the detail screen.
                if (viewName != null) {
                    intentParam.putExtra("custom", "custom");
                }
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerView.setAdapter(homeHotelAdapter);
        // The listener has to be created before the first request, because the subscriber is built
        // from searchGoodsOnNext.
        onBackNext();
        getSearchGoodseData(hashMap);
    }

    /**
     * The caller's map becomes the shared map, and later requests write their paging and category
     * keys into that same object.
     */
    public void refreshData(HashMap<String, Object> hashMap) {
        mCurrentPage = 1;
        this.hashMap = hashMap;
        // Emptying the list and removing footers, including the end-of-list footer, lets page 1
        // start on a blank list.
        homeHotelAdapter.setNewData(new ArrayList<SearchGoodBean>());
        homeHotelAdapter.removeAllFooterView();
        getSearchGoodseData(this.hashMap);
    }


    /**
     * 查询商品列表
     */
    private void getSearchGoodseData(HashMap<String, Object> hashMap) {
        // When offline, the spinner stops and mCurrentPage is not advanced, so the next attempt
        // asks for the same page again.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
            homeHotelAdapter.addData(new ArrayList<SearchGoodBean>());
        } else {
            // These keys are overwritten on each call, so the query always carries the current
            // page; after two full pages mCurrentPage is 3 and the next request sends page 3.
            hashMap.put("rows", Constants.PAGE_SIZE);
            hashMap.put("page", mCurrentPage);
            hashMap.put("token", GlobalVar.getToken());
            hashMap.put("firstCategoryId", firstCategoryId);
            if (secondCategoryId != -1) {
                hashMap.put("secondCategoryId", secondCategoryId);
            }
            // The reply is delivered to searchGoodsOnNext.
            HttpMethods.getInstance().searchGoods(new ProgressSubscriber<List<SearchGoodBean>>
                    (searchGoodsOnNext, getActivity()), hashMap);
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement FilterListener, because the filter tab calls it
            // directly.
            filterListener = (FilterListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Reuses the current query; mCurrentPage was already advanced when the last full page
        // arrived.
        getSearchGoodseData(hashMap);
    }

    @Override
    public void onRefresh() {
        // The reset runs after 1500 ms while the spinner keeps showing; the reply then clears the
        // list again because the layout is still refreshing.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = 1;
                homeHotelAdapter.getData().clear();
                homeHotelAdapter.notifyDataSetChanged();
                getSearchGoodseData(hashMap);
            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending refresh keeps the runnable from touching the adapter and views
        // after the view is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    private void showPopView(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupview_sort, null);
        popupWindowHelper = new PopupWindowHelper(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SmartSortAdapter adapter;
        // The sort options depend on the mode: goods sorts when viewName is null, case sorts
        // otherwise.
        if (viewName == null) {
            adapter = new SmartSortAdapter(Constants.getGoodsSortData());
        } else {
            adapter = new SmartSortAdapter(Constants.getCaseSortData());
        }
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                mCurrentPage = 1;
                // orderBy is the tapped row's index, so the third row sends 2, and it stays in the
                // shared map for later pages.
                hashMap.put("orderBy", position);
                homeHotelAdapter.setNewData(new ArrayList<SearchGoodBean>());
                homeHotelAdapter.removeAllFooterView();
                getSearchGoodseData(hashMap);
                popupWindowHelper.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        popupWindowHelper.showAsDropDown(view);
    }

    private void onBackNext() {
        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> searchGoodBeanList) {
                // During a pull refresh the list is emptied again and the spinner is stopped
                // before the new page is added.
                if (swipeLayout.isRefreshing()) {
                    homeHotelAdapter.setNewData(new ArrayList<SearchGoodBean>());
                    homeHotelAdapter.removeAllFooterView();
                    swipeLayout.setRefreshing(false);
                }
                // A reply shorter than PAGE_SIZE is treated as the last page: its items are added
                // with the end footer and mCurrentPage stays the same. If the last page was
                // exactly full, the next request returns 0 items and the footer appears then.
                if (searchGoodBeanList.size() < Constants.PAGE_SIZE) {
                    homeHotelAdapter.addData(searchGoodBeanList);
                    // The footer view is inflated once and reused for later last pages.
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    }
                    homeHotelAdapter.addFooterView(notLoadingView);
                } else {
                    homeHotelAdapter.addData(searchGoodBeanList);
                    // A full page moves the counter on, so the next load-more asks for the
                    // following page.
                    mCurrentPage++;
                }
                // The empty view is created and attached only on the first reply; the adapter
                // shows it whenever the list has no items.
                if (emptyView == null) {
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_hotel_new, (ViewGroup) recyclerView.getParent(), false);
                    homeHotelAdapter.setEmptyView(emptyView);
                }

            }
        };
    }

    @OnClick({R.id.tv_all, R.id.tv_sort, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                mCurrentPage = 1;
                // The shared map is cleared, which drops orderBy and any refreshData filters. This
                // request builds its keys in a fresh map, so later load-more calls start from the
                // emptied shared map.
                hashMap.clear();
                homeHotelAdapter.setNewData(new ArrayList<SearchGoodBean>());
                homeHotelAdapter.removeAllFooterView();
                getSearchGoodseData(new HashMap<String, Object>());
                // The tapped tab is drawn in the darker color and the other two in the lighter
                // one.
                tvAll.setTextColor(Color.parseColor("#333333"));
                tvSort.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_sort:
                tvSort.setTextColor(Color.parseColor("#333333"));
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#666666"));
                showPopView(filterHeadView);
                break;
            case R.id.tv_filter:
                tvSort.setTextColor(Color.parseColor("#666666"));
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#333333"));
                // Filtering is handed to the host activity; no request is made here.
                filterListener.onFilterSelected();
                break;
        }
    }

}
