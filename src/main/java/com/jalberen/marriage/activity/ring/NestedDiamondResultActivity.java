/*
 * Lists diamond search results page by page, using the map passed in the Intent under RequestMap
 * as the query. getSearchGoodseData adds the token, page size and mCurrentPage to that shared map
 * and sends it. The single onNext callback either replaces the list (on the first page or a
 * pull-to-refresh) or appends to it, and advances mCurrentPage only after a full page. A short
 * page adds the not_loading footer as the end-of-list marker.
 */
package com.jalberen.marriage.activity.ring;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.DiamondCustomizedResultAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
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

/**
 * 裸钻定制主页查询结果
 */
public class NestedDiamondResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    DiamondCustomizedResultAdapter diamondCustomedResultAdapter;
    List<SearchGoodBean> imageBeanList = new ArrayList<>();
    private SubscriberOnNextListener searchGoodsOnNext;
    /**
     * Shared query map from the Intent; every request writes token, rows, page and orderBy into
     * it, so later requests reuse the last values.
     */
    private HashMap<String, Object> hashMap;
    private View notLoadingView;
    /**
     * Next page to request, starting at 1; onNext increments it only when a full page arrives, so
     * a short page leaves it unchanged.
     */
    private int mCurrentPage = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ring_nest_result;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.setRightTextDrawable(null, null, getResources().getDrawable(R.drawable.icon_ring_price_sort), null);
        swipeLayout.setOnRefreshListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        diamondCustomedResultAdapter = new DiamondCustomizedResultAdapter(imageBeanList);
        diamondCustomedResultAdapter.openLoadAnimation();
        diamondCustomedResultAdapter.setOnLoadMoreListener(this);
        // Load-more is set up with Constants.PAGE_SIZE, the same size that is sent as rows and
        // that onNext uses to detect the last page.
        diamondCustomedResultAdapter.openLoadMore(Constants.PAGE_SIZE);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The detail screen gets the item's static URL, its goods id as a string, and the
                // fixed type 87.
                SearchGoodBean bestPacketBean = diamondCustomedResultAdapter.getData().get(position);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", bestPacketBean.getStaticUrl());
                intentParam.putExtra("bizId", bestPacketBean.getGoodsId() + "");
                intentParam.putExtra("type", "87");
                IntentUtil.launch(NestedDiamondResultActivity.this, intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerView.setAdapter(diamondCustomedResultAdapter);
    }

    @Override
    public void actionRight() {
        // toggle the price sort order and reload from the first page
        hashMap.put("orderBy", (int) hashMap.get("orderBy") == 2 ? 3 : 2);
        // The cast above holds because initData stores an Integer under orderBy before any tap, so
        // 2 becomes 3 and 3 becomes 2. Page 1 makes onNext clear the list before adding the
        // re-sorted rows.
        mCurrentPage = 1;
        getSearchGoodseData(hashMap);
    }

    @Override
    public void initData() {
        // The caller must supply a HashMap under RequestMap; orderBy 2 is then set as the starting
        // sort and overrides any value passed in.
        hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("RequestMap");
        hashMap.put("orderBy", 2);
        // The callback has to exist before the first request, because each ProgressSubscriber is
        // built with searchGoodsOnNext.
        onNetBack();
        getSearchGoodseData(hashMap);
    }

    private void onNetBack() {
        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> imageBeen) {
                // Either flag means the results start over: after actionRight or onRefresh sets
                // page 1, the old rows and the end footer are removed before the new rows are
                // added.
                if (swipeLayout.isRefreshing() || mCurrentPage == 1) {
                    diamondCustomedResultAdapter.setNewData(new ArrayList<SearchGoodBean>());
                    diamondCustomedResultAdapter.removeAllFooterView();
                    swipeLayout.setRefreshing(false);
                }

                // A page shorter than PAGE_SIZE is the last one. For example, if PAGE_SIZE is 10
                // and 7 items arrive, they are appended, the footer is added and mCurrentPage
                // stays the same.
                if (imageBeen.size() < Constants.PAGE_SIZE) {
                    diamondCustomedResultAdapter.addData(imageBeen);
                    if (notLoadingView == null) {
                        // The footer view is inflated once and reused for every later end-of-list.
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    }
                    diamondCustomedResultAdapter.addFooterView(notLoadingView);
                } else {
                    diamondCustomedResultAdapter.addData(imageBeen);
                    // A full page means more rows may exist, so the next load-more asks for the
                    // following page.
                    mCurrentPage++;
                }
            }
        };
    }

    private void getSearchGoodseData(HashMap<String, Object> map) {
        // Offline, the refresh spinner stops, an empty list is passed to addData, and mCurrentPage
        // is left unchanged.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
            diamondCustomedResultAdapter.addData(new ArrayList<SearchGoodBean>());
            return;
        }
        map.put("token", GlobalVar.getToken());
        map.put("rows", Constants.PAGE_SIZE);
        // page is mCurrentPage at send time; load-more sends the same page again until a full page
        // has advanced it.
        map.put("page", mCurrentPage);
        HttpMethods.getInstance().searchGoods(new ProgressSubscriber<List<SearchGoodBean>>(searchGoodsOnNext, this), map);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage, which onNext has already moved past the last full page.
        getSearchGoodseData(hashMap);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1; onNext sees the refreshing state and replaces the
        // list.
        mCurrentPage = 1;
        getSearchGoodseData(hashMap);
    }
}
