/*
 * Shows paged search results for a keyword passed in by the caller and lets the user search again,
 * refresh or open an item. initView fills the search box from the "text" extra and sets up the
 * list and its adapter, then calls onNetBack to create the response listener; initData then
 * requests the first page. getEssenceData sends the current box text with mCurrentPage to the
 * server. The listener either replaces the list after a pull-to-refresh or appends the page and
 * adds an end-of-list footer when the page comes back short. mCurrentPage and essenceBeans are
 * shared by the refresh, load-more and search paths.
 */
package com.jalberen.marriage.activity.newer;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.NewerSayEssenceAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewerSaySearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnItemClickListener {
    @Bind(R.id.soEditText)
    ClearEditText soEditText;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @Bind(R.id.srl_search_result)
    SuperSwipeRefreshLayout srlSearchResult;
    @Bind(R.id.ll_no_result)
    LinearLayout llNoResult;
    /**
     * Footer that marks the end of the results; it is inflated at most once and reused.
     */
    private View notLoadingView;
    private String text;
    private String searchWord;
    private FullyLinearLayoutManager layoutManager;
    private NewerSayEssenceAdapter essenceAdapter;
    private List<EssenceBean> essenceBeans = new ArrayList<>();
    private SubscriberOnNextListener getEssenceDataOnNext;
    /**
     * Next page to request; it goes back to 1 on refresh or a new search and only moves forward
     * after a refresh or a full page.
     */
    private int mCurrentPage = 1;
    private boolean noMoreData = false;//没有更多数据进行展示

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newer_search_result;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // The keyword arrives as the "text" extra and is shown in the search box, and
            // getEssenceData reads it back from there.
            text = intent.getStringExtra("text");
            searchWord = text;
        }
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
                // The label reads "search" while the box has text and "cancel" when it is empty,
                // and onClick makes the same length check to decide between searching again and
                // closing.
                tvCancel.setText(soEditText.length() > 0 ? "搜索" : "取消");
            }
        });
        srlSearchResult.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1.5 s, then requests page 1. onNext tells this apart from load-more by
                // srlSearchResult still being in the refreshing state.
                new Handler().postDelayed(new Runnable() {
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
        rvSearchResult.setHasFixedSize(true);
        layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());
        essenceAdapter = new NewerSayEssenceAdapter(this, essenceBeans);
        essenceAdapter.openLoadAnimation();
        essenceAdapter.setOnLoadMoreListener(this);
        // Makes the adapter call onLoadMoreRequested when the user scrolls to the end, using pages
        // of Constants.PAGE_SIZE.
        essenceAdapter.openLoadMore(Constants.PAGE_SIZE);

        rvSearchResult.setAdapter(essenceAdapter);
        rvSearchResult.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam param = new IntentParam();
                // Position i indexes essenceBeans directly, which works because the adapter is
                // always given that same list. Each value is prefixed with "" to turn it into a
                // string, and the detail page also gets the type "86".
                param.putExtra("url", essenceBeans.get(i).getContentUrl());
                param.putExtra("bizId", "" + essenceBeans.get(i).getCoupleTalkId());
                param.putExtra("content", "" + essenceBeans.get(i).getSummary());
                param.putExtra("cover", "" + essenceBeans.get(i).getFrontCover());
                param.putExtra("memberId", "" + essenceBeans.get(i).getMemberId());
                param.putExtra("title", "" + essenceBeans.get(i).getTitle());
                param.putExtra("type", "86");
                IntentUtil.launch(NewerSaySearchResultActivity.this, param, WebviewNewsDetailActivity.class);
            }
        });
        // The response listener has to exist before the first request, because getEssenceData
        // passes getEssenceDataOnNext to the subscriber when it builds the call.
        onNetBack();
    }

    @Override
    public void initData() {
        getEssenceData();
    }

    /**
     * Sends token, page size, mCurrentPage and the text currently in the box. If there is no
     * network, the user only sees a toast and the page is not changed.
     */
    private void getEssenceData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("token",  GlobalVar.getToken());
            map.put("rows", "" + Constants.PAGE_SIZE);
            map.put("page", "" + mCurrentPage);
            map.put("keyWord", soEditText.getText().toString());
            HttpMethods.getInstance().getNewersaySearchData(
                    new ProgressSubscriber<List<EssenceBean>>(getEssenceDataOnNext, this),
                    map
            );
        }
    }

    private void onNetBack() {
        getEssenceDataOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {
            @Override
            public void onNext(List<EssenceBean> essenceBeans) {

                // Refresh path: the returned list replaces the old data and any end footer is
                // removed. A short page here adds no footer.
                if (srlSearchResult.isRefreshing()) {
                    NewerSaySearchResultActivity.this.essenceBeans.clear();
                    essenceAdapter.removeAllFooterView();
                    srlSearchResult.setRefreshing(false);
                    // The field is pointed at the response list, so item clicks and later appends
                    // act on this new list.
                    NewerSaySearchResultActivity.this.essenceBeans = essenceBeans;
                    essenceAdapter.setNewData(NewerSaySearchResultActivity.this.essenceBeans);
                    mCurrentPage++;
                } else {
                    // Load-more path: items already in the list, compared with equals, are skipped
                    // so that overlapping pages do not add duplicates.
                    for (EssenceBean essenceBean : essenceBeans) {
                        if (!NewerSaySearchResultActivity.this.essenceBeans.contains(essenceBean)) {
                            NewerSaySearchResultActivity.this.essenceBeans.add(essenceBean);
                        }
                    }

                    // A page shorter than PAGE_SIZE is taken as the last one. For example, with a
                    // PAGE_SIZE of 10 and 4 items returned, the footer is added and mCurrentPage
                    // stays the same.
                    if (essenceBeans.size() < Constants.PAGE_SIZE) {
                        essenceAdapter.setNewData(NewerSaySearchResultActivity.this.essenceBeans);
                        if (notLoadingView == null) {
                            notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup)
                                    rvSearchResult.getParent(), false);
                        }
                        essenceAdapter.addFooterView(notLoadingView);
                    } else {
                        essenceAdapter.setNewData(NewerSaySearchResultActivity.this.essenceBeans);
                        mCurrentPage++;
                    }
                }
            }
        };
    }

    @Override
    public void onLoadMoreRequested() {
        getEssenceData();
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:

                // With text in the box this runs a new search: it resets to page 1 and empties the
                // visible list before the request. With an empty box it closes the screen.
                if (soEditText.length() > 0) {
                    mCurrentPage = 1;
                    essenceBeans.clear();
                    essenceAdapter.setNewData(essenceBeans);
                    getEssenceData();
                } else {
                    finish();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
