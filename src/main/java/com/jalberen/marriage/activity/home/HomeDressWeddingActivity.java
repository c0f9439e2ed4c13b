/*
 * Shows the wedding dress package screen: a banner carousel, a horizontal category strip and a
 * two-column recommendation grid, all held in the header of a vertical list. Data comes from one
 * network call that sends the user's token and mobile; the response goes to getDressDataOnNext,
 * which replaces the category and recommendation lists, pushes them into their adapters and
 * rebuilds the banner. The order matters: onBackNext must create the listener before getDressData
 * passes it on, and getHeaderView must create dressingKindAdapter, dressAdapter and the banner
 * before a response arrives. Pull-to-refresh clears both adapters and fetches again after a delay.
 * Banner and category taps open web or list screens.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.dress.WeddingDressListActivity;
import com.jalberen.marriage.activity.web.WebviewBannerActivity;
import com.jalberen.marriage.activity.web.WebviewBannerEventActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.dress.DressRecommendAdapter;
import com.jalberen.marriage.adapter.dress.DressingKindAdapter;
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
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.viewholder.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 婚纱礼服禮包列表界面
 */
public class HomeDressWeddingActivity extends BaseActivity implements OnItemClickListener, SuperSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_dress_wedding)
    RecyclerView rvDressWedding;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    private DressWeddingBean dressWeddingBean;
    private DressingKindAdapter dressingKindAdapter;
    /**
     * Starts as an empty list so DressingKindAdapter has data to hold before the first response
     * replaces it.
     */
    private List<DressWeddingBean.CategoryBean> categorys = new ArrayList<>();
    DressRecommendAdapter dressAdapter;
    private SubscriberOnNextListener getDressDataOnNext;
    List<DressWeddingBean.BestPacketBean> bestPacketBeanList;
    ConvenientBanner convenientBanner1;
    /**
     * Category id from the launching intent, forwarded to the dress list screen as
     * firstCategoryId.
     */
    private int firstCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress_wedding;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without a "bizId" extra this stays at -1, and that -1 is what the category clicks
            // then forward.
            firstCategoryId = intent.getIntExtra("bizId", -1);
        }

        // Must run before getDressData, or a null listener would be handed to the
        // ProgressSubscriber.
        onBackNext();
        getDressData();
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        rvDressWedding.setLayoutManager(new LinearLayoutManager(this));
        // The main list uses bestPacketBeanLists; the visible banner, categories and grid all live
        // in the header added next.
        dressAdapter1 = new DressRecommendAdapter(bestPacketBeanLists);
        dressAdapter1.addHeaderView(getHeaderView());
        rvDressWedding.setAdapter(dressAdapter1);
        swipeLayout.setOnRefreshListener(this);
        // ARGB value, opaque white.
        swipeLayout.setHeaderViewBackgroundColor(0xFFFFFFFF);
        swipeLayout.setTargetScrollWithLayout(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(int position) {
        // position is the banner page index, which matches getBanner() because setDressData builds
        // the image list in the same order.
        DressWeddingBean.BannerBean b = dressWeddingBean.getBanner().get(position);
        if (!TextUtil.isEmpty(b.getLink())) {
            // 257: event banner
            if (b.getBizType() == 257) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", "" + b.getBizId());
                intentParam.putExtra("url", "" + b.getLink());
                IntentUtil.launch(this, intentParam, WebviewBannerEventActivity.class);
            } else if (b.getLink().contains("goods")) {
                IntentParam intentParam = new IntentParam();
                // Example: for a link ending in "/goods/123.html", the text after the last "/" is
                // "123.html" and removing ".html" leaves the id "123".
                int index = b.getLink().lastIndexOf("/");
                String id = b.getLink().substring(index + 1).replace(".html", "");
                intentParam.putExtra("bizId", "" + id);
                intentParam.putExtra("url", "" + b.getLink());
                IntentUtil.launch(this, intentParam, WebviewGoodsDetailActivity.class);
            } else if (b.getLink().contains("http:") || b.getLink().contains("https:")) {
                WebviewBannerActivity.launch(this, b.getLink(), b.getParentId(), b.getNodeId());
            }
        }
    }


    /**
     * Builds the list header and creates the category and recommendation adapters that the
     * response listener later fills.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.rv_item_dresswedding_head_view_new, null);
        RecyclerView rvDressWeddingKindDownNew = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView rvDressWeddingIn = (RecyclerView) view.findViewById(R.id.rv_dresswedding_in);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Match the list width and wrap the content height so the header lays out as a full-width
        // row.
        view.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        rvDressWeddingKindDownNew.setLayoutManager(mLayoutManager);
        getDressData();
        dressingKindAdapter = new DressingKindAdapter(categorys);
        // i is read against the categorys field at tap time, so after a response replaces the
        // list, taps use the new entries.
        rvDressWeddingKindDownNew.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("title", categorys.get(i).getNodeName());
                intentParam.putExtra("firstCategoryId", firstCategoryId);
                intentParam.putExtra("secondCategoryId", categorys.get(i).getBizId());
                IntentUtil.launch(HomeDressWeddingActivity.this, intentParam, WeddingDressListActivity.class);
            }
        });
        rvDressWeddingKindDownNew.setAdapter(dressingKindAdapter);

        // Two columns that grow vertically, with items allowed to have different heights.
        rvDressWeddingIn.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        dressAdapter = new DressRecommendAdapter(bestPacketBeanList);
        rvDressWeddingIn.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                // Each value is joined with "" so numbers such as the id and price are passed as
                // strings.
                intentParam.putExtra("url", "" + dressAdapter.getItem(i).getUrl());
                intentParam.putExtra("bizId", "" + dressAdapter.getItem(i).getBizId());
                intentParam.putExtra("name", "" + (dressAdapter.getItem(i).getNodeName()));
                intentParam.putExtra("price", "" + (dressAdapter.getItem(i).getPrice()));
                intentParam.putExtra("goodsImg", "" + (dressAdapter.getItem(i).getImage()));
                IntentUtil.launch(HomeDressWeddingActivity.this, intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        rvDressWeddingIn.setAdapter(dressAdapter);
        // Kept in a field so setBanner can fill it and onResume and onPause can start and stop it.
        convenientBanner1 = (ConvenientBanner) view.findViewById(R.id.dressweddiong_convenientBanner);

        return view;
    }

    /**
     * Only rebuilds the banner when the response has at least one entry; with an empty list the
     * old pages stay.
     */
    void setDressData() {
        if (dressWeddingBean.getBanner().size() > 0) {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < dressWeddingBean.getBanner().size(); i++) {
                // Each banner image name becomes a full URL in the slider bucket, using the
                // "view11" argument as given.
                String bannerUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", dressWeddingBean.getBanner().get(i).getImage());
                images.add(bannerUrl);
            }
            setBanner(images);
        }
    }


    /**
     * Each URL gets its own NetworkImageHolderView page. The two indicator drawables mark normal
     * and selected pages, and taps go to onItemClick.
     */
    private void setBanner(ArrayList images) {
        convenientBanner1.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, images)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
        // With a single image, looping is turned off so the carousel does not cycle one page.
        if (images != null && images.size() == 1) {
            convenientBanner1.setCanLoop(false);
        }
    }

    /**
     * 开始轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner1 != null) {
            // Moves to the next page every 5000 ms, which is 5 seconds.
            convenientBanner1.startTurning(5000);
        }
    }

    /**
     * 停止轮播
     */
    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner1 != null) {
            convenientBanner1.stopTurning();
        }
    }

    List<DressWeddingBean.BestPacketBean> bestPacketBeanLists = new ArrayList<>();
    DressRecommendAdapter dressAdapter1;

    /**
     * With no network it shows a toast and stops any refresh spinner so the pull does not hang.
     * Otherwise it sends token and mobile, and the response arrives at getDressDataOnNext.
     */
    public void getDressData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(HomeDressWeddingActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().getdressWedding(new ProgressSubscriber(getDressDataOnNext, HomeDressWeddingActivity.this), map);
        }
    }


    private void onBackNext() {
        // The response replaces the shared fields first, so the click listeners that read
        // categorys, dressAdapter and dressWeddingBean see the new data.
        getDressDataOnNext = new SubscriberOnNextListener<DressWeddingBean>() {
            @Override
            public void onNext(DressWeddingBean dressWeddingBean1) {
                dressWeddingBean = dressWeddingBean1;
                bestPacketBeanList = dressWeddingBean1.getBestPacket();
                categorys = dressWeddingBean1.getCategory();
                dressingKindAdapter.setNewData(categorys);
                dressAdapter.setNewData(bestPacketBeanList);
                setDressData();
                // When the response follows a pull-to-refresh, the spinner is stopped here.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    dressWeddingBean = dressWeddingBean1;
                    bestPacketBeanList = dressWeddingBean1.getBestPacket();
                    categorys = dressWeddingBean1.getCategory();
                    dressingKindAdapter.setNewData(categorys);
                    dressAdapter.setNewData(bestPacketBeanList);
                    setDressData();
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        // The Handler posts to the looper of the thread that calls onRefresh. After 1500 ms both
        // adapters' lists are emptied before the new request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dressingKindAdapter.getData().clear();
                dressAdapter.getData().clear();
                getDressData();
            }
        }, 1500);
    }

    /**
     * Pull distance is not used.
     */
    @Override
    public void onPullDistance(int distance) {

    }

    /**
     * Changes to pull enabling are not used.
     */
    @Override
    public void onPullEnable(boolean enable) {

    }
}
