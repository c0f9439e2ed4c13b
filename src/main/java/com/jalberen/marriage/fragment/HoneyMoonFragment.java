/*
 * Shows the honeymoon page: a list of best packages whose header holds a banner carousel and a
 * horizontal category strip, all filled by one request. setupViews reads firstCategoryId, builds
 * the views and adapters, creates the response listener and then sends the request. That order
 * matters because the request passes the listener object to its subscriber, and the header must
 * exist before the banner is filled. Pull-to-refresh waits 1.5 seconds and then repeats the same
 * request. Taps on banners, categories and packages each open a different screen using data from
 * the last response.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.home.HomeHotelWeddingActivity;
import com.jalberen.marriage.activity.web.WebviewBannerActivity;
import com.jalberen.marriage.activity.web.WebviewBannerEventActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.HomeHoneyMoonAdapter;
import com.jalberen.marriage.adapter.TravelWeddingTypeAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.TravelWeddingBean;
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
 * 蜜月
 */

public class HoneyMoonFragment extends BaseFragment implements OnItemClickListener {
    @Bind(R.id.recyclerView_case)
    RecyclerView recyclerViewCase;
    @Bind(R.id.swipeLayout_case)
    SuperSwipeRefreshLayout swipeLayoutCase;
    /**
     * Read once from the fragment arguments and passed unchanged as bizId whenever a category is
     * opened.
     */
    private int firstCategoryId;
    private SubscriberOnNextListener getHeadDataOnNext;// 蜜月头部回调
    HomeHoneyMoonAdapter caseAdapter;
    ConvenientBanner convenientBanner1;
    private TravelWeddingTypeAdapter typeAdapter;
    /**
     * Category list shared by the strip adapter and its click handler. onNext replaces this
     * reference only when the reply has categories.
     */
    private List<TravelWeddingBean.CategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Package list shared by the main adapter and the row click handler, replaced the same way as
     * the categories.
     */
    private List<TravelWeddingBean.BestPacketBean> bestPacketBeen = new ArrayList<>();
    /**
     * Last response received. onItemClick reads its banner list, so banner taps depend on a reply
     * having arrived.
     */
    private TravelWeddingBean travelWeddingBean;
    /**
     * Runs the delayed refresh. Its pending callbacks are cleared in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected int setContentView() {
        return R.layout.fragment_honey_moon;
    }

    @Override
    public void setupViews(View view) {
        // getArguments must be non-null here; a missing key gives 0.
        firstCategoryId = getArguments().getInt("firstCategoryId");
        initView();// 初始化视图
        onNetBack();// 网络回调
        getHeadData();// 获取头部数据
    }

    /**
     * 获取头部数据
     */
    private void getHeadData() {
        // Offline, a toast is shown and any running spinner is stopped, so the pull gesture does
        // not leave it showing.
        if (!AppUtil.isConnNet()) {// 检查网络状态
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            if (swipeLayoutCase.isRefreshing()) {
                swipeLayoutCase.setRefreshing(false);
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());// token
            // ProgressSubscriber receives the listener that onNetBack created, so onNetBack must
            // run before this call.
            HttpMethods.getInstance().getHomeHoneyMoonData(new ProgressSubscriber<TravelWeddingBean>(getHeadDataOnNext,
                    getActivity()), map);
        }
    }

    /**
     * 网络请求回调
     */
    private void onNetBack() {
        getHeadDataOnNext = new SubscriberOnNextListener<TravelWeddingBean>() {
            @Override
            public void onNext(TravelWeddingBean headBean) {
                // The spinner is stopped before any data is applied, for both first-load and
                // refresh replies.
                if (swipeLayoutCase.isRefreshing()) {
                    swipeLayoutCase.setRefreshing(false);
                }
                travelWeddingBean = headBean;
                // Each section is updated only when its list is non-empty, so an empty banner,
                // category or package list leaves the earlier contents on screen.
                if (headBean.getBanner().size() > 0) {
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < headBean.getBanner().size(); i++) {
                        // Each image name becomes a full URL in the slider bucket. The list keeps
                        // banner order, so a page index in onItemClick matches its banner entry.
                        String bannerUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", headBean.getBanner().get(i).getImage());
                        images.add(bannerUrl);
                    }
                    setBanner(images);
                }
                if (headBean.getCategory().size() > 0) {
                    // Replacing the reference as well keeps the click handler, which reads
                    // categoryBeans, in step with what the adapter shows.
                    categoryBeans = headBean.getCategory();
                    typeAdapter.setNewData(categoryBeans);
                }

                if (headBean.getBestPacket().size() > 0) {
                    bestPacketBeen = headBean.getBestPacket();
                    caseAdapter.setNewData(bestPacketBeen);
                }

            }
        };

    }

    /**
     * 设置banner图片
     */
    private void setBanner(ArrayList images) {
        // setPages takes the holder factory and the URL list. The chained calls set the two
        // indicator drawables, right alignment, and this fragment as the page click target.
        convenientBanner1.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, images)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
        // With exactly one image, looping is turned off; any other count keeps the banner's
        // default looping.
        if (images != null)
            if (images.size() == 1) {
                convenientBanner1.setCanLoop(false);
            }
    }

    /**
     * 初始化视图
     */
    private void initView() {

        //  刷新监听
        swipeLayoutCase.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is sent 1500 ms after the pull. The spinner keeps showing until
                // onNext or the offline branch stops it.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHeadData();// 获取蜜月头部数据
                    }
                }, 1500);
            }

            @Override
            public void onPullDistance(int distance) {
                // 滑动中的显示
            }

            @Override
            public void onPullEnable(boolean enable) {
                // 当view的enable状态修改时触发
            }
        });

        recyclerViewCase.setLayoutManager(new LinearLayoutManager(getActivity()));
        caseAdapter = new HomeHoneyMoonAdapter(bestPacketBeen);
        // The header is added before the adapter is attached, so the banner, the categories and
        // the packages scroll as one list.
        caseAdapter.addHeaderView(getHeaderView());
        recyclerViewCase.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                // i is used directly as an index into bestPacketBeen. Values joined with + ""
                // become strings, so a null field is sent as the text null.
                intentParam.putExtra("url", bestPacketBeen.get(i).getUrl());
                intentParam.putExtra("bizId", bestPacketBeen.get(i).getBizId() + "");
                intentParam.putExtra("name", bestPacketBeen.get(i).getNodeName() + "");
                intentParam.putExtra("price", bestPacketBeen.get(i).getPrice() + "");
                intentParam.putExtra("goodsImg", bestPacketBeen.get(i).getImage() + "");
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });

        recyclerViewCase.setAdapter(caseAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始翻页
        if (convenientBanner1 != null) {
            // Auto-turning is tied to the resumed state: it starts here and onPause stops it, so
            // the carousel does not move while the fragment is paused.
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
    public void onDestroyView() {
        // Pending callbacks are dropped first so a delayed refresh cannot call getHeadData after
        // the views are gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 获取头部视图
     */
    private View getHeaderView() {
        // Inflated with a null parent, so layout params are set by hand on the next line to fill
        // the width and wrap the height.
        View view = getActivity().getLayoutInflater().inflate(R.layout.rv_item_home_honry_moon_head_view, null);
        view.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager mTypeLayoutManager = new LinearLayoutManager(getActivity());
        mTypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mTypeLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The strip adapter starts on the current categoryBeans list, which onNext later swaps in
        // through setNewData.
        typeAdapter = new TravelWeddingTypeAdapter(categoryBeans);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("nodeName", categoryBeans.get(i).getNodeName());
                // bizId carries the page-level firstCategoryId, while secondCategoryId carries the
                // tapped category's own id.
                intentParam.putExtra("bizId", firstCategoryId);
                intentParam.putExtra("secondCategoryId", categoryBeans.get(i).getBizId());
                IntentUtil.launch(getActivity(), intentParam, HomeHotelWeddingActivity.class);

            }
        });

        recyclerView.setAdapter(typeAdapter);

        // Kept in a field because onNext, onResume and onPause drive the carousel after the header
        // is built.
        convenientBanner1 = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        return view;
    }

    @Override
    public void onItemClick(int position) {
        // position is a banner page index. It matches the order of the response's banner list that
        // the image URLs were built from.
        TravelWeddingBean.BannerBean bannerBean = travelWeddingBean.getBanner().get(position);
        // Empty links do nothing. Otherwise the checks run in order: the event business type
        // first, then links containing goods, then any other http or https link. A link that
        // matches none of them is ignored.
        if (!TextUtil.isEmpty(bannerBean.getLink())) {
            if (bannerBean.getBizType() == 257) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", bannerBean.getBizId() + "");
                intentParam.putExtra("url", bannerBean.getLink() + "");
                IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
            } else if (bannerBean.getLink().contains("goods")) {//跳转到商品详情
                IntentParam intentParam = new IntentParam();
                // The id is the last path segment with .html removed; for example, a link ending
                // in /goods/123.html yields 123.
                String id = bannerBean.getLink().substring(bannerBean.getLink().lastIndexOf("/") + 1).replace(".html", "");
                intentParam.putExtra("bizId", id + "");
                intentParam.putExtra("url", bannerBean.getLink() + "");
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            } else if (bannerBean.getLink().contains("http:") || bannerBean.getLink().contains("https:")) {
                WebviewBannerActivity.launch(getActivity(), bannerBean.getLink(), bannerBean.getParentId(), bannerBean.getNodeId());
            }
        }
    }
}
