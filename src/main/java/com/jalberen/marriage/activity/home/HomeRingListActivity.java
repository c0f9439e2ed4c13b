/*
 * Shows the ring and wedding goods home list with pull-to-refresh. initView sets up the list and
 * refresh gesture, and initData registers the response listener before getRingData sends the
 * token-only request through HttpMethods. Each non-null response replaces dressWeddingBean and
 * rebuilds the adapter with a header (banner carousel plus a two-column category grid) and a
 * footer. The banner, goods and category click handlers all index into dressWeddingBean, so they
 * rely on a completed load. onResume and onPause start and stop the banner only once a header
 * exists.
 */
package com.jalberen.marriage.activity.home;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.ring.NestedDiamondActivity;
import com.jalberen.marriage.activity.ring.WeddingRingListActivity;
import com.jalberen.marriage.activity.web.WebviewBannerActivity;
import com.jalberen.marriage.activity.web.WebviewBannerEventActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.ring.RingAdapter;
import com.jalberen.marriage.adapter.ring.RingCategoryAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.DividerGridItemDecoration;
import com.jalberen.marriage.viewholder.NetworkImageHolderView2;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Banner taps arrive through ConvenientBanner's OnItemClickListener; the refresh interface lets
 * onRefresh reload the data.
 */
public class HomeRingListActivity extends BaseActivity implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key under which a category item is passed as a Serializable to the category pages.
     */
    public static String CATEGORY_BEAN = "CATEGORY_BEAN";

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Assigned by getHeaderView on every load and null before the first response, hence the null
     * checks in onResume and onPause.
     */
    ConvenientBanner convenientBanner1;
    /**
     * Set in initData before getRingData runs; getRingData hands it to ProgressSubscriber, so
     * requesting earlier would pass null.
     */
    private SubscriberOnNextListener getRingDataOnNext;
    RingAdapter ringAdapter;
    /**
     * Latest response; goods, banner and category clicks read their items from its lists by
     * position.
     */
    private DressWeddingBean dressWeddingBean;
    /**
     * Kept so each reload can remove the previous listener first; otherwise listeners would pile
     * up and one tap would launch the detail page once per load.
     */
    private RecyclerView.OnItemTouchListener ringItemTouchListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ring_list;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        // Vertical list for the goods; the category grid inside the header has its own layout
        // manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(HomeRingListActivity.this));
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1500 ms after the pull, posted on a Handler for the current
                // thread, and then goes through the activity's onRefresh to getRingData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeRingListActivity.this.onRefresh();
                    }
                }, 1500);
            }

            // Pull distance and enable changes are ignored.
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    @Override
    public void initData() {
        getRingDataOnNext = new SubscriberOnNextListener<DressWeddingBean>() {
            @Override
            public void onNext(DressWeddingBean dressBeans) {
                // Stops the spinner for every response, null or not, after a pull or the first
                // load.
                if (swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                }
                // A null response keeps the previous data and adapter on screen.
                if (dressBeans != null){
                    dressWeddingBean = dressBeans;
                    // dressWeddingBean must be assigned before getHeaderView, which builds the
                    // banner and grid from it.
                    ringAdapter = new RingAdapter(dressBeans.getBestPacket());
                    ringAdapter.addHeaderView(getHeaderView());
                    ringAdapter.openLoadAnimation();
                    if (ringItemTouchListener != null) {
                        recyclerView.removeOnItemTouchListener(ringItemTouchListener);
                    }
                    // Extras are built with "" + value, so a null field is sent as the text
                    // "null".
                    recyclerView.addOnItemTouchListener(ringItemTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            DressWeddingBean.BestPacketBean bestPacketBean = dressWeddingBean.getBestPacket().get(position);

                            IntentParam i = new IntentParam();
                            i.putExtra("url", bestPacketBean.getUrl());
                            i.putExtra("bizId", "" + bestPacketBean.getBizId());
                            i.putExtra("name", "" + bestPacketBean.getNodeName());
                            i.putExtra("price", "" + bestPacketBean.getPrice());
                            i.putExtra("goodsImg", "" + bestPacketBean.getImage());
                            IntentUtil.launch(HomeRingListActivity.this, i, WebviewGoodsDetailActivity.class);
                        }
                    });

                    // Inflated against the list's parent only for layout params; false keeps it
                    // unattached so the adapter can own it.
                    View notLoadingView = HomeRingListActivity.this.getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    ringAdapter.addFooterView(notLoadingView);
                    // The adapter is set last, after header, footer and touch listener are in
                    // place.
                    recyclerView.setAdapter(ringAdapter);
                }
            }
        };
        getRingData();
    }

    /**
     * 开始轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (convenientBanner1 != null){
            // Pages turn every 5000 ms while the screen is resumed.
            convenientBanner1.startTurning(5000);
        }
    }

    /**
     * 停止轮播
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner1 != null){
            convenientBanner1.stopTurning();
        }
    }

    /**
     * Routes a banner tap by bizType and link; a banner with an empty link does nothing.
     */
    @Override
    public void onItemClick(int position) {
        DressWeddingBean.BannerBean bannerBean = dressWeddingBean.getBanner().get(position);
        if (!TextUtil.isEmpty(bannerBean.getLink())) {
            // bizType 257 opens the event page with bizId and link.
            if (bannerBean.getBizType() == 257){
                IntentParam i = new IntentParam();
                i.putExtra("bizId", "" + bannerBean.getBizId());
                i.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(this, i, WebviewBannerEventActivity.class);
            }else {
                if (bannerBean.getLink().contains("goods")) {
                    IntentParam i = new IntentParam();
                    String id = bannerBean.getLink().substring(bannerBean.getLink().lastIndexOf("/") + 1).replace(".html", "");
                    i.putExtra("bizId", "" + id);
                    i.putExtra("url", "" + bannerBean.getLink());
                    IntentUtil.launch(this, i, WebviewGoodsDetailActivity.class);
                } else if (bannerBean.getLink().contains("http:") || bannerBean.getLink().contains("https:")) {
                    WebviewBannerActivity.launch(this, bannerBean.getLink(), bannerBean.getParentId(), bannerBean.getNodeId());
                }
            }
        }
    }

    /**
     * Builds the list header from dressWeddingBean, so it may only run after a response has been
     * stored.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.rv_item_ring_head_view, null);
        // Full width, height wrapping its content.
        view.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        convenientBanner1 = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // Banner pages come from the response's banner list, with a right-aligned indicator and
        // taps routed to onItemClick.
        convenientBanner1.setPages(new CBViewHolderCreator<NetworkImageHolderView2>() {
            @Override
            public NetworkImageHolderView2 createHolder() {
                return new NetworkImageHolderView2();
            }
        }, dressWeddingBean.getBanner())
                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
        // A single banner turns looping off; a null list leaves the banner's default looping
        // unchanged.
        if (dressWeddingBean.getBanner() != null && dressWeddingBean.getBanner().size() == 1){
            convenientBanner1.setCanLoop(false);
        }

        // This local grid shadows the recyclerView field and only holds the category items.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(HomeRingListActivity.this, 2));
        // The same ui_15_dip pixel offset is used for both spacing values of the divider.
        int paddingLine = getResources().getDimensionPixelOffset(R.dimen.ui_15_dip);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(HomeRingListActivity.this, paddingLine, paddingLine));
        RingCategoryAdapter ringCategoryAdapter = new RingCategoryAdapter(dressWeddingBean.getCategory());
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam i = new IntentParam();
                i.putExtra(CATEGORY_BEAN, (Serializable) dressWeddingBean.getCategory().get(position));
                // Category bizId 23 opens NestedDiamondActivity, all others
                // WeddingRingListActivity; both receive the item under CATEGORY_BEAN.
                if (dressWeddingBean.getCategory().get(position).getBizId() == 23){
                    IntentUtil.launch(HomeRingListActivity.this, i, NestedDiamondActivity.class);
                }else {
                    IntentUtil.launch(HomeRingListActivity.this, i, WeddingRingListActivity.class);
                }
            }
        });
        recyclerView.setAdapter(ringCategoryAdapter);
        return view;
    }

    /**
     * 获取婚品数据
     */
    public void getRingData() {
        // Offline, it shows a toast and stops the spinner without sending a request, so the
        // current list stays.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The stored token is the only request parameter.
            map.put("token", GlobalVar.getToken());
            HttpMethods.getInstance().getRingWedding(new ProgressSubscriber<DressWeddingBean>(getRingDataOnNext, this), map);
        }
    }

    /**
     * Reached from the delayed swipe callback; each call sends a new request.
     */
    @Override
    public void onRefresh() {
        getRingData();
    }
}
