/*
 * Shows a travel-photography screen: a refreshable goods list with a header holding a hot-items
 * strip, an area grid, a city strip and an image banner. On setup the header request runs first;
 * its response fills the header adapters, selects the first area and its first city, and starts
 * page 1 of the goods search. Area and city taps change the category filter and restart paging
 * from page 1, while load-more requests the next page with the same filter. The search state lives
 * in shared fields (secondCategoryId, thirdCategoryId, mCurrentPage, searchGoodsBeans) that both
 * the header callback and the tap handlers rewrite before each search.
 */
package com.jalberen.marriage.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewBannerActivity;
import com.jalberen.marriage.activity.web.WebviewBannerEventActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.CaseComboAdapter;
import com.jalberen.marriage.adapter.DailyHotAdapter;
import com.jalberen.marriage.adapter.JourneyPhotoAreaAdapter;
import com.jalberen.marriage.adapter.JourneyPhotoCityAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.JourneyPhotoHeadBean;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.viewholder.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 旅游摄影
 */
public class JourneyPhotoFragment extends BaseFragment implements OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView_journey)
    RecyclerView recyclerViewJourney;
    @Bind(R.id.swipeLayout_journey)
    SuperSwipeRefreshLayout swipeLayoutJourney;
    /**
     * Main goods adapter; it is built over searchGoodsBeans, so that list is the one the search
     * callback fills.
     */
    private CaseComboAdapter jpAdapter;
    //Area Start
    private List<JourneyPhotoHeadBean.BestPacketBean> bestPacketBeans = new ArrayList<>();
    /**
     * The area and city lists are handed to their adapters at construction; the header callback
     * later swaps in new lists through setNewData.
     */
    private List<JourneyPhotoHeadBean.CategorysBean> categoryBeans = new ArrayList<>();
    private List<JourneyPhotoHeadBean.CategorysBean.ChildrenBean> cityBeans = new ArrayList<>();
    private List<SearchGoodBean> searchGoodsBeans = new ArrayList<>();
    private DailyHotAdapter dailyHotAdapter;
    private JourneyPhotoAreaAdapter areaAdapter;
    private JourneyPhotoCityAdapter cityAdapter;
    /**
     * Assigned in getHeaderView, so they stay null until initView has added the header.
     */
    RecyclerView recyclerViewArea, recyclerViewCity;
    ConvenientBanner convenientBanner1;
    /**
     * Always holds at most one city id, since every writer clears it before adding; it is sent as
     * a list in the search map.
     */
    private List<Integer> thirdCategoryId = new ArrayList<>();
    private int secondCategoryId;
    private SubscriberOnNextListener getJourneyPhotoHeadOnNext;
    private SubscriberOnNextListener searchGoodsOnNext;
    /**
     * Next page to request; reset to 1 on every filter change and advanced only after a full page
     * arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Inflated once on the first short page and reused as the end-of-list footer afterwards.
     */
    private View notLoadingView;
    /**
     * True until the first search result arrives, when the first area tile gets its selected
     * styling.
     */
    private boolean isFirst = true;
    /**
     * Latest header response; banner taps index into its banner list.
     */
    private JourneyPhotoHeadBean journeyPhotoHeadBean;
    int totalDy = 0;
    /**
     * Posts the delayed pull-to-refresh reload; onDestroyView drops its pending work.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected int setContentView() {
        return R.layout.fragment_journey_photo;
    }

    /**
     * The order matters: initView builds the adapters and header views that the callbacks use.
     * onNetBack must assign both listener fields before getHomeJourneyPhotoHead wraps one in a
     * subscriber, or the subscriber would receive null.
     */
    @Override
    public void setupViews(View view) {
        recyclerViewJourney.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
            }
        });
        initView();
        onNetBack();
        getHomeJourneyPhotoHead();
    }

    /**
     * When offline, shows a toast and stops the refresh spinner, because no response will arrive
     * to stop it.
     */
    private void getHomeJourneyPhotoHead() {
        if (AppUtil.isConnNet() == false) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayoutJourney.setRefreshing(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            HttpMethods.getInstance().getHomeJourneyPhotoHead(
                    new ProgressSubscriber<>(getJourneyPhotoHeadOnNext, getActivity()), map
            );
        }
    }

    /**
     * Searches goods for the current area and city at page mCurrentPage, with Constants.PAGE_SIZE
     * rows per page. The result goes to searchGoodsOnNext.
     */
    private void getHomeJourneyPhotoData() {
        if (AppUtil.isConnNet() == false) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            // Offline, the adapter gets an empty batch, so no items are added.
            jpAdapter.addData(new ArrayList<SearchGoodBean>());
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("firstCategoryId", "29");
            map.put("secondCategoryId", secondCategoryId + "");
            map.put("thirdCategoryId", thirdCategoryId);
            map.put("page", "" + mCurrentPage);
            map.put("rows", "" + Constants.PAGE_SIZE);
            HttpMethods.getInstance().searchGoods(
                    new ProgressSubscriber<>(searchGoodsOnNext, getActivity()), map
            );
        }
    }

    /**
     * Creates the two response handlers. They live in fields so every request can build its
     * subscriber around the same listener.
     */
    private void onNetBack() {
        getJourneyPhotoHeadOnNext = new SubscriberOnNextListener<JourneyPhotoHeadBean>() {
            @Override
            public void onNext(JourneyPhotoHeadBean headBean) {
                // Stops the spinner on any successful header load; the null check covers a
                // response that arrives after the views are unbound.
                if (swipeLayoutJourney != null && swipeLayoutJourney.isRefreshing()) {
                    swipeLayoutJourney.setRefreshing(false);
                }
                journeyPhotoHeadBean = headBean;
                //Hot
                if (headBean.getBestPacket() != null) {
                    bestPacketBeans = headBean.getBestPacket();
                    dailyHotAdapter.setNewData(bestPacketBeans);
                }
                //Area
                if (headBean.getCategorys() != null && !headBean.getCategorys().isEmpty()) {
                    categoryBeans = headBean.getCategorys();
                    areaAdapter.setNewData(categoryBeans);
                    // Only an area with at least one city triggers a search. It picks the first
                    // area and its first city, so each header reload resets the filter to that
                    // pair and page 1.
                    if (headBean.getCategorys().get(0).getChildren().size() > 0) {
                        setCity(headBean.getCategorys().get(0).getChildren());
                        secondCategoryId = headBean.getCategorys().get(0).getCategoryId();
                        mCurrentPage = 1;
                        thirdCategoryId.clear();
                        thirdCategoryId.add(headBean.getCategorys().get(0).getChildren().get(0).getCategoryId());
                        getHomeJourneyPhotoData();
                    }
                }
                //Banner
                ArrayList<String> images = new ArrayList<>();
                // Builds one full image URL per banner entry in list order, so banner position i
                // matches getBanner().get(i) in onItemClick.
                if (headBean.getBanner() != null) {
                    for (int i = 0; i < headBean.getBanner().size(); i++) {
                        String BannerUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", headBean.getBanner().get(i).getImage());
                        images.add(BannerUrl);
                    }
                }
                setBanner(images);
            }
        };
        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {
            @Override
            public void onNext(List<SearchGoodBean> searchGoodBeanList) {
                // Styles the first area tile as selected once, mirroring the styling an area tap
                // applies, because no tap has chosen an area yet.
                if (isFirst) {
                    TextView clickTv = (TextView) recyclerViewArea.getChildAt(0)
                            .findViewById(R.id.tv_area);
                    if (clickTv != null) {
                        clickTv.setTextColor(Color.parseColor("#333333"));
                        // 选中态
                        clickTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        clickTv.setBackgroundResource(R.drawable.bg_center_dialog);
                    }
                }
                isFirst = false;
                // Page 1 means a new filter or a reload, so earlier results are dropped before
                // merging.
                if (mCurrentPage == 1) {
                    searchGoodsBeans.clear();
                }
                // Skips items already present, as judged by SearchGoodBean's equals, so
                // overlapping pages do not duplicate rows.
                for (SearchGoodBean searchGoodsItem : searchGoodBeanList) {
                    if (!searchGoodsBeans.contains(searchGoodsItem)) {
                        searchGoodsBeans.add(searchGoodsItem);
                    }
                }
                // A short page marks the end: the footer is shown and mCurrentPage is not
                // advanced. For example, a full page 1 moves mCurrentPage to 2, so the next
                // load-more asks for page 2.
                if (searchGoodBeanList.size() < Constants.PAGE_SIZE) {
                    jpAdapter.setNewData(searchGoodsBeans);
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerViewJourney.getParent(), false);
                    }
                    jpAdapter.addFooterView(notLoadingView);
                } else {
                    jpAdapter.setNewData(searchGoodsBeans);
                    mCurrentPage++;
                }
            }
        };
    }

    /**
     * An empty city list leaves the current cities displayed.
     */
    private void setCity(List<JourneyPhotoHeadBean.CategorysBean.ChildrenBean> cityBeanList) {
        if (cityBeanList.size() > 0) {
            cityAdapter.setNewData(cityBeanList);
        }
    }

    private void initView() {
        // The reload is posted 1500 ms after the pull, and the spinner stops when the header
        // response or the offline branch clears it.
        swipeLayoutJourney.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHomeJourneyPhotoHead();
                    }
                }, 1500);
            }

            @Override
            public void onPullDistance(int distance) {
                // 滑动距离
            }

            @Override
            public void onPullEnable(boolean enable) {
                // 释放刷新
            }
        });
        //Body Start
        recyclerViewJourney.setLayoutManager(new LinearLayoutManager(getActivity()));
        jpAdapter = new CaseComboAdapter(searchGoodsBeans);
        // The header must be added first: getHeaderView assigns recyclerViewArea, recyclerViewCity
        // and convenientBanner1, which initCategory, initCity and the banner code use.
        jpAdapter.addHeaderView(getHeaderView());
        jpAdapter.openLoadAnimation();
        jpAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled with the page size, and onLoadMoreRequested fetches the next page.
        jpAdapter.openLoadMore(Constants.PAGE_SIZE);
        recyclerViewJourney.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", jpAdapter.getItem(i).getStaticUrl());
                intentParam.putExtra("bizId", "" + jpAdapter.getItem(i).getGoodsId());
                intentParam.putExtra("name", "" + jpAdapter.getItem(i).getGoodsName());
                intentParam.putExtra("price", "" + jpAdapter.getItem(i).getPrice());
                intentParam.putExtra("goodsImg", "" + jpAdapter.getItem(i).getGoodsImg());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerViewJourney.setAdapter(jpAdapter);
        //Header City Start
        initCategory();
        initCity();

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            int totalDx = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDx = totalDx + dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        };
        recyclerViewCity.addOnScrollListener(scrollListener);
    }

    /**
     * The city strip scrolls horizontally. A tap replaces the city filter with the tapped city,
     * empties the shown goods and restarts at page 1 under the current area.
     */
    private void initCity() {
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(getActivity());
        cityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityAdapter = new JourneyPhotoCityAdapter(cityBeans);
        recyclerViewCity.setLayoutManager(cityLayoutManager);
        recyclerViewCity.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCity.setAdapter(cityAdapter);
        recyclerViewCity.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                thirdCategoryId.clear();
                thirdCategoryId.add(cityAdapter.getItem(i).getCategoryId());
                mCurrentPage = 1;
                searchGoodsBeans.clear();
                getHomeJourneyPhotoData();
            }
        });
    }

    /**
     * Areas are laid out in a three-column vertical staggered grid.
     */
    private void initCategory() {
        recyclerViewArea.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        areaAdapter = new JourneyPhotoAreaAdapter(categoryBeans);
        com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    secondCategoryId = categoryBeans.get(i).getCategoryId();
                    mCurrentPage = 1;
                    thirdCategoryId.clear();
                    if (categoryBeans.get(i).getChildren().size() > 0) {
                        thirdCategoryId.clear();
                        thirdCategoryId.add(categoryBeans.get(i).getChildren().get(0).getCategoryId());
                        getHomeJourneyPhotoData();
                    }
                    if (categoryBeans.get(i).getChildren().size() > 0) {
                        setCity(categoryBeans.get(i).getChildren());
                    }
                    //将其它的Tv变成未选中态
                    for (int j = 0; j < categoryBeans.size(); j++) {
                        TextView unClickTv = (TextView) recyclerViewArea.getChildAt(j)
                                .findViewById(R.id.tv_area);
                        if (unClickTv != null) {
                            unClickTv.setTextColor(Color.parseColor("#666666"));
                            unClickTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            unClickTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                    TextView clickTv = (TextView) recyclerViewArea.getChildAt(i)
                            .findViewById(R.id.tv_area);
                    if (clickTv != null) {
                        clickTv.setTextColor(Color.parseColor("#333333"));
                        // 选中态
                        clickTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        clickTv.setBackgroundResource(R.drawable.bg_center_dialog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerViewArea.addOnItemTouchListener(onItemClickListener);
        recyclerViewArea.setAdapter(areaAdapter);
    }

    /**
     * Feeds the image URLs to the banner, with page indicators on the right and this fragment
     * handling taps.
     */
    private void setBanner(ArrayList images) {
        convenientBanner1.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, images)
                //设置指示器可见
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
        // With a single image the banner does not loop.
        if (images != null && images.size() == 1) {
            convenientBanner1.setCanLoop(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getHomeJourneyPhotoData();
    }

    /**
     * Banner auto-paging runs only while the fragment is resumed, switching pages every 5000 ms,
     * and onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner1 != null) {
            convenientBanner1.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        if (convenientBanner1 != null) {
            convenientBanner1.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Inflates the list header and keeps references to its area, city and banner views for later
     * setup. It also sets up the horizontal hot-items strip.
     */
    private View getHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.rv_item_journey_photo_head_view, null);
        // Inflated without a parent, the view gets explicit full-width, wrap-height layout params
        // here.
        view.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //Hot
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_daily_hot);
        //Area
        recyclerViewArea = (RecyclerView) view.findViewById(R.id.recyclerView_daily_area);
        //City
        recyclerViewCity = (RecyclerView) view.findViewById(R.id.recyclerView_daily_city);
        //Banner
        convenientBanner1 = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        dailyHotAdapter = new DailyHotAdapter(bestPacketBeans);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", dailyHotAdapter.getItem(i).getUrl());
                intentParam.putExtra("bizId", "" + dailyHotAdapter.getItem(i).getBizId());
                intentParam.putExtra("name", "" + dailyHotAdapter.getItem(i).getNodeName());
                intentParam.putExtra("price", "" + dailyHotAdapter.getItem(i).getPrice());
                intentParam.putExtra("goodsImg", "" + dailyHotAdapter.getItem(i).getImage());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerView.setAdapter(dailyHotAdapter);
        return view;
    }

    @Override
    public void onItemClick(int position) {
        final JourneyPhotoHeadBean.BannerBean bannerBean = journeyPhotoHeadBean.getBanner().get(position);
        if (!TextUtil.isEmpty(bannerBean.getLink())) {
            if (bannerBean.getBizType() == 257) {//“活动专题”类型
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", "" + bannerBean.getBizId());
                intentParam.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
            } else if (bannerBean.getLink().contains("goods")) {
                IntentParam intentParam = new IntentParam();
                // The goods id is the last path segment with ".html" removed: a link ending in
                // "/goods/123.html" gives "123".
                String id = bannerBean.getLink().substring(bannerBean.getLink().lastIndexOf("/") + 1).replace(".html", "");
                intentParam.putExtra("bizId", "" + id);
                intentParam.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            } else if (bannerBean.getLink().contains("http:") || bannerBean.getLink().contains("https:")) {
                WebviewBannerActivity.launch(getActivity(), bannerBean.getLink(), bannerBean.getParentId(), bannerBean.getNodeId());
            }
        }
    }
}
