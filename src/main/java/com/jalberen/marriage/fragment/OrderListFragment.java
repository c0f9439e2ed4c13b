/*
 * Shows the user's orders as a paged list, filtered by one request status, in a RecyclerView
 * inside a pull-to-refresh layout. setupViews first builds the response callback and then wires
 * the adapter and listeners. onResume and becoming visible both call onRefresh, which resets the
 * page to 1 and asks the server for the first page. Each response either replaces the list (page
 * 1) or adds to it, and a page shorter than PAGE_SIZE ends paging with a "no more" footer. Tapping
 * an order opens one of two detail screens, chosen by the order's state.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.BespeakDetailActivity;
import com.jalberen.marriage.activity.user.OrderDetailActivity;
import com.jalberen.marriage.adapter.user.UserOrderAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.OrderBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    @Bind(R.id.srl_order)
    SuperSwipeRefreshLayout srlOrder;

    //订单列表的adapter
    private UserOrderAdapter userOrderAdapter;
    //获取订单列表
    private SubscriberOnNextListener orderListOnNext;


    /**
     * Sent as orderState in every request. The adapter only receives this value once, in initView,
     * so a change made after setupViews affects later requests but not the adapter.
     */
    int requestOrderStatus = REQUEST_ORDER_ALL;
    int responseOrderStatus = RESPONSE_ORDER_ALREADY_CANCELED;
    //当前页
    private int mCurrentPage = 1;

    //data list
    private List<OrderBean> orderBeans = new ArrayList<>();

    /**
     * 没有加载更多布局
     */
    private View notLoadingView;
    /**
     * 空布局
     */
    private View emptyView;


    @Override
    protected int setContentView() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void setupViews(View view) {
        // The callback must exist before any request is made, because getOrderList passes
        // orderListOnNext to the subscriber.
        onNetBack();
        initView();
    }

    /**
     * Expects one of the REQUEST_ORDER_* values, which is sent to the server as orderState.
     */
    public void setOrderRequestStatus(int orderStatus) {
        this.requestOrderStatus = orderStatus;
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getOrderList(mCurrentPage, Constants.PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is not advanced here because onNext already advanced it after the last
        // full page. For example, after a full first page mCurrentPage is 2, so load-more asks for
        // page 2.
        getOrderList(mCurrentPage, Constants.PAGE_SIZE);
    }

    /**
     * 初始化各种控件
     */
    private void initView() {
        srlOrder.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1500 ms after the pull; the spinner keeps running until onNext
                // turns it off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getOrderList(mCurrentPage, Constants.PAGE_SIZE);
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

        // The adapter also receives the request status, which is fixed at this moment.
        userOrderAdapter = new UserOrderAdapter(orderBeans, getActivity(), requestOrderStatus);
        userOrderAdapter.openLoadAnimation();
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(userOrderAdapter);
        rvOrder.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //jump to bespeak or order detail
                IntentParam intentParam = new IntentParam();
                // The tapped order's id is passed as the "orderId" extra to whichever detail
                // screen opens.
                intentParam.putExtra("orderId", userOrderAdapter.getItem(position).getOrderId());
                // Orders in the RESPONSE_ORDER_WAITING_EXPEIRENCED state open
                // BespeakDetailActivity; every other state opens OrderDetailActivity.
                if (userOrderAdapter.getItem(position).getOrderState() == RESPONSE_ORDER_WAITING_EXPEIRENCED) {
                    IntentUtil.launch(getActivity(), intentParam, BespeakDetailActivity.class);
                } else {
                    IntentUtil.launch(getActivity(), intentParam, OrderDetailActivity.class);
                }

            }
        });
        userOrderAdapter.setOnLoadMoreListener(this);
        // Turns on paging, so scrolling to the end calls onLoadMoreRequested.
        userOrderAdapter.openLoadMore(Constants.PAGE_SIZE);

    }


    /**
     * The mCurrentPage parameter hides the field of the same name. memberId, rows and page are
     * sent as strings, while orderState is sent as an int.
     */
    public void getOrderList(int mCurrentPage, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("memberId", GlobalVar.getUserId() + "");
        map.put("mobile", GlobalVar.getMoblie());
        map.put("orderState", requestOrderStatus);
        map.put("rows", pageSize + "");
        map.put("page", mCurrentPage + "");
        // ProgressSubscriber passes the returned order list to orderListOnNext.
        HttpMethods.getInstance().getOrderList(new ProgressSubscriber<List<OrderBean>>(orderListOnNext, getActivity()), map);
    }

    private void onNetBack() {
        orderListOnNext = new SubscriberOnNextListener<List<OrderBean>>() {
            @Override
            public void onNext(List<OrderBean> bean) {
                if (srlOrder.isRefreshing()) {
                    srlOrder.setRefreshing(false);
                }
                // Page 1 means this is a fresh first page, so old rows and any "no more" footer
                // are cleared before the new rows go in.
                if (mCurrentPage == 1) {
                    userOrderAdapter.setNewData(new ArrayList<>());
                    userOrderAdapter.removeAllFooterView();
                }
                // A short page is treated as the last one: rows are added, the footer is attached
                // and the page number stays the same. With a page size of 10, a reply of 7 rows
                // (or 0) ends paging, while a reply of 10 rows moves mCurrentPage to the next
                // page.
                if (bean.size() < Constants.PAGE_SIZE) {
                    userOrderAdapter.addData(bean);
                    if (notLoadingView == null) {
                        // The footer view is inflated only once and reused on later short pages.
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvOrder.getParent(), false);
                    }
                    userOrderAdapter.addFooterView(notLoadingView);
                } else {
                    userOrderAdapter.addData(bean);
                    mCurrentPage++;
                }
                // The empty view is attached once; after that the adapter shows it whenever it has
                // no rows.
                if (emptyView == null) {
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_order, (ViewGroup) rvOrder.getParent(), false);
                    userOrderAdapter.setEmptyView(emptyView);
                }

            }
        };
    }

    /**
     * Filter values sent as orderState in the request.
     */
    public final static int REQUEST_ORDER_ALL = 0;
    public final static int REQUEST_ORDER_WAITING_EXPEIRENCED = 1;
    public final static int REQUEST_ORDER_WAITING_PAYED = 2;
    public final static int REQUEST_ORDER_ALREDAY_PAYED_DEPOSIT = 3;


    /**
     * State codes carried by each returned OrderBean, compared with getOrderState() when an item
     * is tapped.
     */
    public final static int RESPONSE_ORDER_ALREDAY_PAYED_ALL = 0x2C;
    /**
     * Source retention keeps this annotation for lint checks of int values only; it is not kept in
     * the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RESPONSE_ORDER_WAITING_PAYED, RESPONSE_ORDER_ALREDAY_PAYED_DEPOSIT, RESPONSE_ORDER_ALREDAY_PAYED_ALL, RESPONSE_ORDER_ALREDAY_PAYED_ALL_ONCE, RESPONSE_ORDER_DELIVERY_WAITING, RESPONSE_ORDER_WAITING_EXPEIRENCED, RESPONSE_ORDER_ALREADY_CANCELED, RESPONSE_ORDER_ALREADY_CLOSED})
    public @interface ORDER_STATUS_RESPONSE {
    }

    public final static int RESPONSE_ORDER_WAITING_PAYED = 0x2B;
    public final static int RESPONSE_ORDER_ALREDAY_PAYED_ALL_ONCE = 0x10C;
    public final static int RESPONSE_ORDER_ALREDAY_PAYED_DEPOSIT = 0xC0;
    public final static int RESPONSE_ORDER_DELIVERY_WAITING = 0x2E;

    public final static int RESPONSE_ORDER_WAITING_EXPEIRENCED = 0xC4;
    public final static int RESPONSE_ORDER_ALREADY_CLOSED = 0x34;
    //订单已取消
    public final static int RESPONSE_ORDER_ALREADY_CANCELED = 0x32;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REQUEST_ORDER_ALL, REQUEST_ORDER_WAITING_PAYED, REQUEST_ORDER_ALREDAY_PAYED_DEPOSIT, REQUEST_ORDER_WAITING_EXPEIRENCED})
    public @interface ORDER_STATUS_REQUEST {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the first page each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, for example on returning from a detail screen.
        onRefresh();
    }

}
