/*
 * Shows a paged list of the user's collected articles in a two-column staggered grid, with
 * pull-to-refresh and load-more. setupViews wires the views, creates the response listener, then
 * requests the first page. Each response arrives in getArticelDataOnNext and is appended to the
 * adapter. The shared mCurrentPage counter decides which page the next request fetches: refresh
 * resets it to 1, and a full page advances it. Tapping an article opens a web detail screen and
 * passes the item's fields as extras.
 */
package com.jalberen.marriage.fragment;

import android.content.Intent;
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
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.user.UserArticleAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.ArticleBean;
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
 * 用户收藏的文章类表fragment
 */

public class UserArticleFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rl_collect_article)
    RecyclerView rlCollectArticle;
    @Bind(R.id.srl_article)
    SuperSwipeRefreshLayout srlArticle;

    /**
     * Backing list handed to the adapter when it is built; later changes go through the adapter's
     * own data methods.
     */
    private List<ArticleBean> articleBeans = new ArrayList<ArticleBean>();
    private UserArticleAdapter articleAdapter;
    private SubscriberOnNextListener getArticelDataOnNext;
    private View notLoadingView;
    /**
     * Advances only after a full page arrives, so a load-more after a short page asks for the same
     * page again.
     */
    private int mCurrentPage = 1;//默认加载当前的页数为第一页
    private boolean noMoreData = false; // 是否有更多数据标识
    private View emptyView;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_collect_article;
    }

    @Override
    public void setupViews(View view) {
        // Order matters: initView creates srlArticle's listener and articleAdapter, and onNetBack
        // must assign the listener before getArticelData passes it into the request.
        initView();
        onNetBack();
        getArticelData();
    }

    /**
     * 获取文章的数据
     */
    private void getArticelData() {
        // When offline, no request is sent and the refresh spinner is stopped, so a
        // pull-to-refresh never hangs.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlArticle.setRefreshing(false);
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", GlobalVar.getToken());
        // The same 86 is sent as the "type" extra when an article is opened.
        map.put("dataType", 86);
        map.put("rows", Constants.PAGE_SIZE);
        map.put("page", mCurrentPage);
        // The result is delivered to getArticelDataOnNext, which must already be set, or the
        // subscriber gets a null listener.
        HttpMethods.getInstance().getArticleData(new ProgressSubscriber<List<ArticleBean>>(getArticelDataOnNext, getActivity()), map);

    }

    private void onNetBack() {
        getArticelDataOnNext = new SubscriberOnNextListener<List<ArticleBean>>() {
            @Override
            public void onNext(List<ArticleBean> articleBeans) {
                // A spinner still running means this response answers a refresh, so old items and
                // the end footer are dropped before the new page is added.
                if (srlArticle.isRefreshing()) {
                    articleAdapter.setNewData(new ArrayList<ArticleBean>());
                    articleAdapter.removeAllFooterView();
                    srlArticle.setRefreshing(false);
                }
                // With PAGE_SIZE of 10 and 7 items returned, the 7 are appended, the end footer is
                // added and mCurrentPage stays the same; with 10 returned, the page counter
                // becomes 2.
                if (articleBeans.size() < Constants.PAGE_SIZE) {
                    //当前的已经是最后一页
                    articleAdapter.addData(articleBeans);
                    if (notLoadingView == null) {
                        // The footer view is inflated once and reused on later last pages.
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rlCollectArticle.getParent(), false);
                    }
                    articleAdapter.addFooterView(notLoadingView);
                } else {
                    articleAdapter.addData(articleBeans);
                    mCurrentPage++;
                }
                // The empty view is attached only on the first response, so it shows when the data
                // set is empty.
                if (emptyView == null) {
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_collect_article, (ViewGroup) rlCollectArticle.getParent(), false);
                    articleAdapter.setEmptyView(emptyView);
                }
            }
        };

    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull. It is skipped if the fragment has been detached
        // from its activity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                mCurrentPage = 1;
                // Clears the list at once so the old items vanish before the new first page
                // arrives.
                articleAdapter.getData().clear();
                articleAdapter.notifyDataSetChanged();
                getArticelData();
            }
        }, 1500);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches whatever page mCurrentPage currently points to.
        getArticelData();
    }

    private void initView() {
        srlArticle.setOnRefreshListener(this);
        srlArticle.setHeaderViewBackgroundColor(0xFFFFFFFF);
        //目标view随着头部一起动（如：listview）
        srlArticle.setTargetScrollWithLayout(true);
        articleAdapter = new UserArticleAdapter(getActivity(), articleBeans);
        //开启加在动画
        articleAdapter.openLoadAnimation();
        // The position is used as an adapter index to read the tapped article. Concatenating with
        // "" turns each field into a String, so a null value becomes "null".
        rlCollectArticle.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentParam = new Intent(getActivity(), WebviewNewsDetailActivity.class);
                intentParam.putExtra("url", articleAdapter.getItem(position).getContentUrl());
                intentParam.putExtra("bizId", "" + articleAdapter.getItem(position).getDataId());
                intentParam.putExtra("content", "" + articleAdapter.getItem(position).getSummary());
                intentParam.putExtra("cover", "" + articleAdapter.getItem(position).getPhoto());
                intentParam.putExtra("memberId", "" + articleAdapter.getItem(position).getMemberId());
                intentParam.putExtra("title", "" + articleAdapter.getItem(position).getTitle());
                intentParam.putExtra("type", "86");
                startActivity(intentParam);
            }
        });
        //采用瀑布流的布局方式 StaggeredGridLayoutManager
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rlCollectArticle.setLayoutManager(staggeredGridLayoutManager);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rlCollectArticle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Gap handling is set to none, so spans are re-assigned each time the scroll state
                // changes to re-pack the columns.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rlCollectArticle.setAdapter(articleAdapter);
        //加载更多
        articleAdapter.setOnLoadMoreListener(this);
        //设置文章一页加载多少条数目
        articleAdapter.openLoadMore(Constants.PAGE_SIZE);

    }

    @Override
    public void onItemClick(int position) {
        // Shows the raw zero-based position passed in by the listener.
        Toast.makeText(getActivity(), "点击了第" + position + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
