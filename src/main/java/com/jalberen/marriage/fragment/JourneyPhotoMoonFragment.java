/*
 * Shows a list whose scrollable header holds a banner, a horizontal daily-hot row, a grid of areas
 * and a row of cities for the selected area. setupViews runs initView first, which builds the list
 * adapter and the header and assigns the header's views. It then installs the network callbacks in
 * onNetBack, and only then requests the header data. When the response arrives, the head callback
 * fills the adapters and the banner. A second copy of the area and city rows sits in the
 * fragment's own layout and becomes visible once the list has scrolled past the height recorded
 * when the header data arrived.
 */
package com.jalberen.marriage.fragment;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.ring.WeddingRingListActivity;
import com.jalberen.marriage.adapter.DailyHotAdapter;
import com.jalberen.marriage.adapter.JourneyPhotoAdapter;
import com.jalberen.marriage.adapter.JourneyPhotoAreaAdapter;
import com.jalberen.marriage.adapter.JourneyPhotoCityAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.ImageBean;
import com.jalberen.marriage.entity.JourneyPhotoHeadBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.viewholder.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JourneyPhotoMoonFragment extends BaseFragment implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to openLoadMore in initView as the adapter's page size.
     */
    private static final int PAGE_SIZE = 2;

    @Bind(R.id.recyclerView_journey)
    RecyclerView recyclerViewJourney;
    @Bind(R.id.swipeLayout_journey)
    SwipeRefreshLayout swipeLayoutJourney;

    /**
     * Handed to JourneyPhotoAdapter in initView as the list's data.
     */
    List<ImageBean> imageBeanList;

    //head
    RecyclerView recyclerViewCity;
    /**
     * Header copies of the area and city rows and the banner, found in getHeaderView; they are
     * null until initView has run, so the head callback and setCity depend on that order.
     */
    RecyclerView recyclerViewArea;
    ConvenientBanner convenientBanner1;
    /**
     * Pinned copies in the fragment's layout, shown over the list once it scrolls past the
     * header's area row; they get the same adapters as the header copies.
     */
    @Bind(R.id.recyclerView_head_area)
    RecyclerView recyclerViewHeadArea;
    @Bind(R.id.recyclerView_head_city)
    RecyclerView recyclerViewHeadCity;

    private DailyHotAdapter dailyHotAdapter;

    private JourneyPhotoAreaAdapter journeyPhotoAreaAdapter;
    private JourneyPhotoCityAdapter cityAdapter;
    private FullyLinearLayoutManager cityLayoutManager;
    private FullyLinearLayoutManager layoutManager;


    /**
     * These lists start empty so the header adapters can be built before any response arrives. The
     * head callback replaces bestPacketBeans and catgoryBeans with the server's lists. cityBeans
     * keeps its identity and is refilled in place by setCity.
     */
    private List<JourneyPhotoHeadBean.BestPacketBean> bestPacketBeans = new ArrayList<>();
    private List<JourneyPhotoHeadBean.CategorysBean> catgoryBeans = new ArrayList<>();
    private List<JourneyPhotoHeadBean.CategorysBean.ChildrenBean> cityBeans = new ArrayList<>();


    private int mCurrentPage = 1;
    JourneyPhotoAdapter jfAdapter;
    private boolean noMoreData = false;
    /**
     * Holds the adapter's item count taken right after the adapter is built in initView.
     */
    private int mCurrentCounter = 0;


    private SubscriberOnNextListener getJourneyPhotoHeadOnNext;

    private SubscriberOnNextListener getJourneyPhotoOnNext;

    @Bind(R.id.ll_head_recy)
    LinearLayout llHeadRecy;

    @Override
    protected int setContentView() {
        return R.layout.fragment_journey_photo_moon;
    }

    @Override
    public void setupViews(View view) {

        // The pinned area/city bar starts hidden; the scroll listener below shows it only once the
        // list has scrolled further than height.
        llHeadRecy.setVisibility(View.INVISIBLE);

        recyclerViewJourney.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas, so it tracks the list's offset since the
            // listener was added; e.g. scrolls of 120 then -40 leave 80.
            int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // Compared with height on every scroll. While height is still 0, before the header
                // data arrives, a net offset of even 1 shows the bar, and returning to 0 hides it
                // again.
                totalDy += dy;

                //滚动超过地区列表后显示悬浮的地区栏
                if (height >= totalDy) {
                    llHeadRecy.setVisibility(View.INVISIBLE);
                } else {
                    llHeadRecy.setVisibility(View.VISIBLE);
                }


            }
        });

        //初始化
        initView();
        // The callbacks are installed before the header request is sent, so the ProgressSubscriber
        // is built with getJourneyPhotoHeadOnNext already set. They also rely on the adapters and
        // header views that initView has just created.
        onNetBack();
        getHomeJourneyPhotoHead();


    }

    //请求头部的数据
    private void getHomeJourneyPhotoHead() {
        // With no connection the user gets a toast and no request is sent.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // The ProgressSubscriber wraps the head callback, whose onNext receives the
            // JourneyPhotoHeadBean for this request.
            HttpMethods.getInstance().getHomeJourneyPhotoHead(new ProgressSubscriber<>(getJourneyPhotoHeadOnNext, getActivity()), map);
        }
    }

    //请求数据列表
    private void getHomeJourneyPhotoData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // Only the token is sent, so calls from refresh and from load-more build identical
            // requests; the result goes to getJourneyPhotoOnNext.
            HttpMethods.getInstance().getHomeJourneyPhotoData(new ProgressSubscriber<>(getJourneyPhotoOnNext, getActivity()), map);
        }
    }

    private void onNetBack() {
        // Fills the header from one response, in this order: hot packets, then the area grid, the
        // first area's cities and the click handling that switches cities, then the pinned-bar
        // height, and finally the banner images.
        getJourneyPhotoHeadOnNext = new SubscriberOnNextListener<JourneyPhotoHeadBean>() {
            @Override
            public void onNext(final JourneyPhotoHeadBean headBean) {
                // A null list leaves the daily-hot row as it was, while an empty list is still
                // passed on.
                if (headBean.getBestPacket() != null) {
                    bestPacketBeans = headBean.getBestPacket();
                    dailyHotAdapter.setNewData(bestPacketBeans);
                }
                if (headBean.getCategorys() != null && !headBean.getCategorys().isEmpty()) {
                    catgoryBeans = headBean.getCategorys();
                    //处理相关地区
                    recyclerViewArea.setLayoutManager(new StaggeredGridLayoutManager(catgoryBeans.size(), StaggeredGridLayoutManager.VERTICAL));
                    recyclerViewHeadArea.setLayoutManager(new StaggeredGridLayoutManager(catgoryBeans.size(), StaggeredGridLayoutManager.VERTICAL));

                    // This single adapter is set on both area rows, so the header and pinned rows
                    // show the same areas.
                    JourneyPhotoAreaAdapter areaAdapter = new JourneyPhotoAreaAdapter(catgoryBeans);
                    //地区有子级地区


                    if (headBean.getCategorys().get(0).getChildren().size() > 0) {
                        //填充相关子地区
                        setCity(headBean.getCategorys().get(0).getChildren());
                    }


                    // The same listener is added to both area rows. A click at position i loads
                    // area i's cities, then restyles both rows so only item i stands out.
                    com.chad.library.adapter.base.listener.OnItemClickListener listener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {


                            // An area without children leaves the city row showing the previous
                            // area's cities.
                            if (headBean.getCategorys().get(i).getChildren().size() > 0) {
                                setCity(headBean.getCategorys().get(i).getChildren());
                            }

                            // First resets every area item in both rows to the normal color, 14dp
                            // text and a transparent background; the chosen item is highlighted
                            // afterwards. getChildAt counts attached child views, so child j is
                            // treated as item j.
                            for (int j = 0; j < catgoryBeans.size(); j++) {
                                TextView tvArea = (TextView) recyclerViewArea.getChildAt(j).findViewById(R.id.tv_area);
                                if (tvArea != null) {
                                    tvArea.setTextColor(Color.parseColor("#262626"));
                                    tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                    tvArea.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                                }


                                TextView tvAreaHead = (TextView) recyclerViewHeadArea.getChildAt(j).findViewById(R.id.tv_area);
                                if (tvAreaHead != null) {
                                    tvAreaHead.setTextColor(Color.parseColor("#262626"));
                                    tvAreaHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                    tvAreaHead.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                                }

                            }


                            // In the header row the chosen item gets the accent color, 15dp text
                            // and a background drawable; the pinned copy below gets the color and
                            // size but keeps the transparent background from the reset.
                            TextView tvArea = (TextView) recyclerViewArea.getChildAt(i).findViewById(R.id.tv_area);
                            if (tvArea != null) {
                                tvArea.setTextColor(Color.parseColor("#ff2c55"));
                                tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                                tvArea.setBackgroundResource(R.drawable.bg_center_dialog);
                            }

                            TextView tvAreaHead = (TextView) recyclerViewHeadArea.getChildAt(i).findViewById(R.id.tv_area);
                            if (tvAreaHead != null) {
                                tvAreaHead.setTextColor(Color.parseColor("#ff2c55"));
                                tvAreaHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                            }

                        }
                    };
                    recyclerViewArea.addOnItemTouchListener(listener);
                    recyclerViewHeadArea.addOnItemTouchListener(listener);


                    recyclerViewArea.setAdapter(areaAdapter);
                    recyclerViewHeadArea.setAdapter(areaAdapter);
                }

                // Banner image URLs are collected in response order; without a banner list the
                // banner is given an empty list.
                ArrayList<String> stringArrayList = new ArrayList<>();
                if (headBean.getBanner() != null) {
                    for (int i = 0; i < headBean.getBanner().size(); i++) {
                        stringArrayList.add(headBean.getBanner().get(i).getImage());
                    }
                }


                // Takes the area row's current top within the header as the scroll distance after
                // which the pinned bar appears.
                height = recyclerViewArea.getTop();


                setBanner(stringArrayList);
            }

        };


        getJourneyPhotoOnNext = new SubscriberOnNextListener<List<BaseBean>>() {
            @Override
            public void onNext(List<BaseBean> headBean) {

            }
        };

    }

    //头部地区
    private void setCity(List<JourneyPhotoHeadBean.CategorysBean.ChildrenBean> cityBeanList) {


        // cityBeans is cleared and refilled in place, and a new adapter is built over it, so each
        // call shows exactly the given cities. For example, switching from an area with five
        // cities to one with two leaves two.
        cityBeans.clear();
        cityBeans.addAll(cityBeanList);

        recyclerViewHeadCity.setHasFixedSize(true);
        // Each row gets a fresh horizontal manager because a manager serves one RecyclerView; the
        // field keeps only the last one.
        cityLayoutManager = new FullyLinearLayoutManager(getActivity());
        cityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHeadCity.setLayoutManager(cityLayoutManager);
        cityAdapter = new JourneyPhotoCityAdapter(cityBeans);
        recyclerViewHeadCity.setAdapter(cityAdapter);


        recyclerViewCity.setHasFixedSize(true);
        cityLayoutManager = new FullyLinearLayoutManager(getActivity());
        cityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCity.setLayoutManager(cityLayoutManager);
        recyclerViewCity.setItemAnimator(new DefaultItemAnimator());

        // The same adapter backs both city rows, so they always show the same cities.
        recyclerViewCity.setAdapter(cityAdapter);


    }

    /**
     * 初始化界面
     */
    private void initView() {
        //初始化
        swipeLayoutJourney.setOnRefreshListener(this);
        // The list adapter is created here, and the header is attached to it in the next steps.
        // getHeaderView also assigns recyclerViewArea, recyclerViewCity and convenientBanner1,
        // which the head callback and onResume use.
        recyclerViewJourney.setLayoutManager(new LinearLayoutManager(getActivity()));

        jfAdapter = new JourneyPhotoAdapter(imageBeanList);
        jfAdapter.addHeaderView(getHeaderView());
        jfAdapter.openLoadAnimation();
        mCurrentCounter = jfAdapter.getData().size();
        jfAdapter.setOnLoadMoreListener(this);

        // Together with setOnLoadMoreListener(this) above, this routes the adapter's load-more
        // requests to onLoadMoreRequested.
        jfAdapter.openLoadMore(PAGE_SIZE);

        recyclerViewJourney.setAdapter(jfAdapter);


    }

    /**
     * 设置轮播图
     */
    private void setBanner(ArrayList images) {
        convenientBanner1.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, images)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);

        // A single image turns looping off; zero or several images keep the banner's default.
        if (images != null && images.size() == 1) {
            convenientBanner1.setCanLoop(false);
        }
    }


    @Override
    public void onRefresh() {

        //请求数据
        mCurrentPage = 1;


        // Resets the page to 1, then requests the list again.
        getHomeJourneyPhotoData();


    }


    @Override
    public void onLoadMoreRequested() {
        getHomeJourneyPhotoData();
    }

    @Override
    public void onItemClick(int position) {
        // Banner click handler: shows the clicked page position in a toast.
        Toast.makeText(getActivity(), "点击了第" + position + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is null only before getHeaderView has run. While the fragment is resumed it
        // turns pages every 5000 ms, and onPause stops it.
        if (convenientBanner1 != null) {
            //开始自动翻页
            convenientBanner1.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner1 != null) {
            //停止翻页
            convenientBanner1.stopTurning();
        }
    }

    //头布局
    private View getHeaderView() {
        // The view is inflated without a parent, so its layout params are set by hand to match the
        // width and wrap the height.
        View view = getActivity().getLayoutInflater().inflate(R.layout.rv_item_journey_photo_moon_head_view, null);
        view.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_daily_hot);

        recyclerViewArea = (RecyclerView) view.findViewById(R.id.recyclerView_daily_area);
        recyclerViewCity = (RecyclerView) view.findViewById(R.id.recyclerView_daily_city);


        convenientBanner1 = (ConvenientBanner) view.findViewById(R.id.convenientBanner);

        layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        recyclerView.setLayoutManager(layoutManager);
        // Built over the initial empty bestPacketBeans; the head callback later swaps in the
        // server's list with setNewData.
        dailyHotAdapter = new DailyHotAdapter(bestPacketBeans);


        com.chad.library.adapter.base.listener.OnItemClickListener listener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Any daily-hot item opens WeddingRingListActivity, whatever its position.
                IntentUtil.launch(getActivity(), WeddingRingListActivity.class);
            }
        };

        recyclerView.addOnItemTouchListener(listener);


        recyclerView.setAdapter(dailyHotAdapter);
        return view;
    }

    /**
     * Scroll threshold for the pinned bar; it stays 0 until the head response sets it.
     */
    private int height = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
