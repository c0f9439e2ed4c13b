/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and scroll-to-load-more.
 * setupViews creates the response callback, builds the adapter and list, then requests the first
 * page; every request goes through getArticelData with the token, data type 87, the page size and
 * mCurrentPage. The callback appends each page, advances mCurrentPage only after a full page, and
 * adds a no-more footer after a short one. A refresh resets the page to 1 and clears the list
 * first. Tapping a row opens a web detail screen for that item.
 */
package com.jalberen.marriage.fragment;

import android.content.Intent;
import android.os.Handler;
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
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.user.UserGoodsAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.GoodsBean;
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
 * The convenientbanner OnItemClickListener is implemented only by an empty onItemClick; row taps
 * are handled by the touch listener added in initView.
 */
public class UserGoodsFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rl_collect_goods)
    RecyclerView rlCollectGoods;
    @Bind(R.id.srl_goods)
    SuperSwipeRefreshLayout srlGoods;
    private UserGoodsAdapter goodsAdapter;
    private boolean isback = false;
    /**
     * Backing list handed to the adapter at construction; later changes go through the adapter.
     */
    private List<GoodsBean> goodsbeans = new ArrayList<>();
    /**
     * Created once, then reused as the end-of-list footer; removed again on each refresh.
     */
    private View notLoadingView;
    private SubscriberOnNextListener getGoodsDataOnNext;
    /**
     * Inflated and given to the adapter on the first response only.
     */
    private View emptyView;
    /**
     * The 1-based page to request next; it advances only after a full page arrives and is reset to
     * 1 by a refresh.
     */
    private int mCurrentPage = 1;


    @Override
    protected int setContentView() {
        return R.layout.fragment_user_collect_goods;
    }

    @Override
    public void setupViews(View view) {
        onNetBack();
        initView();
        getArticelData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so srlGoods becomes null, which the guards in onNext and
        // onRefresh use to drop work arriving after the view is gone.
        ButterKnife.unbind(this);
    }

    private void getArticelData() {
        // When offline, no request is sent, only a toast, and the refresh spinner is stopped so it
        // does not keep spinning.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ",Toast.LENGTH_SHORT).show();
            srlGoods.setRefreshing(false);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            //87商品
            map.put("dataType", 87);
            // Each call reads the token and mCurrentPage afresh, so a refresh or a load-more sends
            // whatever page the fields currently hold.
            map.put("rows", Constants.PAGE_SIZE);
            map.put("page", mCurrentPage);
            // The ProgressSubscriber wraps the callback built in onNetBack; results come back
            // through its onNext.
            HttpMethods.getInstance().getGoodsData(new ProgressSubscriber(getGoodsDataOnNext, getActivity()), map);
        }

    }

    private void onNetBack() {
        getGoodsDataOnNext = new SubscriberOnNextListener<List<GoodsBean>>() {
            @Override
            public void onNext(List<GoodsBean> goodsBeanList) {
                // Drops a response that lands after onDestroyView (srlGoods nulled by unbind) or
                // after the fragment has left its activity.
                if (srlGoods == null || getActivity() == null) {
                    return;
                }
                if (srlGoods.isRefreshing()) {
                    //仅在下拉刷新时清除原有item，上拉加载时不执行
                    goodsAdapter.setNewData(new ArrayList<GoodsBean>());
                    goodsAdapter.removeAllFooterView();
                    srlGoods.setRefreshing(false);
                }

                //到达最后一页
                if (goodsBeanList.size() < Constants.PAGE_SIZE) {
                    // With PAGE_SIZE of 10: a page of 4 items is appended, the footer goes on and
                    // mCurrentPage stays the same; a page of exactly 10 is appended and moves the
                    // page from, say, 1 to 2. A last page that is exactly full gets no footer
                    // until a later request returns fewer items.
                    goodsAdapter.addData(goodsBeanList);
                    //数据全部加载完毕
                    if (notLoadingView == null) {
                        // Inflated against the list's parent without attaching it, so it gets
                        // layout params from that parent; the same view is reused on later short
                        // pages.
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rlCollectGoods.getParent(), false);
                    }
                    goodsAdapter.addFooterView(notLoadingView);
                } else {
                    //成功获取更多数据
                    goodsAdapter.addData(goodsBeanList);
                    mCurrentPage++;
                }
                //没有数据时显示的空视图
                if (emptyView == null) {
                    // Runs on the first successful response whatever its size, and is not set
                    // again afterwards.
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_collect_goods, (ViewGroup) rlCollectGoods.getParent(), false);
                    goodsAdapter.setEmptyView(emptyView);

                }
            }


        };
    }

    @Override
    public void onRefresh() {
        // srlGoods stays in its refreshing state through the 1500 ms delay, and that state is what
        // makes onNext clear the old items and footer before adding the new page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (srlGoods == null || getActivity() == null) {
                    return;
                }
                //更新数据
                //清除数据
                mCurrentPage = 1;
                // The list is cleared here and again by setNewData in onNext, so it stays empty
                // while the request is in flight.
                goodsAdapter.getData().clear();
                goodsAdapter.notifyDataSetChanged();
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
        // Requests mCurrentPage as left by the last full page, which is the next page not yet
        // shown.
        getArticelData();
    }

    private void initView() {
        srlGoods.setOnRefreshListener(this);
        // Opaque white (ARGB) background for the pull header.
        srlGoods.setHeaderViewBackgroundColor(0xFFFFFFFF);
        srlGoods.setTargetScrollWithLayout(true);
        goodsAdapter = new UserGoodsAdapter(goodsbeans);
        goodsAdapter.openLoadAnimation();
        // Rows are opened through this item-touch listener, and position is passed straight to
        // goodsAdapter.getItem.
        rlCollectGoods.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intentParam = new Intent(getActivity(), WebviewGoodsDetailActivity.class);
                intentParam.putExtra("url", goodsAdapter.getItem(position).getContentUrl());
                intentParam.putExtra("bizId", "" + goodsAdapter.getItem(position).getDataId());
                // type is sent as the string "87", the same data type used in the request; bizId
                // is the item's data id turned into a string.
                intentParam.putExtra("type", "" + 87);
                intentParam.putExtra("wedGoods", "wedGoods");
                startActivity(intentParam);
                isback = true;
            }
        });
        rlCollectGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlCollectGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(this);
        // Passes the same PAGE_SIZE that the requests and the last-page check in onNext use.
        goodsAdapter.openLoadMore(Constants.PAGE_SIZE);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
