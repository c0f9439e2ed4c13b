/*
 * Shows a paged list of goods for one category, with pull-to-refresh, load-more, a sort popup and
 * three header tabs. Every fetch goes through getSearchGoodseData, which writes paging, token and
 * category ids into the shared query map and calls searchGoods. Results arrive in the listener
 * built by onBackNext, which appends rows and advances mCurrentPage or marks the last page.
 * setBizId has to be called before setupViews, because the category decides the layout manager and
 * the query. The hosting activity must implement FilterListener, because the filter tab is handed
 * to it.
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
import com.jalberen.marriage.adapter.SmartSortAdapter;
import com.jalberen.marriage.adapter.dress.DressTypeAdapter;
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

public class WeddingDressFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SuperSwipeRefreshLayout.OnRefreshListener {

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
     * Shared query parameters reused by load-more and refresh. Sort choices add orderBy to it, and
     * refreshData replaces it entirely.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private DressTypeAdapter dressWeddingAdapter;
    private PopupWindowHelper popupWindowHelper;
    private List<SearchGoodBean> searchGoodBeanList = new ArrayList<>();
    private FilterListener filterListener;
    private SubscriberOnNextListener searchGoodsOnNext;
    private View notLoadingView;
    private View emptyView;
    private int firstCategoryId;
    /**
     * -1 means no second-level category, and then the secondCategoryId key is left out of the
     * query.
     */
    private int secondCategoryId = -1;
    /**
     * One-based number of the next page to request. It is reset to 1 whenever the list restarts,
     * and it advances only after a full page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Runs the delayed refresh; its pending callbacks are removed in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    public void setBizId(int firstId, int secondId) {
        firstCategoryId = firstId;
        secondCategoryId = secondId;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_wedding_dress_list_third;
    }

    @Override
    public void setupViews(View view) {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setHeaderViewBackgroundColor(0xffffffff);
        swipeLayout.setTargetScrollWithLayout(true);

        // Category ids 4 and 8 get a two-column staggered grid; every other id gets a
        // single-column list.
        if (firstCategoryId == 4 || firstCategoryId == 8) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // With gap handling off, items do not reshuffle by themselves. Invalidating span
            // assignments whenever the scroll state changes makes the grid re-lay uneven columns.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                //滑动状态改变时重新计算列分配
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }

                //滑动后
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        dressWeddingAdapter = new DressTypeAdapter(searchGoodBeanList);
        dressWeddingAdapter.openLoadAnimation();
        dressWeddingAdapter.setOnLoadMoreListener(this);
        // Load-more is keyed to the page size, so onLoadMoreRequested fires as the user nears the
        // end of a full page.
        dressWeddingAdapter.openLoadMore(Constants.PAGE_SIZE);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's data. Each extra is built by string
                // concatenation, so a null field arrives as the text "null".
                SearchGoodBean searchGoodBean = dressWeddingAdapter.getData().get(i);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", searchGoodBean.getStaticUrl());
                intentParam.putExtra("bizId", "" + searchGoodBean.getGoodsId());
                intentParam.putExtra("name","" + searchGoodBean.getGoodsName());
                intentParam.putExtra("price","" + searchGoodBean.getPrice());
                intentParam.putExtra("goodsImg","" + searchGoodBean.getGoodsImg());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerView.setAdapter(dressWeddingAdapter);

        // searchGoodsOnNext must exist before the first fetch, because each ProgressSubscriber is
        // created with the listener current at call time.
        onBackNext();
        getSearchGoodseData(hashMap);
    }

    /**
     * Starts over from page 1 with a new parameter map. It empties the list and removes the
     * end-of-list footer first, so old rows do not mix with new results.
     */
    public void refreshData(HashMap<String, Object> map) {
        mCurrentPage = 1;
        hashMap = map;
        dressWeddingAdapter.setNewData(new ArrayList<SearchGoodBean>());
        dressWeddingAdapter.removeAllFooterView();
        getSearchGoodseData(hashMap);
    }

    private void getSearchGoodseData(HashMap<String, Object> hashMap) {
        // When offline, no request is sent. The user gets a toast, and the refresh spinner is
        // stopped so it does not hang.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
            dressWeddingAdapter.addData(new ArrayList<SearchGoodBean>());
        } else {
            // These puts overwrite earlier values, so the map always carries the current page. For
            // example, after two full pages mCurrentPage is 3, and page=3 is requested.
            hashMap.put("rows", Constants.PAGE_SIZE);
            hashMap.put("page", mCurrentPage);
            hashMap.put("token", GlobalVar.getToken());
            hashMap.put("firstCategoryId", firstCategoryId);
            if (secondCategoryId != -1) {
                hashMap.put("secondCategoryId", secondCategoryId);
            }
            HttpMethods.getInstance().searchGoods(new ProgressSubscriber(searchGoodsOnNext, getActivity()), hashMap);
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            filterListener = (FilterListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity named, so a host that lacks the listener fails at attach
            // time rather than on the first filter tap.
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page with the same map, reusing any sort or filter keys already in it.
        getSearchGoodseData(hashMap);
    }

    @Override
    public void onRefresh() {
        // The page and rows are reset only when online. Offline, the fetch path just shows the
        // toast and stops the spinner, so the current rows stay visible.
        refreshHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (AppUtil.isConnNet()) {
                    mCurrentPage = 1;
                    dressWeddingAdapter.setNewData(new ArrayList<SearchGoodBean>());
                }
                getSearchGoodseData(hashMap);

            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        // Drops a refresh that is still pending, so its run never touches views after they are
        // destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Builds a fresh sort popup each time, filled from Constants.getGoodsSortData and anchored
     * below the given view.
     */
    private void showPopView(View view) {
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupview_sort, null);
        popupWindowHelper = new PopupWindowHelper(convertView);

        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SmartSortAdapter smartSortAdapter = new SmartSortAdapter(Constants.getGoodsSortData());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                mCurrentPage = 1;
                // The tapped row position is sent as orderBy. The list then restarts from page 1
                // with that ordering kept in the shared map.
                hashMap.put("orderBy",i);
                dressWeddingAdapter.setNewData(new ArrayList<SearchGoodBean>());
                dressWeddingAdapter.removeAllFooterView();
                getSearchGoodseData(hashMap);
                popupWindowHelper.dismiss();
            }
        });

        recyclerView.setAdapter(smartSortAdapter);

        popupWindowHelper.showAsDropDown(view);

    }

    private void onBackNext() {
        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> basicInfoList) {
                // A response that arrives during pull-to-refresh clears the list and footers
                // first, so refreshed rows replace the old ones.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    dressWeddingAdapter.setNewData(new ArrayList<SearchGoodBean>());
                    dressWeddingAdapter.removeAllFooterView();
                }
                // A page shorter than PAGE_SIZE is treated as the last one. It is appended with a
                // no-more footer, and mCurrentPage stays put. A full page is appended, and
                // mCurrentPage advances so the next load-more asks for the following page.
                if (basicInfoList.size() < Constants.PAGE_SIZE) {
                    dressWeddingAdapter.addData(basicInfoList);
                    // The footer view is inflated once and then reused for later last pages.
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    }
                    dressWeddingAdapter.addFooterView(notLoadingView);
                } else {
                    dressWeddingAdapter.addData(basicInfoList);
                    mCurrentPage++;
                }
                // The empty-state view is set on the first response only, so the adapter can show
                // it whenever the data is empty.
                if (emptyView == null) {
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_search, (ViewGroup) recyclerView.getParent(), false);
                    dressWeddingAdapter.setEmptyView(emptyView);
                }
            }
        };
    }

    /**
     * Each tab highlights itself with #333333 and dims the other two with #666666.
     */
    @OnClick({R.id.tv_all, R.id.tv_sort, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                mCurrentPage = 1;
                hashMap.clear();
                dressWeddingAdapter.setNewData(new ArrayList<SearchGoodBean>());
                dressWeddingAdapter.removeAllFooterView();
                // The all tab clears the shared map and fetches page 1 with a fresh map. Later
                // load-more requests use the cleared shared map, which the next fetch fills again.
                getSearchGoodseData(new HashMap<>());
                tvAll.setTextColor(Color.parseColor("#333333"));
                tvSort.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_sort:
                tvSort.setTextColor(Color.parseColor("#333333"));
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#666666"));
                // The popup drops down under the filter header rather than under the sort tab
                // itself.
                showPopView(filterHeadView);
                break;
            case R.id.tv_filter:
                tvSort.setTextColor(Color.parseColor("#666666"));
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#333333"));
                // Filtering is handed to the hosting activity, which is expected to call
                // refreshData with the new parameters.
                filterListener.onFilterSelected();
                break;
            default:
                break;
        }
    }
}
