/*
 * Shows one wedding ring category's goods both as a paged two-column grid and as a swipeable
 * gallery, and opens a goods detail screen when an item is tapped. Every fetch goes through
 * getSearchGoodseData, which adds the token, category, page size and page number to the shared
 * query map and sends the search request. The single callback built in onNetBack handles each
 * response: on page 1 it also rebuilds the gallery, it appends the results to the grid, and it
 * either advances mCurrentPage or adds an end-of-list footer. Refresh, the "all" button, sorting
 * and refreshData each reset the page to 1 and clear the grid before fetching again.
 * setCategoryBean must be called before setupViews, and onNetBack must run before the first fetch.
 */
package com.jalberen.marriage.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xm.weidongjian.popuphelper.PopupWindowHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.SmartSortAdapter;
import com.jalberen.marriage.adapter.ring.RingGridAdapter;
import com.jalberen.marriage.adapter.ring.WedingRingPagerAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.listener.FilterListener;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ZoomOutPageTransformer2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeddingRingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Number of rows requested per page. A response with fewer rows than this is treated as the
     * last page.
     */
    private static final int PAGE_SIZE = 30;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    RingGridAdapter rigngGridAdapter;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.tv_load_more)
    TextView tvLoadMore;
    @Bind(R.id.rl_gallery)
    RelativeLayout rlGallery;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.pager_layout)
    RelativeLayout viewPagerContainer;
    @Bind(R.id.filter_head_view)
    LinearLayout filterHeadView;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_filter)
    TextView tvFilter;
    @Bind(R.id.iv_empty_go)
    ImageView ivEmptyGo;
    @Bind(R.id.tv_empty_go)
    TextView tvEmptyGo;

    private PopupWindowHelper popupWindowHelper;
    /**
     * Page 1 results shown in the gallery. It stays null until a non-empty first page arrives,
     * which is why the detail click checks it.
     */
    private List<SearchGoodBean> searchGoodBeanListForPager;
    List<SearchGoodBean> imageBeanList = new ArrayList<>();
    /**
     * Built in onNetBack and passed to every request, so it has to be set before the first fetch.
     */
    private SubscriberOnNextListener searchGoodsOnNext;
    private int mPosition = 0;
    /**
     * Next page to request, starting at 1. It goes up only after a full page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Shared query parameters. Each fetch writes token, category, rows and page into this map, so
     * sort and filter keys stay in it across later page loads.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Footer inflated once and reused each time the end of the list is reached.
     */
    private View notLoadingView;
    /**
     * Posts the delayed pull-to-refresh reload; its pending callbacks are removed in
     * onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * Must be called before the first fetch, because the connected fetch path reads
     * categoryBean.getBizId() and would fail while it is null.
     */
    public void setCategoryBean(DressWeddingBean.CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    private DressWeddingBean.CategoryBean categoryBean;

    private FilterListener filterListener;

    /**
     * The host activity must implement FilterListener, because the filter button hands filtering
     * to it; any other host gets a ClassCastException with a message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            filterListener = (FilterListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_wedding_ring_list_main;
    }

    @Override
    public void setupViews(View view) {
        // A pull waits 1500 ms before reloading. The refreshing state stays on until the response
        // callback or the offline path turns it off.
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WeddingRingFragment.this.onRefresh();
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
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rigngGridAdapter = new RingGridAdapter(imageBeanList);
        rigngGridAdapter.openLoadAnimation();
        rigngGridAdapter.setOnLoadMoreListener(this);
        // Turns on paged loading, which calls onLoadMoreRequested to fetch the next page as the
        // grid scrolls.
        rigngGridAdapter.openLoadMore(PAGE_SIZE);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tap position indexes the adapter's current data. The goods id goes in as a
                // string, next to the static page url.
                SearchGoodBean bestPacketBean = (SearchGoodBean) rigngGridAdapter.getData().get(position);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", bestPacketBean.getStaticUrl());
                intentParam.putExtra("bizId", bestPacketBean.getGoodsId() + "");
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerView.setAdapter(rigngGridAdapter);
        // The response callback is created here, before the first request, so the subscriber never
        // gets a null listener.
        onNetBack();
        getSearchGoodseData(hashMap);


    }

    /**
     * Replaces the shared query map with the caller's map, which the fetch then fills with token,
     * category and paging keys. The grid and footers are cleared first so page 1 does not append
     * to old rows.
     */
    public void refreshData(HashMap<String, Object> map) {
        mCurrentPage = 1;
        hashMap = map;
        rigngGridAdapter.setNewData(new ArrayList<SearchGoodBean>());
        rigngGridAdapter.removeAllFooterView();
        getSearchGoodseData(hashMap);
    }

    private void getSearchGoodseData(HashMap<String, Object> map) {
        // When offline, nothing is requested: a toast is shown, any pull refresh spinner is
        // stopped and an empty list is passed to the adapter.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(false);
            rigngGridAdapter.addData(new ArrayList<SearchGoodBean>());
        } else {
            // These puts change the caller's map in place. For example, the second load-more call
            // for a full first page sends page=2 and rows=30.
            map.put("token", GlobalVar.getToken());
            map.put("secondCategoryId", categoryBean.getBizId());
            map.put("rows", PAGE_SIZE);
            map.put("page", mCurrentPage);
            HttpMethods.getInstance().searchGoods(new ProgressSubscriber(searchGoodsOnNext, getActivity()), map);
        }
    }

    private void onNetBack() {
        searchGoodsOnNext = new SubscriberOnNextListener<List<SearchGoodBean>>() {

            @Override
            public void onNext(List<SearchGoodBean> searchGoodBeanList) {
                // A refresh response replaces the old data, so the grid and footers are cleared
                // only when a pull refresh is in progress.
                if (swipeLayout.isRefreshing()) {
                    rigngGridAdapter.setNewData(new ArrayList<SearchGoodBean>());
                    rigngGridAdapter.removeAllFooterView();
                    swipeLayout.setRefreshing(false);
                }
                // A null result shows the empty view on page 1 only. On later pages it is ignored,
                // with no footer and no page change.
                if (searchGoodBeanList == null) {
                    if (mCurrentPage != 1) return;
                    rlEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                if (searchGoodBeanList.size() == 0 && mCurrentPage == 1) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
                // Only a non-empty first page rebuilds the gallery, so later pages never show up
                // in the pager.
                if (mCurrentPage == 1 && searchGoodBeanList.size() > 0) {
                    searchGoodBeanListForPager = searchGoodBeanList;
                    viewPager.setAdapter(new WedingRingPagerAdapter(getActivity(), searchGoodBeanListForPager));
                    // A limit of size minus one keeps every gallery page created; with 30 items
                    // the limit is 29.
                    viewPager.setOffscreenPageLimit(searchGoodBeanListForPager.size() - 1);
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer2());
                    // Each non-empty page-1 response registers one more listener, and each
                    // listener applies the same label and position updates.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            tvName.setText(searchGoodBeanListForPager.get(i).getGoodsName());
                            tvPrice.setText("¥" + searchGoodBeanListForPager.get(i).getPrice());
                            // The "load more" label appears only on the last gallery item, where
                            // tapping it switches to the grid.
                            if (i == searchGoodBeanListForPager.size() - 1) {
                                tvLoadMore.setVisibility(View.VISIBLE);
                            } else {
                                tvLoadMore.setVisibility(View.GONE);
                            }
                            mPosition = i;
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    // Touches anywhere in the container are passed to the pager, so swipes outside
                    // the pager's own bounds still move it.
                    viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return viewPager.dispatchTouchEvent(event);
                        }
                    });
                    // The labels are set for item 0 here because the listener above runs only when
                    // the page changes.
                    tvName.setText(searchGoodBeanListForPager.get(0).getGoodsName());
                    tvPrice.setText("¥" + searchGoodBeanListForPager.get(0).getPrice());
                }

                // A short page marks the end: the rows are added along with the footer, and the
                // page number is not advanced. For example, 30 rows on page 1 set mCurrentPage to
                // 2, while 12 rows leave it at 1 and show the footer.
                if (searchGoodBeanList.size() < PAGE_SIZE) {
                    rigngGridAdapter.addData(searchGoodBeanList);
                    if (notLoadingView == null) {
                        // The grid's parent is passed only for layout parameters; false keeps the
                        // footer from being attached here.
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    }
                    rigngGridAdapter.addFooterView(notLoadingView);
                } else {
                    rigngGridAdapter.addData(searchGoodBeanList);
                    mCurrentPage++;
                }
            }
        };
    }


    /**
     * Swaps the grid and the gallery. It assumes exactly one of them is INVISIBLE: a VISIBLE or
     * GONE view becomes INVISIBLE, and an INVISIBLE one becomes VISIBLE. Returns true when the
     * gallery ends up visible.
     */
    public boolean switchDisplayMode() {
        swipeLayout.setVisibility(swipeLayout.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
        rlGallery.setVisibility(rlGallery.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
        return rlGallery.getVisibility() == View.VISIBLE;
    }

    /**
     * Fetches mCurrentPage, which the last full page already advanced, using the shared query map.
     */
    @Override
    public void onLoadMoreRequested() {
        getSearchGoodseData(hashMap);
    }

    /**
     * Only the page is reset here; the old rows are cleared in the response callback while the
     * refreshing state is still on.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getSearchGoodseData(hashMap);
    }

    /**
     * Removing pending callbacks stops a delayed refresh from running after the views are gone.
     */
    @Override
    public void onDestroyView() {
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @OnClick({R.id.tv_detail, R.id.tv_all, R.id.tv_load_more, R.id.tv_sort, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                // Before a non-empty first page has loaded there is no gallery item, so the tap
                // does nothing.
                if (searchGoodBeanListForPager == null) break;
                SearchGoodBean bestPacketBean = searchGoodBeanListForPager.get(mPosition);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", bestPacketBean.getStaticUrl());
                intentParam.putExtra("bizId", bestPacketBean.getGoodsId() + "");
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
                break;
            case R.id.tv_all:
                // The chosen tab turns dark and the other two turn grey.
                tvAll.setTextColor(Color.parseColor("#333333"));
                tvSort.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#666666"));
                mCurrentPage = 1;
                // Clears sort and filter keys. The request itself goes out with a new empty map,
                // so hashMap stays empty until the next fetch that uses it.
                hashMap.clear();
                rigngGridAdapter.setNewData(new ArrayList<SearchGoodBean>());
                rigngGridAdapter.removeAllFooterView();
                getSearchGoodseData(new HashMap<String, Object>());
                break;
            case R.id.tv_load_more:
                switchDisplayMode();
                break;
            case R.id.tv_sort:
                tvSort.setTextColor(Color.parseColor("#333333"));
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#666666"));
                showPopView(filterHeadView);
                break;
            case R.id.tv_filter:
                tvSort.setTextColor(Color.parseColor("#666666"));
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvFilter.setTextColor(Color.parseColor("#333333"));
                // Filtering is passed to the host activity through the listener set in onAttach.
                filterListener.onFilterSelected();

                break;
        }
    }

    /**
     * Builds a new popup on each call and shows it below the given view. Picking a row stores its
     * index as orderBy, keeps the other query keys, reloads page 1 into an empty grid and closes
     * the popup.
     */
    private void showPopView(View view) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupview_sort, null);
        popupWindowHelper = new PopupWindowHelper(popView);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SmartSortAdapter smartSortAdapter = new SmartSortAdapter(Constants.getGoodsSortData());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                mCurrentPage = 1;
                hashMap.put("orderBy", i);
                rigngGridAdapter.setNewData(new ArrayList<SearchGoodBean>());
                rigngGridAdapter.removeAllFooterView();
                getSearchGoodseData(hashMap);
                popupWindowHelper.dismiss();
            }
        });
        recyclerView.setAdapter(smartSortAdapter);
        // The sort popup opens directly below the filter header.
        popupWindowHelper.showAsDropDown(view);


    }


}
