/*
 * Shows a two-column, paged list of goods found for a keyword, with pull-to-refresh, load-more
 * paging, a category popup and a sort-order toggle. initView wires the widgets, creates both
 * response listeners in onNetBack, then starts the hot-keyword request and the first search. Every
 * later search goes through getSearchGoodseData, which reads the shared mCurrentPage,
 * firstCategoryId, orderBy and edit-box text at the moment it is called. The search listener uses
 * mCurrentPage to choose between replacing and appending results and to decide when paging ends.
 * The hot-keyword listener fills the names that the category popup shows.
 */
package com.jalberen.marriage.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xm.weidongjian.popuphelper.PopupWindowHelper;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.HomeSearchResultAdapter;
import com.jalberen.marriage.adapter.SmartSortAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.entity.HomeChildBean;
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
import java.util.Map;

/**
 * The adapter calls onLoadMoreRequested when the list nears its end. onItemClick comes from the
 * banner click interface and reads its goods from serachGoodsBeans.
 */
public class HomeSearchResultActivity extends BaseActivity implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @Bind(R.id.srl_search_result)
    SuperSwipeRefreshLayout srlSearchResult;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private HomeSearchResultAdapter derssAdapter;
    private FullyLinearLayoutManager layoutManager;


    private List<SearchGoodBean> serachGoodsBeans = new ArrayList<>();
    /**
     * homeHotWordsBeans and hotWords are filled in the same order, so row i of the popup maps to
     * homeHotWordsBeans.get(i).
     */
    private List<HomeChildBean> homeHotWordsBeans = new ArrayList<>();
    /**
     * This is the page number the next request asks for. Every fresh search resets it to 1, and
     * the search listener raises it only after a full page arrives.
     */
    private int mCurrentPage = 1;
    private boolean noMoreData = false;
    private View notLoadingView;
    @Bind(R.id.soEditText)
    ClearEditText soEditText;
    private SubscriberOnNextListener searchGoodsOnNext;
    private SubscriberOnNextListener getHotKeyWordsOnNext;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * firstCategoryId is sent only when it is non-null. A popup row sets it, and tv_all resets it
     * to its initial empty value.
     */
    private String text,firstCategoryId="";
    /**
     * orderBy starts at 0 and is sent with every search. tv_filter flips it between 2 and 3, so
     * the first press gives 2, the next 3, then 2 again.
     */
    private int orderBy = 0;
    private PopupWindowHelper popupWindowHelper;
    private List<String> hotWords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_result;
    }

    @Override
    public void initView() {
        // 点击热搜的热词，获得传参
        Intent cIntent = getIntent();
        if (cIntent != null) {
            text = cIntent.getStringExtra("text");
        }
        // setText runs before the watcher below is attached, so this initial text does not change
        // tvCancel's label.
        if (text != null) {
            soEditText.setText(text);
        }
        soEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label follows the same test as the tv_cancel branch of onClick: non-empty
                // text starts a search, and empty text closes the screen.
                tvCancel.setText((soEditText.length() > 0 ? "搜索" : "取消"));
            }
        });
        // 顶部刷新布局
        srlSearchResult.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1500 ms this resets to page 1 and reloads. Because the layout is still
                // refreshing, the search listener clears the list and stops the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getSearchGoodseData();
                    }
                }, 1500);
            }

            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }
        });
        // 获得一个StaggeredGridLayoutManager
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(staggeredGridLayoutManager);
        // With GAP_HANDLING_NONE, invalidateSpanAssignments on each scroll-state change spreads
        // the items across the two columns again.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        // 初始化
        derssAdapter = new HomeSearchResultAdapter(serachGoodsBeans);
        // 设置动画效果
        derssAdapter.openLoadAnimation();
        // 设置加载监听
        derssAdapter.setOnLoadMoreListener(this);
        // 设置上拉加载
        derssAdapter.openLoadMore(Constants.PAGE_SIZE);
        // 点击
        rvSearchResult.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Extras come from the adapter's item at position i. The id, name, price and image
                // are turned into strings by concatenation, while url and bizType are passed as
                // returned.
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", derssAdapter.getItem(i).getStaticUrl());
                intentParam.putExtra("bizId", "" + derssAdapter.getItem(i).getGoodsId());
                intentParam.putExtra("name", "" + derssAdapter.getItem(i).getGoodsName());
                intentParam.putExtra("price", "" + derssAdapter.getItem(i).getPrice());
                intentParam.putExtra("goodsImg", "" + derssAdapter.getItem(i).getGoodsImg());
                intentParam.putExtra("bizType", derssAdapter.getItem(i).getBizType());
                IntentUtil.launch(HomeSearchResultActivity.this, intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        // 数据源绑定
        rvSearchResult.setAdapter(derssAdapter);
        // 网络返回
        onNetBack();
        getHotKeyword();
        getSearchGoodseData();
    }

    @Override
    public void initData() {
        // Hides the soft keyboard attached to the search box's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(soEditText.getWindowToken(), 0);
        }
    }

    /**
     * 获得热搜词
     */
    private void getHotKeyword() {
        // Without a connection only a toast is shown and no request is sent, so hotWords keeps its
        // previous value.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("token", GlobalVar.getToken());
            // Asks for the children of category "1". Their names become the rows of the category
            // popup.
            map.put("categoryId", "1");
            HttpMethods.getInstance().getChildrensData(new ProgressSubscriber<>(getHotKeyWordsOnNext, this), map);
        }
    }

    /**
     * 网络请求
     */
    private void getSearchGoodseData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            // rows and page are sent as strings and orderBy as an Integer. keyWord is read from
            // the box on every call, so edits apply to the next page as well.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE + "");
            map.put("page", mCurrentPage + "");
            // 分类id
            if (firstCategoryId != null)
                map.put("firstCategoryId", firstCategoryId);
            // 排序规则
            map.put("orderBy", orderBy);
            // 关键字
            map.put("keyWord", soEditText.getText().toString());
            HttpMethods.getInstance().searchGoods(new ProgressSubscriber<>(searchGoodsOnNext, this), map);
        }
    }

    /**
     * 网络返回object
     */
    private void onNetBack() {
        getHotKeyWordsOnNext = new SubscriberOnNextListener<List<HomeChildBean>>() {
            @Override
            public void onNext(List<HomeChildBean> homeHotWordsBeanList) {
                homeHotWordsBeans = homeHotWordsBeanList;
                // An empty response leaves hotWords as it was. A non-empty one rebuilds it from
                // the category names.
                if (homeHotWordsBeanList.size() > 0) {
                    hotWords = new ArrayList<>();
                    for (HomeChildBean homeHotWordsItem : homeHotWordsBeanList) {
                        hotWords.add(homeHotWordsItem.getCategoryName());
                    }
                }
            }
        };

        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> essenceBeanList) {
                // The empty view appears only when page 1 comes back with no items. Any other
                // response hides it.
                if (mCurrentPage == 1 && essenceBeanList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
                // On page 1 or during a pull refresh, the adapter starts from a fresh empty list,
                // load-more is reopened and the end-of-list footer is removed before the new items
                // are appended.
                if (srlSearchResult.isRefreshing() || mCurrentPage == 1) {
                    rvSearchResult.smoothScrollToPosition(0);
                    derssAdapter.setNewData(new ArrayList<SearchGoodBean>());
                    derssAdapter.openLoadMore(Constants.PAGE_SIZE);
                    // 把所有的FooterView清除
                    derssAdapter.removeAllFooterView();
                    srlSearchResult.setRefreshing(false);
                }
                // A short page ends paging. For example, if PAGE_SIZE is 10, a reply of 7 items is
                // appended, load-more is completed and the end-of-list footer is shown, while a
                // reply of 10 items is appended and advances mCurrentPage from 1 to 2.
                if (essenceBeanList.size() < Constants.PAGE_SIZE) {
                    // 加入数据
                    derssAdapter.addData(essenceBeanList);
                    derssAdapter.loadComplete();
                    // The footer view is inflated once and reused for later short pages.
                    if (notLoadingView == null)
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSearchResult.getParent(), false);
                    derssAdapter.addFooterView(notLoadingView);
                } else {
                    derssAdapter.addData(essenceBeanList);
                    mCurrentPage++;
                }
            }
        };
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage was already advanced after the last full page, so this asks for the next
        // one with the current filters.
        getSearchGoodseData();
    }

    @Override
    public void onItemClick(int position) {

        // Goods are read from serachGoodsBeans rather than from the adapter, and no bizType extra
        // is added.
        IntentParam intentParam = new IntentParam();
        intentParam.putExtra("url", serachGoodsBeans.get(position).getStaticUrl());
        intentParam.putExtra("bizId", "" + serachGoodsBeans.get(position).getGoodsId());
        intentParam.putExtra("name", "" + serachGoodsBeans.get(position).getGoodsName());
        intentParam.putExtra("price", "" + serachGoodsBeans.get(position).getPrice());
        intentParam.putExtra("goodsImg", "" + serachGoodsBeans.get(position).getGoodsImg());

        IntentUtil.launch(this, intentParam, WebviewGoodsDetailActivity.class);
    }

    /**
     * 分类菜单
     * @param view
     */
    private void showPopView(View view) {
        // A new popup and adapter are built on each call, showing the hotWords list as it is at
        // that moment.
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popupview_sort, null);
        popupWindowHelper = new PopupWindowHelper(popView);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SmartSortAdapter smartSortAdapter = new SmartSortAdapter(hotWords);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Uses the tapped row's category, then resets to page 1, clears the list, fetches,
                // and closes the popup.
                firstCategoryId = homeHotWordsBeans.get(i).getCategoryId() + "";
                mCurrentPage = 1;
                serachGoodsBeans.clear();
                getSearchGoodseData();
                popupWindowHelper.dismiss();
            }
        });
        recyclerView.setAdapter(smartSortAdapter);
        popupWindowHelper.showAsDropDown(view);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_sort, R.id.ll_title, R.id.tv_all, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
            // The back icon and the title both close the screen.
            case R.id.ll_title:
                finish();
                break;

            case R.id.tv_cancel:
                // Whether this searches or closes the screen is decided here by the current text
                // length, not by the label's wording.
                if (soEditText.length() > 0) {
                    mCurrentPage = 1;
                    getSearchGoodseData();
                } else {
                    finish();
                }
                break;
            case R.id.tv_all:
                // Clears the category filter back to its initial value, empties the list, and
                // searches again from page 1 with the same keyword and order.
                firstCategoryId = "";
                mCurrentPage = 1;
                serachGoodsBeans.clear();
                derssAdapter.setNewData(serachGoodsBeans);
                getSearchGoodseData();
                break;
            case R.id.tv_sort:
                showPopView(view);
                break;
            case R.id.tv_filter:
                // The list is emptied and the page reset before orderBy changes, so the next
                // request starts page 1 with the new order.
                mCurrentPage = 1;
                serachGoodsBeans.clear();
                derssAdapter.setNewData(serachGoodsBeans);
                if(orderBy==2)
                    orderBy = 3;
                else
                    orderBy = 2;
                getSearchGoodseData();
                break;
            default:
                break;
        }
    }
}
