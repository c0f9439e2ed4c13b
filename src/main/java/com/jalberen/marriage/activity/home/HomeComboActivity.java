/*
 * Sets up a titled screen for one category node, with a pull-to-refresh list, and requests combo
 * data. initView registers this activity as the top bar's listener, sets the title from the
 * nodeName extra and registers the refresh listener. initData then builds the response callback
 * with onBackNext and calls getListData, which posts the token through HttpMethods and sends the
 * response to getHomeComboOnNext. onBackNext must run before getListData, because the subscriber
 * takes the callback when the request is made.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.HomeDressWeddingAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.HomeComboBean;
import com.jalberen.marriage.entity.ImageBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页套餐
 */

public class HomeComboActivity extends BaseActivity implements OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_home_combo)
    RecyclerView rvHomeCombo;
    @Bind(R.id.srl_home_combo)
    SwipeRefreshLayout srlHomeCombo;


    List<ImageBean> imageBeanList;

    private SubscriberOnNextListener getHomeComboOnNext;
    /**
     * Read from the nodeId extra, defaulting to 0 when the extra is missing.
     */
    private int nodeId;
    private String nodeName;


    private int mCurrentCounter = 0;
    HomeDressWeddingAdapter dressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_combo;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.isHideLine(false);

        Intent cIntent = getIntent();
        if (cIntent != null) {
            nodeId = cIntent.getIntExtra("nodeId", 0);
            nodeName = cIntent.getStringExtra("nodeName");
        }
        // The layout's default title remains when nodeName is null or empty.
        if (!TextUtil.isEmpty(nodeName)) {
            title.setTitle(nodeName);
        }

        // Pull-to-refresh gestures call this activity's onRefresh.
        srlHomeCombo.setOnRefreshListener(this);



    }

    /**
     * 网络返回
     */
    private void onBackNext() {
        getHomeComboOnNext = new SubscriberOnNextListener<List<BaseBean>>() {
            @Override
            public void onNext(final List<BaseBean> timeLimitBeanList) {
            }
        };
    }

    @Override
    public void initData() {
        // onBackNext runs first so that getListData passes a callback that is not null to the
        // ProgressSubscriber.
        onBackNext();
        getListData();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取套餐列表
     */
    public void getListData() {
        //先检查网络是否连通
        if (!AppUtil.isConnNet()) {
            // When offline, only a toast is shown and no request is made.
            Toast.makeText(HomeComboActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            //请求网络
            HashMap<String, String> map = new HashMap<>();
            // Only the token is sent; unlike the request in HomeComActivity, there is no page,
            // rows or nodeId parameter.
            map.put("token", GlobalVar.getToken());
            HttpMethods.getInstance().getHomeComboData(new ProgressSubscriber<List<HomeComboBean>>(getHomeComboOnNext, this), map);
        }
    }
}
