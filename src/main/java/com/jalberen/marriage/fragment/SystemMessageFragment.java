/*
 * Shows the user's system messages as a paged list with pull-to-refresh, load-more and
 * tap-to-open. setupViews wires the list and adapter first, then builds the response callback,
 * then requests the first page; each request sends the token, page size, mCurrentPage and mobile,
 * and every response goes to that one callback. The callback switches between the list and the
 * empty view, clears the list when the response answers a pull-to-refresh, appends the page, and
 * either advances mCurrentPage after a full page or adds a no-more footer after a short one.
 * onRefresh resets mCurrentPage, the callback advances it, and load-more reads it.
 */
package com.jalberen.marriage.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.OrderDetailActivity;
import com.jalberen.marriage.activity.web.WebviewActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.MessageSysAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.entity.MessageBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv_system_message)
    RecyclerView rvSystemMessage;
    @Bind(R.id.srl_system_message)
    SwipeRefreshLayout srlSystemMessage;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;

    private MessageSysAdapter systemMessageAdapter;
    private ArrayList<MessageBean> messageBeens = new ArrayList<>();
    private SubscriberOnNextListener systemMessageOnNext;
    /**
     * Next page to request, counted from 1; it moves forward only when a full page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Inflated once on the first short page and reused for later footers.
     */
    private View notLoadingView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_usermessage_system;
    }

    @Override
    public void setupViews(View v) {
        // The callback uses the adapter and getMessageData hands the callback to the subscriber,
        // so initView and onNetBack must run before the first request.
        initView();
        onNetBack();
        getMessageData();
    }

    private void getMessageData() {
        // When offline the spinner is stopped here, because no response will arrive to stop it.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlSystemMessage.setRefreshing(false);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE);
            map.put("page", mCurrentPage);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().getMessages(new ProgressSubscriber(systemMessageOnNext, getActivity()), map);
        }
    }

    private void onNetBack() {
        systemMessageOnNext = new SubscriberOnNextListener<List<MessageBean>>() {
            @Override
            public void onNext(List<MessageBean> orderBeanList) {
                // The empty view appears only when page 1 comes back empty; an empty later page
                // keeps the list that is already shown.
                if (orderBeanList.size() == 0 && mCurrentPage == 1) {
                    srlSystemMessage.setVisibility(View.GONE);
                    mRlEmpty.setVisibility(View.VISIBLE);
                } else {
                    srlSystemMessage.setVisibility(View.VISIBLE);
                    mRlEmpty.setVisibility(View.GONE);
                }
                // A response that arrives while the spinner is on answers a refresh, so old rows
                // and the footer are dropped before page 1 is appended; without this, refreshed
                // rows would stack on top of the old ones.
                if (srlSystemMessage.isRefreshing()) {
                    systemMessageAdapter.setNewData(new ArrayList<MessageBean>());
                    systemMessageAdapter.removeAllFooterView();
                    srlSystemMessage.setRefreshing(false);
                }
                // A short page is the last one: if PAGE_SIZE were 10 and 7 rows came back, they
                // are appended, the footer is added and mCurrentPage stays put.
                if (orderBeanList.size() < Constants.PAGE_SIZE) {
                    systemMessageAdapter.addData(orderBeanList);
                    if (null == notLoadingView) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSystemMessage.getParent(), false);
                    }
                    systemMessageAdapter.addFooterView(notLoadingView);
                } else {
                    systemMessageAdapter.addData(orderBeanList);
                    // After a full page, the next load-more asks for the following page.
                    mCurrentPage++;
                }
            }
        };
    }
    @Override
    public void onItemClick(int position) {
    }

    private void initView() {
        srlSystemMessage.setOnRefreshListener(this);
        systemMessageAdapter = new MessageSysAdapter(messageBeens);
        systemMessageAdapter.openLoadAnimation();
        rvSystemMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSystemMessage.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setOnLoadMoreListener(this);
        systemMessageAdapter.openLoadMore(Constants.PAGE_SIZE);

        rvSystemMessage.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap position indexes straight into the adapter's data list.
                MessageBean messageBean = (MessageBean) systemMessageAdapter.getData().get(position);
                // Any news type other than 31, 32 or 33 does nothing on tap.
                switch (messageBean.getNewsType()) {
                    case 31:
                        WebviewActivity.launch(getActivity(), messageBean.getBusinessId(), false);
                        break;
                    case 32:   // 订单 【订单详情】
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        // For this type, the business id carries the order id.
                        intent.putExtra("orderId", messageBean.getBusinessId());
                        startActivity(intent);
                        break;
                    case 33:
                        // the goods id is the last path segment of the url without ".html"
                        String[] split = messageBean.getBusinessId().split("/");
                        // For example, a business id of "a/b/123.html" gives "123"; an id with no
                        // "/" is used whole, minus any ".html".
                        String goodsId = split[split.length - 1].replace(".html", "");
                        IntentParam param = new IntentParam();
                        param.putExtra("url", messageBean.getBusinessId());
                        param.putExtra("bizId", goodsId);
                        IntentUtil.launch(getActivity(), param, WebviewGoodsDetailActivity.class);
                        break;
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // The spinner is still on when the response arrives, which makes the callback clear the
        // list first.
        mCurrentPage = 1;
        getMessageData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page the last full response left in mCurrentPage.
        getMessageData(); // 分批次去加载
    }
}
