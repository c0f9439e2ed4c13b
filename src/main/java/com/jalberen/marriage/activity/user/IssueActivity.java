/*
 * Shows the current user's own posts in a two-column staggered grid, with pull-to-refresh, paged
 * load-more and a tap that opens a web detail screen. Every fetch goes through getOrderList, which
 * sends token, mobile, page size and mCurrentPage. The shared getIssueOnNext callback either
 * replaces the list or appends to it, depending on whether a refresh is running or isback is set.
 * onResume, pull-to-refresh and a SendNewerSayEvent from RxBus all restart at page 1; load-more
 * continues from the current page.
 */
package com.jalberen.marriage.activity.user;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.user.UserIssueAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.event.SendNewerSayEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 用户管理--发布
 */
public class IssueActivity extends BaseActivity implements OnItemClickListener, MineActionTopBar.OnTopbarActionClickListener,SuperSwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_issue)
    RecyclerView rvIssue;
    @Bind(R.id.srl_issue)
    SuperSwipeRefreshLayout srlIssue;
    /**
     * The adapter is given this list, so it starts out as the adapter's data.
     */
    private List<EssenceBean> ownerNewerSayBeens = new ArrayList<>();
    private UserIssueAdapter userIssueAdapter;
    /**
     * The page number sent as "page" starts at 1. It advances only when a full page arrives and is
     * reset to 1 by refresh and onResume.
     */
    private int mCurrentPage = 1;
    private View notLoadingView, emptyView;
    private Button mBtnEmpty;
    private ArrayList<String> photoList = new ArrayList<>();
    private Subscription rxSubscriptionSend;
    /**
     * Set true by onResume so the next response replaces the list; set false by load-more so
     * responses append.
     */
    private boolean isback;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    private SubscriberOnNextListener getIssueOnNext;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_issue;
    }

    @Override
    public void initView() {
        // This must run before any fetch, because it creates the callback that getOrderList passes
        // to every request.
        onNetBack();
        title.hiddenBottomLine();
        title.setOnTopBarActionListener(this);
        srlIssue.setOnRefreshListener(this);
        // The value is ARGB, so 0xffffffff is opaque white.
        srlIssue.setHeaderViewBackgroundColor(0xffffffff);//设置下拉刷新背景颜色
        srlIssue.setTargetScrollWithLayout(true);
        userIssueAdapter = new UserIssueAdapter(ownerNewerSayBeens);
        userIssueAdapter.openLoadAnimation();
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvIssue.setLayoutManager(staggeredGridLayoutManager);
        // Gap strategy 0 is GAP_HANDLING_NONE, so the layout manager never shuffles items to close
        // column gaps on its own.
        staggeredGridLayoutManager.setGapStrategy(0);//解决底部空白
        rvIssue.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Because gap handling is off, span assignments are recalculated whenever the
                // scroll state changes, letting items move to the other column.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        userIssueAdapter.setOnLoadMoreListener(this);//滚动监听
        // Load-more is enabled with the page size, so the adapter requests another page only when
        // the last load was a full one.
        userIssueAdapter.openLoadMore(Constants.PAGE_SIZE);//页面大小

        // 点击事件（可拓展）
        rvIssue.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam intentParam1 = new IntentParam();
                intentParam1.putExtra("url", ((EssenceBean) userIssueAdapter.getItem(position)).getContentUrl());//URL
                intentParam1.putExtra("bizId", ((EssenceBean) userIssueAdapter.getItem(position)).getCoupleTalkId()+"");//BIZID
                intentParam1.putExtra("memberId", ((EssenceBean) userIssueAdapter.getItem(position)).getMemberId()+"");//MEMBERID
                intentParam1.putExtra("content", ((EssenceBean) userIssueAdapter.getItem(position)).getSummary()+"");//CONTENT
                intentParam1.putExtra("cover", ((EssenceBean) userIssueAdapter.getItem(position)).getFrontCover()+"");//COVER
                intentParam1.putExtra("title", ((EssenceBean) userIssueAdapter.getItem(position)).getTitle()+"");//TITLE
                intentParam1.putExtra("type","86");//TYPE
                IntentUtil.launch(IssueActivity.this,intentParam1, WebviewNewsDetailActivity.class);
            }
        });
        rvIssue.setAdapter(userIssueAdapter);

        // A post published elsewhere arrives as a SendNewerSayEvent. onResume is then called
        // directly to reload page 1 in replace mode. The error action does nothing.
        rxSubscriptionSend = RxBus.getDefault().toObservable(SendNewerSayEvent.class)
                .subscribe(new Action1<SendNewerSayEvent>() {
                    @Override
                    public void call(SendNewerSayEvent sendEvent) {//发布成功后,更新我的发布数据
                        onResume();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }




    @Override
    public void clickBack() {
        super.clickBack();
    }

    private void onNetBack() {
        getIssueOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {
            @Override
            public void onNext(List<EssenceBean> ownerNewerSayBeanList) {
                // Replace mode, used for a pull refresh or after onResume, clears the data and
                // footer, re-enables load-more and stops the spinner before the new items are
                // added.
                if (srlIssue.isRefreshing() || isback)
                {
                    userIssueAdapter.setNewData(new ArrayList<EssenceBean>());
                    userIssueAdapter.removeAllFooterView();//清除追加白布
                    userIssueAdapter.openLoadMore(Constants.PAGE_SIZE);//页面大小
                    srlIssue.setRefreshing(false);
                }
                // For example, with a PAGE_SIZE of 10, a response of 7 items is appended, loading
                // ends and the "no more" footer is shown. A response of 10 items is appended and
                // the page moves from 1 to 2.
                if (ownerNewerSayBeanList.size() < Constants.PAGE_SIZE)// 加载不满一页，允许追加开天窗
                {
                    userIssueAdapter.addData(ownerNewerSayBeanList);
                    userIssueAdapter.loadComplete();
                    // The footer view is inflated once and reused across loads.
                    if (null == notLoadingView) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvIssue.getParent(), false);
                    }
                    userIssueAdapter.addFooterView(notLoadingView);
                } else//加载条数大于或满页
                {
                    userIssueAdapter.addData(ownerNewerSayBeanList);
                    mCurrentPage++;
                }
                // The empty view is created and set on the adapter only once. Its button starts
                // photo picking with photoList, the way into publishing a first post.
                if (null == emptyView)
                {
                    emptyView = getLayoutInflater().inflate(R.layout.layout_empty_for_issue, (ViewGroup) rvIssue.getParent(), false);
                    mBtnEmpty = (Button) emptyView.findViewById(R.id.btn_empty_go);
                    mBtnEmpty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPickUtils.startPick(IssueActivity.this, photoList);
                        }
                    });
                    userIssueAdapter.setEmptyView(emptyView);//加载空布局
                }
            }
        };
    }


    /**
     * Load-more keeps mCurrentPage and clears isback, so the response is appended rather than
     * replacing the list.
     */
    @Override
    public void onLoadMoreRequested() {
        isback = false;
        getOrderList();
    }

    @Override
    public void initData() {

    }


    public void getOrderList() {

        // The page size and page number are sent as strings under "rows" and "page". The token and
        // mobile come from GlobalVar at call time.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());//手机号码
        map.put("rows", Constants.PAGE_SIZE+"");//加载条数
        map.put("page", mCurrentPage+"");//页码
        HttpMethods.getInstance().getOwnerNewerSayData(new ProgressSubscriber<List<EssenceBean>>( getIssueOnNext, IssueActivity.this), map);
    }


    @Override
    public void onItemClick(int position) {
        // Shows the clicked index in a toast; the grid's own taps are handled by the touch
        // listener set in initView.
        Toast.makeText(IssueActivity.this, "点击了第" + position + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // After a 1500 ms delay, the page is reset, the adapter's data cleared and page 1
        // requested. The spinner is still showing then, so the callback takes the replace path.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = 1;
                userIssueAdapter.getData().clear();
                userIssueAdapter.notifyDataSetChanged();
                getOrderList();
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
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including the first, so the list is always
        // reloaded from page 1 in replace mode.
        isback = true;
        mCurrentPage = 1;
        getOrderList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops RxBus events from calling onResume on a destroyed activity.
        if (rxSubscriptionSend != null && !rxSubscriptionSend.isUnsubscribed()) {
            rxSubscriptionSend.unsubscribe();
        }
    }
}
