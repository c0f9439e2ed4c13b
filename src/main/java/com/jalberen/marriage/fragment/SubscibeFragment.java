/*
 * Shows a paged list of EssenceBean items, two per request, with pull-to-refresh and load-more.
 * setupViews wires the views, builds the response listener, then requests page 1. Replies reach
 * getEssenceDataOnNext, which replaces the list for page 1 and appends later pages. An empty reply
 * sets noMoreData, after which the next load-more adds an end footer instead of fetching. Without
 * a connection a message is shown and the refresh spinner is stopped.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.NewerSayEssenceAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅精品界面
 */

public class SubscibeFragment extends BaseFragment implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_subscribe)
    RecyclerView rvSubscribe;
    @Bind(R.id.srl_subscribe)
    SwipeRefreshLayout srlSubscribe;
    private NewerSayEssenceAdapter essenceAdapter;
    private List<EssenceBean> essenceBeans = new ArrayList<>();

    private FullyLinearLayoutManager layoutManager;
    private SubscriberOnNextListener getEssenceDataOnNext;
    private int mCurrentPage = 1;
    /**
     * Sent as rows and passed to openLoadMore, so each request asks for two items.
     */
    private static final int PAGE_SIZE = 2;
    /**
     * Only an empty reply sets this, and any non-empty reply clears it; onLoadMoreRequested reads
     * it.
     */
    private boolean noMoreData = false;

    @Override
    protected int setContentView() {
        return R.layout.fragment_subscibe;
    }

    @Override
    public void setupViews(View view) {
        initView();
        // This must run after initView, which creates the adapter the listener uses, and before
        // getEssenceData, which passes the listener into its subscriber.
        onNetBack();
        getEssenceData();
    }

    private void getEssenceData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlSubscribe.setRefreshing(false);
        } else {
            //请求精品列表数据
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", PAGE_SIZE + "");
            map.put("page", mCurrentPage + "");
            HttpMethods.getInstance().getEssenceData(new ProgressSubscriber<List<EssenceBean>>(getEssenceDataOnNext, getActivity()), map);
        }
    }


    private void onNetBack() {
        getEssenceDataOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {
            @Override
            public void onNext(List<EssenceBean> essenceBeanList) {
                // An empty reply leaves the list as it is and ends the load-more spinner.
                // mCurrentPage stays at the page that came back empty.
                if (essenceBeanList.size() == 0) {
                    noMoreData = true;
                    essenceAdapter.loadComplete();
                } else {
                    noMoreData = false;
                    // For page 1, essenceBeans is refilled and handed back to the adapter; later
                    // pages go straight to the adapter through addData.
                    if (mCurrentPage == 1) {
                        essenceBeans.clear();
                        essenceBeans.addAll(essenceBeanList);
                        essenceAdapter.setNewData(essenceBeans);
                    } else {
                        essenceAdapter.addData(essenceBeanList);
                    }
                }
                // The pull spinner is stopped whether or not the reply had data.
                srlSubscribe.setRefreshing(false);
            }
        };

    }

    private void initView() {
        srlSubscribe.setOnRefreshListener(this);
        rvSubscribe.setHasFixedSize(true);

        layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvSubscribe.setLayoutManager(layoutManager);
        rvSubscribe.setItemAnimator(new DefaultItemAnimator());
        essenceAdapter = new NewerSayEssenceAdapter(getActivity(), essenceBeans);
        essenceAdapter.openLoadAnimation();
        essenceAdapter.openLoadMore(PAGE_SIZE);
        essenceAdapter.setOnLoadMoreListener(this);
        rvSubscribe.setAdapter(essenceAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // Only shows the clicked position; nothing is opened.
        Toast.makeText(getActivity(), "点击了第" + position + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, if page 3 came back empty, the next load-more adds the footer and sends no
        // request. Otherwise the page is advanced before fetching.
        if (noMoreData) {
            //完成所有数据加载
            View notloading = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSubscribe.getParent(), false);
            essenceAdapter.addFooterView(notloading);
        } else {
            mCurrentPage++;
            getEssenceData();
        }

    }

    @Override
    public void onRefresh() {
        // Only the page is reset, and noMoreData keeps its value until the reply arrives. The
        // adapter gets essenceBeans back and load-more reopens immediately, and onNext replaces
        // the contents when page 1 comes back.
        mCurrentPage = 1;
        getEssenceData();
        essenceAdapter.setNewData(essenceBeans);
        essenceAdapter.openLoadMore(PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }
}
