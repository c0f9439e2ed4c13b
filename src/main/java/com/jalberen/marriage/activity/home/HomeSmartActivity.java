/*
 * Shows a smart-home page whose header holds a banner carousel, a horizontal strip of videos and a
 * two-column category grid, above a vertical list of best-packet items, all filled from one
 * network response. initView builds the header and its adapters first, installs the response
 * callback with onNetBack, and only then requests data with getHeadData, so both the callback and
 * the adapters exist before any response arrives. Each non-empty part of a response replaces its
 * list field and is handed to the matching adapter, and the click handlers read those same fields
 * by position to open a goods detail page, a category list or a banner target. Pull-to-refresh
 * repeats the request after a delay, and banner auto-scrolling follows the activity's resume and
 * pause.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.jalberen.marriage.adapter.HomeSmartAdapter;
import com.jalberen.marriage.adapter.SmartHomeApplianceAdapter;
import com.jalberen.marriage.adapter.SmartHomeTypeAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.SmartHomeBean;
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
import java.util.Map;

/**
 * Acts as the banner carousel's click listener; onItemClick receives the index of the tapped
 * banner page.
 */
public class HomeSmartActivity extends BaseActivity implements OnItemClickListener{
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    HomeSmartAdapter smartAdapter;
    private SmartHomeTypeAdapter typeAdapter;
    private SmartHomeApplianceAdapter applianceAdapter;
    /**
     * Backs the video strip; each non-empty response replaces it, so the strip's click handler
     * reads the list the adapter is showing.
     */
    private List<SmartHomeBean.VideosBean> videoBeanList = new ArrayList<>();
    private List<SmartHomeBean.BestPacketBean> bestBeanList = new ArrayList<>();
    private List<SmartHomeBean.CategoryBean> categoryBeanList = new ArrayList<>();
    /**
     * Response callback built by onNetBack; it must be set before getHeadData runs, because
     * ProgressSubscriber is created with whatever value this field holds at that moment.
     */
    private SubscriberOnNextListener getHeadDataOnNext;
    /**
     * Found inside the header view, so it stays null until getHeaderView runs; that is why
     * onResume and onPause check it.
     */
    ConvenientBanner convenientBanner1;
    /**
     * Last response, kept so onItemClick can map a banner page index back to that banner's link
     * data.
     */
    private SmartHomeBean smartHomeBean;
    /**
     * Taken from the "bizId" extra, -1 when that extra is absent, and later passed on as
     * firstCategoryId when a category is opened.
     */
    private int firstCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_home;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.isHideLine(false);
        Intent intent = getIntent();
        if(intent != null){
            firstCategoryId = intent.getIntExtra("bizId",-1);
        }
        title.setOnTopBarActionListener(this);
        title.isHideLine(false);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Waits 1500 ms before reloading; the spinner keeps showing until onNext or the
                // offline branch of getHeadData turns it off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHeadData();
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
        recyclerView.setLayoutManager(new LinearLayoutManager(HomeSmartActivity.this));
        // The list adapter starts on the empty bestBeanList; getHeaderView must run here because
        // it also creates typeAdapter, applianceAdapter and the carousel that onNext fills later.
        smartAdapter = new HomeSmartAdapter(bestBeanList);
        smartAdapter.addHeaderView(getHeaderView());
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads the touched item from bestBeanList, the list last given to smartAdapter;
                // numeric values are turned into strings with +"" so every extra is a String.
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", bestBeanList.get(position).getUrl());
                intentParam.putExtra("bizId", bestBeanList.get(position).getBizId()+"");
                intentParam.putExtra("name", bestBeanList.get(position).getNodeName()+"");
                intentParam.putExtra("price", bestBeanList.get(position).getPrice()+"");
                intentParam.putExtra("goodsImg", bestBeanList.get(position).getImage()+"");
                IntentUtil.launch(HomeSmartActivity.this, intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerView.setAdapter(smartAdapter);
        // Installs the callback before the first request; swapping these two calls would hand a
        // null listener to ProgressSubscriber.
        onNetBack();
        getHeadData();
    }
    @Override
    public void initData() {

    }
    private void getHeadData() {
        // Offline: shows a toast and stops any refresh spinner instead of sending a request, and
        // leaves whatever is on screen untouched.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(HomeSmartActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
        } else {
            // The request carries only the login token.
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            HttpMethods.getInstance().getHomeSmartHomeWedding(new ProgressSubscriber(getHeadDataOnNext, HomeSmartActivity.this), map);
        }

    }

    private void onNetBack() {
        getHeadDataOnNext = new SubscriberOnNextListener<SmartHomeBean>() {
            @Override
            public void onNext(SmartHomeBean headBean) {
                // Ends a pull-to-refresh if one started this request.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                smartHomeBean = headBean;
                // Each section is updated only when its part of the response is non-empty, so an
                // empty part leaves the earlier content on screen.
                if (headBean.getBanner().size() > 0) {
                    ArrayList<String> images = new ArrayList<>();
                    String image;
                    for (int i = 0; i < headBean.getBanner().size(); i++) {
                        // Each banner image path is turned into a full URL in the slider bucket
                        // with the "view11" argument before it reaches the carousel.
                        image = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11",headBean.getBanner().get(i).getImage());
                        images.add(image);
                    }
                    setBanner(images);
                }
                if (headBean.getVideos().size() > 0) {
                    // The field is reassigned as well as passed to setNewData, so the click
                    // handler reads the list that is now displayed.
                    videoBeanList = headBean.getVideos();
                    typeAdapter.setNewData(videoBeanList);
                }
                if (headBean.getCategory().size() > 0) {
                    categoryBeanList = headBean.getCategory();
                    applianceAdapter.setNewData(categoryBeanList);

                }
                if (headBean.getBestPacket().size() > 0) {
                    bestBeanList = headBean.getBestPacket();
                    smartAdapter.setNewData(bestBeanList);
                }


            }

        };
    }


    /**
     * Rebuilds the carousel pages from the image URLs, each shown by a NetworkImageHolderView,
     * with a right-aligned indicator built from two drawables and this activity as the click
     * listener.
     */
    private void setBanner(ArrayList images) {

        convenientBanner1.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, images).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
        // With exactly one image, looping is turned off; with two or more, the carousel keeps its
        // default looping.
        if (images != null && images.size() == 1) {
            convenientBanner1.setCanLoop(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner1 != null) {
            // Turns pages automatically every 5000 ms while the activity is in the foreground;
            // onPause stops it.
            convenientBanner1.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner1 != null) {
            convenientBanner1.stopTurning();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position matches the order of smartHomeBean.getBanner(), the same order setBanner
        // used to build the image list.
        SmartHomeBean.BannerBean bannerBean = smartHomeBean.getBanner().get(position);
        // A banner without a link does nothing. Otherwise the first matching rule wins: bizType
        // 257 opens the event page, a link containing "goods" opens the goods detail page, and any
        // other http or https link opens the general banner page.
        if(!TextUtil.isEmpty(bannerBean.getLink())){
            if(bannerBean.getBizType() == 257){
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", bannerBean.getBizId()+"");
                intentParam.putExtra("url", bannerBean.getLink()+"");
                IntentUtil.launch(this, intentParam, WebviewBannerEventActivity.class);
            }else if(bannerBean.getLink().contains("goods")){
                IntentParam intentParam = new IntentParam();
                // The goods id is the last path segment without ".html". For a link ending in
                // "/goods/123.html", the text after the last "/" is "123.html" and the id becomes
                // "123".
                String id = bannerBean.getLink().substring(bannerBean.getLink().lastIndexOf("/") + 1).replace(".html","");
                intentParam.putExtra("bizId", id+"");
                intentParam.putExtra("url", bannerBean.getLink());
                IntentUtil.launch(this, intentParam, WebviewGoodsDetailActivity.class);
            }else if(bannerBean.getLink().contains("http:") || bannerBean.getLink().contains("https:")){
                WebviewBannerActivity.launch(this, bannerBean.getLink(),bannerBean.getParentId(),bannerBean.getNodeId());
            }
        }
    }

    private View getHeaderView() {

        // Inflated without a parent, so it is given explicit layout params: full width, with a
        // height that wraps its content.
        View view = getLayoutInflater().inflate(R.layout.rv_item_smart_home_head_view, null);
        view.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        RecyclerView typeRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_type);
        RecyclerView applianceRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_home_appliance);
        // Kept in a field so setBanner, onResume and onPause can reach the carousel later.
        convenientBanner1 = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        LinearLayoutManager mTypeLayoutManager = new LinearLayoutManager(this);
        // Videos scroll horizontally in a single row.
        mTypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerView.setLayoutManager(mTypeLayoutManager);
        typeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts on the empty videoBeanList; onNext swaps in the real data.
        typeAdapter = new SmartHomeTypeAdapter(videoBeanList);

        typeRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                // A video opens the goods detail page with its goodsId as bizId and empty price
                // and image extras.
                intentParam.putExtra("url", videoBeanList.get(position).getUrl());
                intentParam.putExtra("bizId", videoBeanList.get(position).getGoodsId()+"");
                intentParam.putExtra("name", videoBeanList.get(position).getNodeName());
                intentParam.putExtra("price", "");
                intentParam.putExtra("goodsImg", "");
                IntentUtil.launch(HomeSmartActivity.this, intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        typeRecyclerView.setAdapter(typeAdapter);
        // Categories are laid out in two vertical staggered columns.
        applianceRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        applianceAdapter = new SmartHomeApplianceAdapter(categoryBeanList);

        applianceRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                // Opens the category list with this activity's incoming id as the first category
                // level and the tapped category's bizId as the second.
                intentParam.putExtra("title", categoryBeanList.get(position).getNodeName());
                intentParam.putExtra("firstCategoryId",firstCategoryId);
                intentParam.putExtra("secondCategoryId", categoryBeanList.get(position).getBizId());
                IntentUtil.launch(HomeSmartActivity.this, intentParam, WeddingDressListActivity.class);
            }
        });
        applianceRecyclerView.setAdapter(applianceAdapter);
        return view;
    }
}
