/*
 * Paged list of butler messages with pull-to-refresh and load-more. Every request sends
 * mCurrentPage. One shared response listener clears the list when a refresh is in progress and
 * appends the returned page. On a full page it advances mCurrentPage; on a short page it ends
 * loading and adds a "no more" footer. Both refresh paths reset the page to 1 before requesting.
 */
package com.jalberen.marriage.activity.bulter;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.BulterMessageAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.ButlerMessageBean;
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
 * 管家提醒
 */
public class BulterRemindNewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_butler_message)
    RecyclerView rvButlerMessage;
    @Bind(R.id.srl_system_message)
    SuperSwipeRefreshLayout srlSystemMessage;

    /**
     * Assigned in onNetBack; initData calls that before its first request so the subscriber never
     * receives null.
     */
    private SubscriberOnNextListener systemMessageOnNext;

    private ArrayList<ButlerMessageBean> messageBeens = new ArrayList<>();

    private BulterMessageAdapter systemMessageAdapter;
    /**
     * Inflated once on the first short page and reused for later footers.
     */
    private View notLoadingView;
    private View emptyView;
    /**
     * One-based number of the next page to request; it only moves forward after a full page
     * arrives.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulter_message;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        //设置下拉刷新的监听
        srlSystemMessage.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload starts 1500 ms after the pull, and only then is the page reset to 1
                // and the request sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getMessageData();
                    }
                }, 1500);
            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {
                //这里对应头布局的下拉刷新第一步，参数distance是下拉距离
                //可以根据下拉刷新第一步的样式，在这里通过距离显示相应的样式变化
                // distance 范围是下拉的范围
            }
        });
        systemMessageAdapter = new BulterMessageAdapter(messageBeens);
        systemMessageAdapter.openLoadAnimation();
        //设置列表的默认动画
        rvButlerMessage.setLayoutManager(new LinearLayoutManager(this));
        rvButlerMessage.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled with the same page size used as the rows parameter in each request.
        systemMessageAdapter.openLoadMore(Constants.PAGE_SIZE);
    }

    @Override
    public void initData() {
        onNetBack();
        getMessageData();
    }


    /**
     * 获取管家消息
     */
    private void getMessageData() {
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE);
            map.put("page", mCurrentPage);
            map.put("mobile", GlobalVar.getMoblie());
            map.put("newsTtype", "162");
            HttpMethods.getInstance().getButlerMessages(new ProgressSubscriber<List<ButlerMessageBean>>(systemMessageOnNext, this), map);
        } else {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        }

    }

    private void onNetBack() {
        systemMessageOnNext = new SubscriberOnNextListener<List<ButlerMessageBean>>() {
            @Override
            public void onNext(List<ButlerMessageBean> orderBeanList) {
                // A refresh replaces the old rows instead of adding to them. Load-more is reopened
                // and the old footer removed because an earlier short page may have ended loading.
                if (srlSystemMessage.isRefreshing()) {
                    systemMessageAdapter.setNewData(new ArrayList<>());
                    systemMessageAdapter.openLoadMore(Constants.PAGE_SIZE);
                    systemMessageAdapter.removeAllFooterView();
                    srlSystemMessage.setRefreshing(false);


                }
                // With a page size of 10, for example, 7 items are appended, loading ends and the
                // footer shows, while 10 items are appended and the page moves from 1 to 2. An
                // empty list also counts as short.
                if (orderBeanList.size() < Constants.PAGE_SIZE) {
                    systemMessageAdapter.addData(orderBeanList);
                    systemMessageAdapter.loadComplete();
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvButlerMessage.getParent(), false);
                    }
                    systemMessageAdapter.addFooterView(notLoadingView);

                } else {
                    systemMessageAdapter.addData(orderBeanList);
                    mCurrentPage++;
                }
                // The empty view is inflated and attached only on the first response, then kept
                // for later ones.
                if (emptyView == null) {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_message, (ViewGroup) rvButlerMessage.getParent(), false);
                    systemMessageAdapter.setEmptyView(emptyView);
                }
            }
        }

        ;
    }

    /**
     * Resets to page 1 and requests at once, without the 1500 ms delay used by the pull listener
     * in initView.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getMessageData();
    }

    @Override
    public void onLoadMoreRequested() {
        getMessageData();
    }

    @Override
    public void onItemClick(int position) {

    }
}
