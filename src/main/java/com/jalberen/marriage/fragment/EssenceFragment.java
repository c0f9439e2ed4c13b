/*
 * Shows a paged list of essence articles with pull-to-refresh and load-more. setupViews builds the
 * views and adapter first, then creates the response listener, then sends the first request, which
 * hands that listener to its subscriber. Every fetch goes through getEssenceData with the token,
 * page size and mCurrentPage. onNext uses the refresh spinner to decide whether to replace or
 * append, moves the page forward, and adds an end-of-list footer when a page comes back short.
 * Tapping a row opens a web detail screen with that row's fields.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.NewerEssenceAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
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

/**
 * 精华
 */

public class EssenceFragment extends BaseFragment implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_essence)
    RecyclerView rvEssence;
    @Bind(R.id.srl_essence)
    SwipeRefreshLayout srlEssence;

    private LinearLayoutManager layoutManager;
    private NewerEssenceAdapter essenceAdapter;
    private SubscriberOnNextListener getEssenceDataOnNext;
    /**
     * Backing list shared by the adapter and the row click handler; a refresh swaps in the
     * response list as the new reference.
     */
    private List<EssenceBean> essenceBeans = new ArrayList<EssenceBean>();
    private View notLoadingView;
    /**
     * Next page to request, starting at 1. It moves forward after a refresh or after a full page,
     * so a short last page is asked for again on the next load-more.
     */
    private int mCurrentPage = 1;
    private boolean noMoreData = false;

    @Override
    protected int setContentView() {
        return R.layout.fragment_essence;
    }

    @Override
    public void setupViews(View view) {
        initView();// 初始化视图
        onNetBack();// 网络回调
        getEssenceData();// 获取精华列表
    }

    /**
     * 获取精华列表
     */
    private void getEssenceData() {
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE + "");//页面显示的项目数
            map.put("page", mCurrentPage + "");
            HttpMethods.getInstance().getEssenceData(
                    new ProgressSubscriber<List<EssenceBean>>(getEssenceDataOnNext, getActivity()), map);
        } else {
            // Offline, only the spinner is stopped and mCurrentPage is left unchanged, so the next
            // attempt asks for the same page.
            srlEssence.setRefreshing(false);
        }
    }

    /**
     * 网络请求回调
     */
    private void onNetBack() {
        getEssenceDataOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {

            @Override
            public void onNext(List<EssenceBean> essenceBeanList) {
                // A visible spinner marks this reply as a pull-to-refresh result, so the list is
                // replaced rather than appended and any old footer is removed. Because onRefresh
                // reset the page to 1, the increment here makes the next load-more ask for page 2.
                if (srlEssence.isRefreshing()) {
                    essenceBeans.clear();
                    essenceAdapter.removeAllFooterView();
                    srlEssence.setRefreshing(false);
                    essenceBeans = essenceBeanList;
                    essenceAdapter.setNewData(essenceBeans);
                    mCurrentPage++;
                } else {
                    // Appending skips items the list already contains by equals, so an overlapping
                    // page adds no duplicates.
                    for (EssenceBean item : essenceBeanList) {
                        if (!essenceBeans.contains(item)) {
                            essenceBeans.add(item);
                        }
                    }
                    // Fewer items than PAGE_SIZE means the last page. The footer is shown and
                    // mCurrentPage is not advanced.
                    if (essenceBeanList.size() < Constants.PAGE_SIZE) {
                        // 显示加载到底的提示
                        essenceAdapter.setNewData(essenceBeans);
                        if (notLoadingView == null) {
                            // The footer is inflated once against the list's parent with
                            // attachToRoot false, so its layout params resolve without attaching
                            // it. Later short pages reuse it.
                            notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvEssence.getParent(), false);
                        }
                        essenceAdapter.addFooterView(notLoadingView);
                    } else {
                        essenceAdapter.setNewData(essenceBeans);
                        mCurrentPage++;
                    }
                }
            }
        };
    }

    /**
     * 初始化视图
     */
    private void initView() {
        srlEssence.setOnRefreshListener(this);// 下拉刷新监听

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssence.setLayoutManager(layoutManager);
        // The adapter is built over essenceBeans, the same list the click handler indexes by
        // position.
        essenceAdapter = new NewerEssenceAdapter(getActivity(), essenceBeans);
        essenceAdapter.openLoadAnimation();// 开启列表加载动画
        essenceAdapter.setOnLoadMoreListener(this);//  加载更多监听
        essenceAdapter.openLoadMore(Constants.PAGE_SIZE);// 开启加载更多，同时设置默认一页请求的数量
        rvEssence.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                // Position i indexes essenceBeans directly. Values joined with + "" become
                // strings, so a null field is sent as the text null.
                intentParam.putExtra("url", essenceBeans.get(i).getContentUrl());
                intentParam.putExtra("bizId", essenceBeans.get(i).getCoupleTalkId() + "");
                intentParam.putExtra("memberId", essenceBeans.get(i).getMemberId() + "");
                intentParam.putExtra("content", essenceBeans.get(i).getSummary() + "");
                intentParam.putExtra("cover", essenceBeans.get(i).getFrontCover() + "");
                intentParam.putExtra("title", essenceBeans.get(i).getTitle() + "");
                intentParam.putExtra("type", "86");
                IntentUtil.launch(getActivity(), intentParam, WebviewNewsDetailActivity.class);
            }
        });
        rvEssence.setAdapter(essenceAdapter);
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1. The spinner is still showing, so onNext treats the reply as a
        // replacement.
        mCurrentPage = 1;
        getEssenceData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for mCurrentPage, which onNext has already moved past the last full page.
        getEssenceData();
    }

    /**
     * 某Item的点击事件
     */
    @Override
    public void onItemClick(int position) {
        // Shows a short toast that names the tapped position.
        Toast.makeText(getActivity(), "点击了第" + position + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound list and refresh layout fields back to null after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
