/*
 * Shows a paged list of time-limited goods with pull-to-refresh and load-more. initData installs
 * the response callback with onBackNext and then calls getListData, which requests page
 * mCurrentPage with Constants.PAGE_SIZE rows; load-more requests call getListData again. The
 * callback appends each page, moves mCurrentPage forward only after a full page, and on a short
 * page ends load-more and shows a footer. A refresh resets the page to 1, and when its response
 * arrives the old rows are cleared before the new ones are added. Tapping an item opens its goods
 * detail page.
 */
package com.jalberen.marriage.activity.home;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.TimeLimitAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.HomeTimeLimitBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTimeLimitActivity extends BaseActivity implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_home_timeLimit)
    RecyclerView rvHometimeLimit;
    @Bind(R.id.srl_home_timeLimit)
    SuperSwipeRefreshLayout srlHometimeLimit;
    /**
     * Starts on the empty timeLimitBeans; after a refresh the adapter holds a new list, so this
     * field no longer matches what is shown.
     */
    TimeLimitAdapter timeLimitAdapter;
    List<HomeTimeLimitBean> timeLimitBeans = new ArrayList<>();
    /**
     * Inflated on the first response and attached once as the adapter's empty view.
     */
    private      View                   emptyView;
    private      SubscriberOnNextListener
                                        getTimeLimitOnNext;
    /**
     * 分页加载：当前页
     */
    private      int                    mCurrentPage  = 1;
    /**
     * 分页加载：最后一页时显示的底部视图
     */
    private      View                   notLoadingView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_combo ;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.isHideLine(false);
        title.setTitle(R.string.time_limit);
        srlHometimeLimit.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 is set inside the delayed task, just before the request, so a
                        // refresh always reloads from the first page.
                        mCurrentPage = 1;
                        getListData();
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
        rvHometimeLimit.setLayoutManager(new LinearLayoutManager(HomeTimeLimitActivity.this));
        timeLimitAdapter = new TimeLimitAdapter(timeLimitBeans);
        timeLimitAdapter.openLoadAnimation();
        timeLimitAdapter.setOnLoadMoreListener(this);
        // Turns on load-more with the page size, so the adapter calls onLoadMoreRequested when
        // more rows are needed.
        timeLimitAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvHometimeLimit.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads from the adapter rather than timeLimitBeans, because a refresh gives the
                // adapter a new list.
                HomeTimeLimitBean homeTimeLimitBean = timeLimitAdapter.getItem(i);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", homeTimeLimitBean.getUrl());
                intentParam.putExtra("bizId", homeTimeLimitBean.getBizId()+"");
                intentParam.putExtra("name", homeTimeLimitBean.getNodeName()+"");
                intentParam.putExtra("price", homeTimeLimitBean.getPrice()+"");
                intentParam.putExtra("goodsImg", homeTimeLimitBean.getImage()+"");
                IntentUtil.launch(HomeTimeLimitActivity.this, intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        rvHometimeLimit.setAdapter(timeLimitAdapter);
    }
    private void onBackNext() {
        getTimeLimitOnNext = new SubscriberOnNextListener<List<HomeTimeLimitBean>>() {
            @Override
            public void onNext(List<HomeTimeLimitBean> goodsDetailBean) {
                // Still refreshing means this response is page 1 of a refresh: the old rows and
                // any last-page footer are dropped and load-more is turned back on before the new
                // rows are added.
                if (srlHometimeLimit.isRefreshing()) {
                    timeLimitAdapter.setNewData(new ArrayList<>());
                    timeLimitAdapter.removeAllFooterView();
                    timeLimitAdapter.openLoadMore(Constants.PAGE_SIZE);
                    srlHometimeLimit.setRefreshing(false);
                }
                // A page shorter than PAGE_SIZE is the last page. With a page size of 10 and 7
                // rows returned, the rows are added, loading ends, the footer is shown and
                // mCurrentPage stays the same; a full page of 10 instead moves mCurrentPage
                // forward for the next load-more.
                if (goodsDetailBean.size() < Constants.PAGE_SIZE) {
                    timeLimitAdapter.addData(goodsDetailBean);
                    timeLimitAdapter.loadComplete();
                    // The footer view is inflated once and reused on later last pages.
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvHometimeLimit.getParent(), false);
                    }
                    timeLimitAdapter.addFooterView(notLoadingView);
                } else {
                    timeLimitAdapter.addData(goodsDetailBean);
                    mCurrentPage++;
                }
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_search, (ViewGroup) rvHometimeLimit.getParent(), false);
                    timeLimitAdapter.setEmptyView(emptyView);
                }

            }
        };
    }
    @Override
    public void initData() {
        // The callback must exist before the first request, because ProgressSubscriber receives
        // the field's current value.
        onBackNext();
        getListData();
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches mCurrentPage, which the last full page has already moved forward.
        getListData();
    }

    public void getListData() {
        // Offline: shows a toast, stops the spinner and appends an empty list, leaving
        // mCurrentPage unchanged so a later call asks for the same page again.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(HomeTimeLimitActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlHometimeLimit.setRefreshing(false);
            timeLimitAdapter.addData(new ArrayList<HomeTimeLimitBean>());
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // Pages are numbered from 1, and rows is always the fixed page size.
            map.put("page", mCurrentPage + "");
            map.put("rows", Constants.PAGE_SIZE + "");
            HttpMethods.getInstance().getHomeTimeLimitData(new ProgressSubscriber(getTimeLimitOnNext, HomeTimeLimitActivity.this), map);
        }

    }


}
