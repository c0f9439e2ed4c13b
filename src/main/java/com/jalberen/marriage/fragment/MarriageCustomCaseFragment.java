/*
 * Shows the custom-wedding case page: a swipe-to-refresh list of packets, with a header that holds
 * an image banner and a horizontal category strip. setupViews builds the list and header, prepares
 * the response listener, then requests the page data with the token, and the listener fills the
 * banner, category and packet lists from the response. Tapping a packet, a category or a banner
 * page opens a detail screen; a banner page picks its target from the item's bizType and link.
 * Pull-to-refresh repeats the request after a delay, and the banner pages by itself only while the
 * fragment is resumed.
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
import com.jalberen.marriage.adapter.CustomWeddingTypeAdapter;
import com.jalberen.marriage.adapter.HomeCaseAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.CustomWeddingBean;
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
 *
 * 首页－案例－定制
 */
public class MarriageCustomCaseFragment extends BaseFragment implements OnItemClickListener {

    @Bind(R.id.recyclerView_case)
    RecyclerView recyclerViewCase;
    @Bind(R.id.swipeLayout_case)
    SuperSwipeRefreshLayout swipeLayoutCase;
    /**
     * Created in getHeaderView; this adapter drives the category strip and is refilled by the
     * response listener.
     */
    private CustomWeddingTypeAdapter typeAdapter;
    /**
     * The banner inside the header, set in getHeaderView; it is null until the header is inflated,
     * which is why onResume and onPause check it.
     */
    ConvenientBanner convenientBanner1;
    /**
     * Read from the fragment arguments and sent as bizId when a category is opened; Bundle.getInt
     * gives 0 if the key is absent.
     */
    private int firstCategoryId;
    /**
     * Both lists start empty and are replaced by the response lists. The click listeners index
     * these same fields by position, so the fields must stay in step with the adapters' data.
     */
    private List<CustomWeddingBean.CategoryBean> categoryBeans = new ArrayList<>();
    private List<CustomWeddingBean.BestPacketBean> bestPacketBeanArrayList = new ArrayList<>();
    HomeCaseAdapter caseAdapter;
    /**
     * The last response, kept so banner clicks can look up the item behind a page.
     */
    private CustomWeddingBean customWeddingContent;
    /**
     * Runs the delayed refresh; its pending callbacks are dropped in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected int setContentView() {
        return R.layout.fragment_marriage_case;
    }

    @Override
    public void setupViews(View view) {
        // Order matters: initView creates the adapters and the banner that the listener writes to,
        // and onNetBack must set getHeadDataOnNext before getHeadData hands it to the subscriber.
        firstCategoryId = getArguments().getInt("firstCategoryId");
        initView();
        onNetBack();
        getHeadData();
    }

    /**
     * 首页－案例－定制
     */
    private void getHeadData() {
        // With no connection, this shows a toast and stops any refresh spinner without sending a
        // request, so a pull never leaves the spinner running.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            swipeLayoutCase.setRefreshing(false);
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // The subscriber passes the parsed CustomWeddingBean to getHeadDataOnNext.
            HttpMethods.getInstance().getHomeCustomWeddingMoon(new ProgressSubscriber<>(getHeadDataOnNext, getActivity()), map);
        }
    }


    private SubscriberOnNextListener getHeadDataOnNext;
    private void onNetBack() {
        getHeadDataOnNext = new SubscriberOnNextListener<CustomWeddingBean>() {
            @Override
            public void onNext(CustomWeddingBean customWeddingBean) {
                // Stops the spinner that a pull-to-refresh started.
                if (swipeLayoutCase.isRefreshing()) {
                    swipeLayoutCase.setRefreshing(false);
                }
                // Kept for onItemClick. Each section below is replaced only when its list is
                // non-empty, so an empty list in the response leaves the previous content on
                // screen.
                customWeddingContent = customWeddingBean;
                /*-----------------------------是否选择定制婚礼--轮播图-------------------------------*/
                if (customWeddingBean.getBanner().size() > 0) {
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < customWeddingBean.getBanner().size(); i++) {
                        // Turns each stored image name into a full URL in the slider bucket with
                        // "view11". The URLs keep the banner list's order, so page positions match
                        // the lookups in onItemClick.
                        String url = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", customWeddingBean.getBanner().get(i).getImage());
                        images.add(url);
                    }
                    setBanner(images);
                }
                /*-----------------------------是否选择定制婚礼--分类-------------------------------*/
                if (customWeddingBean.getCategory().size() > 0) {
                    // Replacing the field, not only the adapter's data, keeps the category click
                    // handler reading the list that is now shown.
                    categoryBeans = customWeddingBean.getCategory();
                    typeAdapter.setNewData(categoryBeans);
                }
                /*-----------------------------案例--商品-------------------------------*/
                if (customWeddingBean.getBestPacket().size() > 0) {
                    // The field is replaced for the same reason, so packet taps index the list now
                    // shown.
                    bestPacketBeanArrayList = customWeddingBean.getBestPacket();
                    caseAdapter.setNewData(bestPacketBeanArrayList);
                }
            }
        };
    }

    private void initView() {
        // A pull waits 1500 ms on refreshHandler before reloading; getHeadData or the response
        // listener then stops the spinner.
        swipeLayoutCase.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        // The adapter starts on the empty packet list. getHeaderView runs here, so typeAdapter and
        // convenientBanner1 exist before any response arrives.
        caseAdapter = new HomeCaseAdapter(bestPacketBeanArrayList);
        caseAdapter.addHeaderView(getHeaderView());

        // Opens the goods detail page for the tapped packet. The tap position is used as an index
        // into bestPacketBeanArrayList, and the intent carries an empty price and the marker
        // "custom".
        recyclerViewCase.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentParam intent = new IntentParam();
                intent.putExtra("url", bestPacketBeanArrayList.get(position).getLink());
                intent.putExtra("bizId", "" + bestPacketBeanArrayList.get(position).getBizId());
                intent.putExtra("name", "" + bestPacketBeanArrayList.get(position).getNodeName());
                intent.putExtra("price", "");
                intent.putExtra("goodsImg", "" + bestPacketBeanArrayList.get(position).getImage());
                intent.putExtra("custom", "custom");
                IntentUtil.launch(getActivity(), intent, WebviewGoodsDetailActivity.class);
            }
        });
        recyclerViewCase.setAdapter(caseAdapter);
    }

    /**
     * Loads the URLs into the banner, with the two-state page indicator at the right, and sends
     * page taps to this fragment's onItemClick. With exactly one image, looping is turned off so
     * the single page does not wrap onto itself.
     */
    private void setBanner(ArrayList images) {
        convenientBanner1.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, images)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener(this);
        if (images != null) {
            if (images.size() == 1) {
                convenientBanner1.setCanLoop(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner1 != null) {
            // Pages every 5000 ms while the fragment is visible; onPause stops it.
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
        // Drops a pending delayed refresh so that getHeadData cannot run after the views are gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    private View getHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.rv_item_home_case_head_view, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
        // content.
        view.setLayoutParams(new DrawerLayout.LayoutParams(-1, -2));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        LinearLayoutManager mTypeLayoutManager = new LinearLayoutManager(getActivity());
        mTypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mTypeLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Shares categoryBeans, which the response listener later replaces through setNewData.
        typeAdapter = new CustomWeddingTypeAdapter(categoryBeans);

        //第二级分类界面
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            // Opens the hotel-wedding list for the tapped second-level category. It sends the
            // fragment's firstCategoryId as bizId and the category's own bizId as
            // secondCategoryId.
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentParam intent = new IntentParam();
                intent.putExtra("nodeName", categoryBeans.get(position).getNodeName());
                intent.putExtra("bizId", firstCategoryId);
                intent.putExtra("secondCategoryId", categoryBeans.get(position).getBizId());
                intent.putExtra("custom", "view24");
                IntentUtil.launch(getActivity(), intent, HomeHotelWeddingActivity.class);
            }
        });


        recyclerView.setAdapter(typeAdapter);
        // Set here so that setBanner and the lifecycle methods can reach the banner inside the
        // header.
        convenientBanner1 = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        return view;
    }

    @Override
    public void onItemClick(int position) {
        // position counts banner pages, which setBanner built in the same order as this list.
        CustomWeddingBean.BannerBean bannerBean = customWeddingContent.getBanner().get(position);
        // An empty link does nothing. Otherwise the branches are tried in order: bizType 257
        // first, then a link containing "goods", then any http or https link. A link that matches
        // none of these is ignored.
        if (!TextUtil.isEmpty(bannerBean.getLink())) {
            if (bannerBean.getBizType() == 257) {
                //活动
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", "" + bannerBean.getBizId());
                intentParam.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
            } else if (bannerBean.getLink().contains("goods")) {
                //商品：链接最后一段去掉 .html 即为商品 id
                IntentParam intentParam = new IntentParam();
                // For a link ending in "/goods/123.html", the text after the last slash is
                // "123.html", and removing ".html" leaves "123".
                String bizId = bannerBean.getLink().substring(bannerBean.getLink().lastIndexOf("/") + 1).replace(".html", "");
                intentParam.putExtra("bizId", "" + bizId);
                intentParam.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            } else if (bannerBean.getLink().contains("http:") || bannerBean.getLink().contains("https:")) {
                // Other web links open in the banner web view, passing the item's parentId and
                // nodeId.
                WebviewBannerActivity.launch(getActivity(), bannerBean.getLink(), bannerBean.getParentId(), bannerBean.getNodeId());
                // 带url参数广告位
            }
        }
    }
}
