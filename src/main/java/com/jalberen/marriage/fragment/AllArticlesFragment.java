/*
 * Shows the goods for a first and a second category id in a two-column staggered grid, loaded page
 * by page from HttpMethods.searchGoods. getGoodsData builds each request, and the result returns
 * through the listener that onNetBack creates. That listener appends the page to the adapter,
 * advances mCurrentPage after a full page and adds an end footer after a short one.
 * Pull-to-refresh resets to page 1 and fetches again, and the adapter's load-more callback fetches
 * the next page. setId must be called before setupViews, because setupViews sends the first
 * request with whatever ids are set at that moment.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.weddingshop.AllWedGoodsAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllArticlesFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnRefreshListener, OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    @Bind(R.id.rv_order)
    RecyclerView rvArticles;
    @Bind(R.id.srl_order)
    SuperSwipeRefreshLayout srlAllArticles;

    private View emptyView;
    private View notLoadingView;
    private AllWedGoodsAdapter allWedGoodsAdapter;
    /**
     * Sent as the firstCategoryId request parameter and also passed as bizType when an item is
     * opened; it stays 0 if setId is never called.
     */
    private int firstCategoryId;
    private int secondCategoryId;
    /**
     * Built by onNetBack and passed into every ProgressSubscriber, so it must exist before the
     * first getGoodsData call.
     */
    private SubscriberOnNextListener getGoodsDataOnNext;
    //encapsulated data
    private List<SearchGoodBean> articleBeans = new ArrayList<SearchGoodBean>();
    /**
     * One-based index of the next page to request. Only onRefresh resets it, and onNext advances
     * it only after a full page arrives.
     */
    private int mCurrentPage = 1;

    /**
     * Takes the second category id first, then the first category id.
     */
    public void setId(int secondCategoryId, int firstCategoryId) {
        this.secondCategoryId = secondCategoryId;
        this.firstCategoryId = firstCategoryId;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_all_articles_wedding;
    }

    @Override
    public void setupViews(View rootView) {
        // The order matters: the response listener must exist before the request that uses it, and
        // initView must create the adapter that the listener fills.
        onNetBack();
        initView();
        getGoodsData();
    }

    /**
     * Left empty; taps on list items are handled by the touch listener added in initView.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // After a 1500 ms delay, the page is reset to 1 and the adapter's rows are cleared before
        // the fetch, so page 1 is not appended after the old rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = 1;
                allWedGoodsAdapter.getData().clear();
                allWedGoodsAdapter.notifyDataSetChanged();
                getGoodsData();
            }
        }, 1500L);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests page mCurrentPage, which onNext has already advanced past the last full page it
        // received.
        getGoodsData();
    }

    private void initView() {
        srlAllArticles.setOnRefreshListener(this);
        // Opaque white in ARGB form.
        srlAllArticles.setHeaderViewBackgroundColor(0xFFFFFFFF);
        srlAllArticles.setTargetScrollWithLayout(true);

        rvArticles.setHasFixedSize(true);
        // Two columns, scrolling vertically.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvArticles.setLayoutManager(staggeredGridLayoutManager);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rvArticles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With gap handling turned off, the span assignments are recomputed on every
                // scroll state change so that items are laid out into columns again.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        allWedGoodsAdapter = new AllWedGoodsAdapter(articleBeans);
        rvArticles.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentParam param = new IntentParam();
                param.putExtra("url", allWedGoodsAdapter.getItem(position).getStaticUrl());
                param.putExtra("bizId", "" + allWedGoodsAdapter.getItem(position).getGoodsId());
                param.putExtra("name", "" + allWedGoodsAdapter.getItem(position).getGoodsName());
                param.putExtra("price", "" + allWedGoodsAdapter.getItem(position).getPrice());
                param.putExtra("goodsImg", "" + allWedGoodsAdapter.getItem(position).getGoodsImg());
                param.putExtra("bizType", firstCategoryId);
                IntentUtil.launch(getActivity(), param, WebviewGoodsDetailActivity.class);
            }
        });
        //打开加载动画
        allWedGoodsAdapter.openLoadAnimation();
        //添加上拉加载更多
        allWedGoodsAdapter.setOnLoadMoreListener(this);
        // Load-more uses the same PAGE_SIZE that getGoodsData sends as rows.
        allWedGoodsAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvArticles.setAdapter(allWedGoodsAdapter);
    }

    public void getGoodsData() {
        // Without a network, no request is sent and mCurrentPage stays unchanged; the refresh
        // spinner is stopped so it does not keep spinning.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlAllArticles.setRefreshing(false);
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("token", GlobalVar.getToken());
            map.put("firstCategoryId", firstCategoryId);
            map.put("secondCategoryId", secondCategoryId);

            //分页请求：Rows 每页多少条，page 页索引
            map.put("rows", Constants.PAGE_SIZE);
            map.put("page", mCurrentPage);
            // The ProgressSubscriber delivers the returned list to getGoodsDataOnNext.onNext.
            HttpMethods.getInstance().searchGoods(new ProgressSubscriber<List<SearchGoodBean>>(getGoodsDataOnNext, getActivity()), map);
        }
    }

    private void onNetBack() {
        getGoodsDataOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> hotelBeans) {
                // A response that arrives during a pull-to-refresh first empties the list and
                // removes the end footer, so the fresh page 1 replaces the old rows.
                if (srlAllArticles.isRefreshing()) {
                    //刷新相当于关闭当前列表
                    allWedGoodsAdapter.setNewData(new ArrayList<SearchGoodBean>());
                    allWedGoodsAdapter.removeAllFooterView();
                    srlAllArticles.setRefreshing(false);
                }
                // A short page marks the end of the data. For example, if PAGE_SIZE were 10, a
                // page of 7 items is appended, the footer is added and the page number stays the
                // same; a page of 10 items is appended and moves mCurrentPage from 1 to 2.
                if (hotelBeans.size() < Constants.PAGE_SIZE) {
                    allWedGoodsAdapter.addData(hotelBeans);
                    // The footer view is inflated once and reused on later short pages.
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvArticles.getParent(), false);
                    }
                    allWedGoodsAdapter.addFooterView(notLoadingView);
                } else {
                    allWedGoodsAdapter.addData(hotelBeans);
                    mCurrentPage++;
                }
                //数据为空的时候
                if (emptyView == null) {
                    // The empty view is inflated and set on the adapter only on the first
                    // response.
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_hotel_new, (ViewGroup) rvArticles.getParent(), false);
                    allWedGoodsAdapter.setEmptyView(emptyView);
                }

            }
        };
    }
}
