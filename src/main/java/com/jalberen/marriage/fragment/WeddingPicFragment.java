/*
 * Shows a wedding-photo page: a list of best packages below a header that holds a banner carousel
 * and a horizontal category strip. setupViews reads the category id argument, builds the views and
 * adapters, creates the response listener, then requests data. The order matters because
 * getHeadData wraps getHeadDataOnNext in its subscriber, and that listener fills the adapters and
 * banner created in initView. Pull-to-refresh repeats the request after a delay, and clicks on
 * packages, categories and banner pages open detail screens from the lists the listener last
 * stored.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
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
import com.jalberen.marriage.adapter.HomeWedPhotoAdapter;
import com.jalberen.marriage.adapter.PhotoWeddingTypeAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.PhotoWeddingBean;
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
 * 婚纱照
 */

public class WeddingPicFragment extends BaseFragment implements OnItemClickListener {
    @Bind(R.id.recyclerView_case)
    RecyclerView recyclerViewCase;
    @Bind(R.id.swipeLayout_case)
    SuperSwipeRefreshLayout swipeLayoutCase;
    HomeWedPhotoAdapter caseAdapter;
    ConvenientBanner convenientBanner1;
    /**
     * Holds the last response; it is null until the first onNext, which is also the only place the
     * banner gets pages.
     */
    private PhotoWeddingBean photoWeddingContent;
    private SubscriberOnNextListener getHeadDataOnNext;
    /**
     * Both lists start empty and are handed to the adapters; onNext swaps in the response lists,
     * and the click handlers index these fields with the clicked position.
     */
    private List<PhotoWeddingBean.CategoryBean> categoryBeans = new ArrayList<>();
    private List<PhotoWeddingBean.BestPacketBean> bestPacketBeans = new ArrayList<>();
    private PhotoWeddingTypeAdapter typeAdapter;
    /**
     * Parent category id from the arguments, passed on as bizId when a category is clicked.
     */
    private int firstCategoryId;
    /**
     * Schedules the delayed refresh; pending callbacks are dropped in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected int setContentView() {
        return R.layout.fragment_marriage_case;
    }

    @Override
    public void setupViews(View rootView) {
        // Bundle.getInt yields 0 when the key is absent.
        firstCategoryId = getArguments().getInt("firstCategoryId");
        // initView must create the adapters and banner before any response arrives, and onNetBack
        // must set getHeadDataOnNext before getHeadData hands it to the subscriber.
        initView();
        onNetBack();
        getHeadData();
    }

    private void getHeadData() {
        // Without a connection no request is made, so the refresh spinner is stopped here or it
        // would keep spinning.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayoutCase.setRefreshing(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // The token is the only request parameter; ProgressSubscriber passes the parsed
            // PhotoWeddingBean to getHeadDataOnNext.onNext.
            HttpMethods.getInstance().getHomephotoWedding(new ProgressSubscriber(getHeadDataOnNext, getActivity()), map);
        }
    }

    private void onNetBack() {

        getHeadDataOnNext = new SubscriberOnNextListener<PhotoWeddingBean>() {
            @Override
            public void onNext(PhotoWeddingBean data) {
                // Clears the spinner whether the request came from a pull or from the first load.
                if (null != swipeLayoutCase && swipeLayoutCase.isRefreshing()) {
                    swipeLayoutCase.setRefreshing(false);
                }
                photoWeddingContent = data;
                // Each banner image name becomes a full URL in the slider bucket, in the same
                // order, so three banners give three pages whose index matches getBanner() in
                // onItemClick.
                if (data.getBanner().size() > 0) {
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < data.getBanner().size(); i++) {
                        String Url = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", data.getBanner().get(i).getImage());
                        images.add(Url);
                    }
                    setBanner(images);
                }

                // An empty section leaves the previous list and adapter content in place, so a
                // refresh with no categories keeps the old ones shown.
                if (data.getCategory().size() > 0) {
                    categoryBeans = data.getCategory();
                    typeAdapter.setNewData(categoryBeans);
                }
                if (data.getBestPacket().size() > 0) {
                    bestPacketBeans = data.getBestPacket();
                    caseAdapter.setNewData(bestPacketBeans);
                }
            }
        };
    }

    /**
     * images is a raw list of URL strings; setPages replaces the banner pages on every response
     * that has banners.
     */
    private void setBanner(ArrayList images) {
        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。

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

        if (images != null && images.size() == 1) {//当图片只有1张时,关闭无限滚动
            convenientBanner1.setCanLoop(false);
        }

    }

    private void initView() {

        swipeLayoutCase.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Waits 1500 ms before requesting; the spinner stays until onNext or the
                // no-network branch clears it.
                refreshHandler.postDelayed(new Runnable() {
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
        recyclerViewCase.setLayoutManager(new LinearLayoutManager(getActivity()));
        caseAdapter = new HomeWedPhotoAdapter(bestPacketBeans);
        // The header, with banner and category strip, becomes the first row above the packages.
        View headView = getHeaderView();
        caseAdapter.addHeaderView(headView);
        recyclerViewCase.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter BaseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", bestPacketBeans.get(position).getUrl());
                // Concatenating with "" turns numbers into text, and a null value into the text
                // "null".
                intentParam.putExtra("bizId", "" + bestPacketBeans.get(position).getBizId());
                intentParam.putExtra("name", "" + bestPacketBeans.get(position).getNodeName());
                intentParam.putExtra("price", "" + bestPacketBeans.get(position).getPrice());
                intentParam.putExtra("goodsImg", "" + bestPacketBeans.get(position).getImage());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerViewCase.setAdapter(caseAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Pages turn every 5000 ms while the fragment is resumed; onPause stops them.
        if (convenientBanner1 != null)
            //开始自动翻页
            convenientBanner1.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner1 != null)
            convenientBanner1.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed refresh so getHeadData does not run after the views are gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private View getHeaderView() {

        // Inflated with no parent, so the layout params are set by hand: full width, height
        // wrapped to content.
        View headview = getActivity().getLayoutInflater().inflate(R.layout.rv_item_home_wedding_pic_head_view, null);
        headview.setLayoutParams(new DrawerLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = (RecyclerView) headview.findViewById(R.id.recyclerView);
        LinearLayoutManager mTypeLayoutManager = new LinearLayoutManager(getActivity());
        mTypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mTypeLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // typeAdapter starts on the current categoryBeans list; onNext later swaps in new data
        // with setNewData.
        typeAdapter = new PhotoWeddingTypeAdapter(categoryBeans);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter BaseQuickAdapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("nodeName", categoryBeans.get(position).getNodeName());
                // bizId carries the parent category from the arguments, secondCategoryId the
                // clicked category's own bizId.
                intentParam.putExtra("bizId", firstCategoryId);
                intentParam.putExtra("secondCategoryId", categoryBeans.get(position).getBizId());
                IntentUtil.launch(getActivity(), intentParam, HomeHotelWeddingActivity.class);
            }
        });
        recyclerView.setAdapter(typeAdapter);
        // This reference is what setBanner, onResume and onPause use.
        convenientBanner1 = (ConvenientBanner) headview.findViewById(R.id.convenientBanner);
        return headview;

    }

    /**
     * Banner click handler; position indexes the banner list of the last response, matching the
     * page order built in setBanner.
     */
    @Override
    public void onItemClick(int position) {
        /**
         * 257 活动
         */
        PhotoWeddingBean.BannerBean bannerBean = (PhotoWeddingBean.BannerBean) photoWeddingContent.getBanner().get(position);
        // Banners with an empty link do nothing. Routes are tried in order: bizType 257 opens the
        // event webview, a link containing "goods" opens goods detail, any other http or https
        // link opens the generic banner webview, and anything else is ignored.
        if (!TextUtil.isEmpty(bannerBean.getLink())) {
            if (bannerBean.getBizType() == 257) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", "" + bannerBean.getBizId());
                intentParam.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
            } else if (bannerBean.getLink().contains("goods")) {
                IntentParam intentParam = new IntentParam();
                // The id is the text after the last slash with ".html" removed; a link ending in
                // "/goods/123.html" gives "123".
                String id = bannerBean.getLink().substring(bannerBean.getLink().lastIndexOf("/") + 1).replace(".html", "");
                intentParam.putExtra("bizId", "" + id);
                intentParam.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            } else if (bannerBean.getLink().contains("http:") || bannerBean.getLink().contains("https:")) {
                // Passes the link with the banner's parent and node ids.
                WebviewBannerActivity.launch(getActivity(), bannerBean.getLink(), bannerBean.getParentId(), bannerBean.getNodeId());
            }
        }
    }


}
