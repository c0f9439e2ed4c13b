/*
 * Shows a paged list of messages fetched over the network, with pull-to-refresh. setupViews builds
 * the list and adapter first, then sets the response callback, then requests page one. Each
 * request carries the token, the page size, mCurrentPage, the mobile number and a fixed message
 * type of 2. The callback keeps a running list in messageBeenList, which is cleared on page one.
 * It also sets a flag when a page comes back empty.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.MessageSysAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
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

public class ManagerMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv_manager_message)
    RecyclerView rvManagerMessage;
    @Bind(R.id.srl_manager_message)
    SwipeRefreshLayout srlManagerMessage;

    private FullyLinearLayoutManager layoutManager;

    private MessageSysAdapter managerMessageAdapter;

    private SubscriberOnNextListener messageOnNext;

    private ArrayList<MessageBean> messageBeenList = new ArrayList<>();

    /**
     * Sent as the page parameter of each request; onRefresh sets it back to 1.
     */
    private int mCurrentPage = 1;

    /**
     * Set to true when a page arrives empty and to false after any non-empty page.
     */
    private boolean noMoreData = false;


    @Override
    protected int setContentView() {
        return R.layout.fragment_usermessage_manager;
    }

    @Override
    public void setupViews(View view) {

        //初始化
        initView();
        onNetBack();
        getButlerMessageData();


    }

    /**
     * 获取管家消息数据
     */
    private void getButlerMessageData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            // Without a connection the user gets a toast and the method returns before building
            // the request.
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("rows", Constants.PAGE_SIZE);
        map.put("page", mCurrentPage);
        map.put("mobile", GlobalVar.getMoblie());
        map.put("newsTtype", "2");

        HttpMethods.getInstance().getMessages(new ProgressSubscriber<>(messageOnNext, getActivity()), map);
    }


    private void onNetBack() {
        messageOnNext = new SubscriberOnNextListener<List<MessageBean>>() {
            @Override
            public void onNext(List<MessageBean> messageBeanList) {
                // An empty page only sets the flag; the adapter and the running list keep what
                // they had.
                if (messageBeanList.size() == 0) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                    // Page one replaces the running list and later pages append to it, e.g. two
                    // pages of 10 leave 20 entries.
                    if (mCurrentPage == 1) {
                        messageBeenList.clear();
                        messageBeenList.addAll(messageBeanList);
                    } else {
                        messageBeenList.addAll(messageBeanList);
                    }
                    // The adapter is handed the page just received as its data.
                    managerMessageAdapter.setNewData(messageBeanList);
                }

            }
        };
    }

    private void initView() {
        srlManagerMessage.setOnRefreshListener(this);
        rvManagerMessage.setHasFixedSize(true);
        layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvManagerMessage.setLayoutManager(layoutManager);
        rvManagerMessage.setItemAnimator(new DefaultItemAnimator());
        // Built over messageBeenList, which stays empty until the first non-empty response.
        managerMessageAdapter = new MessageSysAdapter(messageBeenList);


        rvManagerMessage.setAdapter(managerMessageAdapter);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;

        // The spinner is stopped right after the request is started, here rather than in the
        // response callback.
        getButlerMessageData();
        managerMessageAdapter.notifyDataSetChanged();
        srlManagerMessage.setRefreshing(false);

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
