/*
 * Lists goods from the server with goodsType "1" in a RecyclerView, page by page, with
 * pull-to-refresh and load-more. setupViews builds the list and adapter, creates the shared result
 * listener and then requests the first page. That order matters because getEssenceData uses both
 * comboAdapter and searchGoodsOnNext. The first load, refresh and load-more all go through
 * getEssenceData with mCurrentPage, and the listener appends each reply and decides whether paging
 * continues. Tapping an item opens the goods detail screen with its url, id, name, price and
 * image.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.jalberen.marriage.adapter.CaseComboAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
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

/**
 * @说明 套餐
 */
public class ComboFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv_combo)
    RecyclerView rvCombo;
    @Bind(R.id.srl_combo)
    SuperSwipeRefreshLayout srlCombo;
    private List<SearchGoodBean> searchGoodsBeans = new ArrayList<>();
    private CaseComboAdapter comboAdapter;
    private View notLoadingView;
    private SubscriberOnNextListener searchGoodsOnNext;
    /**
     * 1-based page number for the next request. It advances only after a full page arrives and is
     * reset to 1 by refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Bound to the thread that creates the fragment and kept as a field so onDestroyView can
     * cancel a pending refresh.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected int setContentView() {
        return R.layout.fragment_combo;
    }

    @Override
    public void setupViews(View view) {
        initView();
        onNetBack();
        getEssenceData();

    }

    //精华
    private void getEssenceData() {

        // Offline, no request is made: the spinner stops and an empty list is added. mCurrentPage
        // stays unchanged, so the next attempt asks for the same page.
        if (!AppUtil.isConnNet()) {

            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlCombo.setRefreshing(false);
            comboAdapter.addData(new ArrayList<SearchGoodBean>());

        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("goodsType", "1");
            //分页
            map.put("rows", Constants.PAGE_SIZE + "");
            map.put("page", mCurrentPage + "");
            // ProgressSubscriber delivers the result to searchGoodsOnNext, so onNetBack must
            // already have run.
            HttpMethods.getInstance().searchGoods(new ProgressSubscriber<>(searchGoodsOnNext, getActivity()), map);
        }
    }

    private void onNetBack() {
        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> essenceBeanList) {
                // A reply that arrives during a refresh replaces the list: old rows are cleared,
                // load-more is reopened, the no-more footer from an earlier last page is removed
                // and the spinner stops.
                if (srlCombo.isRefreshing()) {
                    comboAdapter.setNewData(new ArrayList());
                    comboAdapter.openLoadMore(Constants.PAGE_SIZE);
                    comboAdapter.removeAllFooterView();
                    srlCombo.setRefreshing(false);
                }
                // A reply shorter than PAGE_SIZE is treated as the last page: rows are added,
                // load-more is closed and the no-more footer is shown, without advancing
                // mCurrentPage. A full page advances it, so a full page 2 makes the next load-more
                // ask for page 3. A last page of exactly PAGE_SIZE rows takes one more request to
                // reach the end.
                if (essenceBeanList.size() < Constants.PAGE_SIZE) {
                    comboAdapter.addData(essenceBeanList);
                    comboAdapter.loadComplete();
                    // The footer is inflated once and reused. The parent only supplies layout
                    // parameters, and false keeps the footer from being attached to it.
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvCombo.getParent(), false);
                    }
                    comboAdapter.addFooterView(notLoadingView);
                } else {
                    comboAdapter.addData(essenceBeanList);
                    mCurrentPage++;
                }
            }
        };
    }

    private void initView() {
        srlCombo.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1500 ms before restarting from page 1. isRefreshing is still true when the
                // reply arrives, so onNext replaces the list instead of appending to it.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getEssenceData();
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
        rvCombo.setHasFixedSize(true);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCombo.setLayoutManager(layoutManager);
        rvCombo.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with searchGoodsBeans; all later rows are added through the adapter.
        comboAdapter = new CaseComboAdapter(searchGoodsBeans);
        rvCombo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                // Each extra is read from the row at the tapped position, and the numeric and
                // image values are turned into text by appending "".
                intentParam.putExtra("url", comboAdapter.getItem(position).getStaticUrl());
                intentParam.putExtra("bizId", comboAdapter.getItem(position).getGoodsId() + "");
                intentParam.putExtra("name", comboAdapter.getItem(position).getGoodsName() + "");
                intentParam.putExtra("price", comboAdapter.getItem(position).getPrice() + "");
                intentParam.putExtra("goodsImg", comboAdapter.getItem(position).getGoodsImg() + "");
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        // 第一次加载动画效果
        comboAdapter.openLoadAnimation();
        // 上拉加载更多监听
        comboAdapter.setOnLoadMoreListener(this);
        //当数据不满一屏幕时，将FooterView和HeaderView置为不显示的状态
        comboAdapter.openLoadMore(com.jalberen.marriage.utils.Constants.PAGE_SIZE);
        rvCombo.setAdapter(comboAdapter);

    }

    @Override
    public void onDestroyView() {
        // Cancels a pending delayed refresh so it cannot call getEssenceData after the views are
        // gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage, which the previous full reply has already advanced.
        getEssenceData();
    }
}
