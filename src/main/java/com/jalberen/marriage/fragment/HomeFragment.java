/*
 * Builds the home screen: a hot-goods list whose header holds a banner carousel, a notice ticker,
 * a ten-cell category grid, flash-sale, best-package and featured lists, and two promotion images.
 * setupViews builds the header, adapters and tap handlers and registers the response callbacks in
 * onNetBack. It then either requests the home content and the first hot-goods page, or, when
 * offline, restores the last HomeBean cached in SPUtil. The home response is kept in
 * homeContentBean, cached, and spread into the adapters and images by setHomeData. Hot-goods pages
 * arrive through a separate callback that appends them and advances mCurrentPage. Banner, featured
 * and promotion taps share one routing rule, and an RxBus subscription keeps the unread-message
 * dot in step.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.card.CardListActivity;
import com.jalberen.marriage.activity.home.HomeArticlesWeddingActivity;
import com.jalberen.marriage.activity.home.HomeComActivity;
import com.jalberen.marriage.activity.home.HomeDressWeddingActivity;
import com.jalberen.marriage.activity.home.HomeHoneyMoonActivity;
import com.jalberen.marriage.activity.home.HomeMarriageCustomActivity;
import com.jalberen.marriage.activity.home.HomeRingListActivity;
import com.jalberen.marriage.activity.home.HomeSearchActivity;
import com.jalberen.marriage.activity.home.HomeSmartActivity;
import com.jalberen.marriage.activity.home.HomeTimeLimitActivity;
import com.jalberen.marriage.activity.home.HomeWeddingPhotoActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.MessageActivity;
import com.jalberen.marriage.activity.web.WebviewBannerActivity;
import com.jalberen.marriage.activity.web.WebviewBannerEventActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.activity.web.WebviewMainActivity;
import com.jalberen.marriage.adapter.HomeBestPacketAdapter;
import com.jalberen.marriage.adapter.HomeHotGoodAdapter;
import com.jalberen.marriage.adapter.HomeRecyGuideAdapter;
import com.jalberen.marriage.adapter.HomeSelectAdapter;
import com.jalberen.marriage.adapter.HomeTimeLimitAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.view.NoticeView;
import com.jalberen.marriage.entity.HomeBean;
import com.jalberen.marriage.entity.HomeGuideBean;
import com.jalberen.marriage.entity.HomeHotGoodsBean;
import com.jalberen.marriage.event.ButlerEvent;
import com.jalberen.marriage.event.JPushEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.jalberen.marriage.utils.SPUtil;
import com.jalberen.marriage.viewholder.NetworkImageHolderView;
import com.joooonho.SelectableRoundedImageView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 首页的Fragment
 */
public class HomeFragment extends BaseFragment implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Targets for the category grid, indexed in step with guideStr and guideImg, so the three
     * arrays must keep the same order and length of ten. Entries 3 and 9 both open the generic web
     * screen; the grid tap handler gives them hotelUrl and budgetUrl instead of a bizId.
     */
    private final Class<?>[] ACTIVITY = {
            HomeMarriageCustomActivity.class,    // 婚礼定制
            HomeWeddingPhotoActivity.class,//婚纱摄影
            HomeDressWeddingActivity.class,   // 婚纱礼服
            WebviewMainActivity.class, //婚礼酒店
            CardListActivity.class,     //电子请帖
            HomeRingListActivity.class,   // 珠宝钻戒
            HomeHoneyMoonActivity.class,//蜜月旅行
            HomeSmartActivity.class,   // 智能家居
            HomeArticlesWeddingActivity.class,// 婚品采购
            WebviewMainActivity.class, // 结婚预算
    };

    /**
     * The banner, guide grid and the other unannotated header views below live in the inflated
     * header, not in the fragment layout. getHeaderView assigns them, so they are null until it
     * runs.
     */
    ConvenientBanner cbHome;
    RecyclerView rvHome;
    /**
     * Main list; the adapter puts the whole header above the hot-goods rows, so this RecyclerView
     * scrolls the entire page.
     */
    @Bind(R.id.rv_home_hotGoods)
    RecyclerView rvHomeHotGoods;
    //    精彩推荐
    RecyclerView rvHomeSelect;
    //    超值最佳套餐
    RecyclerView rvHomeBestPacket;
    //    限时购图片
    RecyclerView rvHomeTimeLimit;

    @Bind(R.id.tv_home_title_search)
    TextView tvHomeTitleSearch;

    @Bind(R.id.rl_home_title_search)
    RelativeLayout rlHomeTitleSearch;
    @Bind(R.id.iv_home_title_message)
    ImageView ivHomeTitleMessage;
    //管家预约
    private ImageView ivButlerReserve;
    //    新老用户奖励
    private SelectableRoundedImageView ivNewMember;
    //    邀请好友有礼
    private SelectableRoundedImageView ivInviteGift;
    //    消息推送订阅
    private Subscription rxSubscriptionJPush;

    /**
     * Unread-message dot over the message icon; the JPushEvent subscription in setupViews shows or
     * hides it.
     */
    @Bind(R.id.iv_user_message_flag)
    ImageView ivUserMessageFlag;
    //    限時購布局
    private RelativeLayout nlNextTimeLimit;

    /**
     * Pull-to-refresh container around the hot-goods list. Its spinner is stopped either by the
     * offline branch of the refresh handler or by the next hot-goods response.
     */
    @Bind(R.id.srl_home_hotGoods)
    SuperSwipeRefreshLayout srlHomeHotGoods;

    /**
     * Layout managers for the header lists. setView later reassigns mBestPacketLayoutManager to
     * the vertical manager of the featured list, so after setup it refers to that one.
     */
    private FullyLinearLayoutManager mTimeLimitLayoutManager;
    private FullyLinearLayoutManager mBestPacketLayoutManager;

    private HomeTimeLimitAdapter homeTimeLimitAdapter;
    private HomeBestPacketAdapter homeBestPacketAdapter;
    private HomeSelectAdapter homeSelectAdapter;
    private HomeHotGoodAdapter homeHotGoodsAdapter;
    /**
     * Response callbacks built by onNetBack; they must exist before getHomeData or getHotGoodsData
     * hands them to a ProgressSubscriber.
     */
    private SubscriberOnNextListener getHomeDataOnNext;
    private SubscriberOnNextListener getHomeHotGoodsOnNext;

    /**
     * Lists backing the header adapters. setHomeData points each one at the matching list of the
     * latest HomeBean, so after data arrives they are the bean's own lists.
     */
    private List<HomeBean.TimeLimitBean> mTimeLimits = new ArrayList<>();
    private List<HomeBean.BestPacketBean> mBestPackets = new ArrayList<>();
    private List<HomeBean.SelectBean> mSelects = new ArrayList<>();
    private List<HomeBean.SynthesizeBean> mSynthesizes = new ArrayList<>();
    private List<HomeBean.NoticeListBean> mNoticeLists = new ArrayList<>();

    /**
     * Backing list for the hot-goods adapter; pages are appended to it and a refresh replaces it.
     */
    private List<HomeHotGoodsBean> mHotGoods = new ArrayList<>();
    /**
     * Next hot-goods page to request, starting at 1. It is reset to 1 on refresh and advanced only
     * after a full page arrives.
     */
    private int mCurrentPage = 1;

    /**
     * Links for the hotel and budget grid cells, read from category entries 3 and 9 of each home
     * response; null until a response arrives.
     */
    String hotelUrl;                //婚礼酒店
    String budgetUrl;               //结婚预算


    /**
     * Last home content shown, from the network or from the SPUtil cache; setHomeData, banner taps
     * and grid taps all read it.
     */
    private HomeBean homeContentBean;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void setupViews(View view) {
        // Pull handler: after a 1500 ms delay it restarts at page 1 and reloads from the network.
        // Offline it falls back to the cached HomeBean and stops the spinner itself, because no
        // response will arrive to stop it.
        srlHomeHotGoods.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        if (AppUtil.isConnNet()) {
                            getHomeData();
                            getHotGoodsData();
                        } else {
                            homeContentBean = (HomeBean) SPUtil.getObject(Constants.spKeyForHomeContentInfo);
                            if(homeContentBean!=null){
                                setHomeData();
                            }
                            // The view may already be gone when the delayed task runs, hence the
                            // null check.
                            if (srlHomeHotGoods != null) {
                                srlHomeHotGoods.setRefreshing(false);
                            }
                        }
                    }
                }, 1500);
            }

            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }
        });

        rvHomeHotGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeHotGoodsAdapter = new HomeHotGoodAdapter(mHotGoods);
        // The header must exist before setView runs, because getHeaderView is what assigns rvHome
        // and the other header lists that setView configures.
        homeHotGoodsAdapter.addHeaderView(getHeaderView());
        homeHotGoodsAdapter.openLoadAnimation();
        homeHotGoodsAdapter.setOnLoadMoreListener(this);
        // Passes PAGE_SIZE to the adapter's load-more. When the end of the list is reached, the
        // adapter calls onLoadMoreRequested on this fragment.
        homeHotGoodsAdapter.openLoadMore(Constants.PAGE_SIZE);

        rvHomeHotGoods.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentParam intentParam = new IntentParam();
                // The tapped item supplies url, bizId, name, price and image to the goods detail
                // screen; the "" prefix turns each value into a String.
                intentParam.putExtra("url", homeHotGoodsAdapter.getItem(position).getUrl());
                intentParam.putExtra("bizId", "" + homeHotGoodsAdapter.getItem(position).getBizId());
                intentParam.putExtra("name", "" + homeHotGoodsAdapter.getItem(position).getNodeName());
                intentParam.putExtra("price", "" + homeHotGoodsAdapter.getItem(position).getPrice());
                intentParam.putExtra("goodsImg", "" + homeHotGoodsAdapter.getItem(position).getImage());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });
        rvHomeHotGoods.setAdapter(homeHotGoodsAdapter);
        // Logged-in users open the message list, and a JPushEvent(false) is posted, which the
        // subscription below turns into hiding the unread dot. Everyone else is sent to login.
        ivHomeTitleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalVar.isLogin()) {
                    IntentUtil.launch(getActivity(), MessageActivity.class);
                    RxBus.getDefault().post(new JPushEvent(false));
                } else {
                    IntentUtil.launch(getActivity(), LoginActivity.class);
                }
            }
        });
        getHomeGuideBeanList();

        // Must run after the header is attached and before any data is shown, since setHomeData
        // writes into the adapters created here.
        setView();

        // Callbacks come first because getHomeData and getHotGoodsData pass these listeners to
        // their subscribers.
        onNetBack();
        if (AppUtil.isConnNet()) {
            getHomeData();
            getHotGoodsData();
        } else {
            // Offline start shows the cached home content, if any. Only the home content is cached
            // here, so the hot-goods list stays empty.
            homeContentBean = (HomeBean) SPUtil.getObject(Constants.spKeyForHomeContentInfo);
            if(homeContentBean!=null){
                setHomeData();
            }
        }
//        主动推送
        rxSubscriptionJPush = RxBus.getDefault().toObservable(JPushEvent.class).
                subscribe(new Action1<JPushEvent>() {
                    @Override
                    public void call(JPushEvent userEvent) {
                        // Each JPushEvent sets the dot from its flag, whether it came from a push
                        // or from the message-icon tap above.
                        ivUserMessageFlag.setVisibility(userEvent.isHasNewMessage() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    // Errors from the bus stream are swallowed; supplying this error action keeps
                    // RxJava from raising them as unhandled.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Requests the home content with the session token and version 1, and the ProgressSubscriber
     * delivers it to getHomeDataOnNext. It does nothing offline, so callers handle that case
     * themselves.
     */
    private void getHomeData() {
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", GlobalVar.getToken());
            params.put("version", 1);
            HttpMethods.getInstance().getHomeData(new ProgressSubscriber<>(getHomeDataOnNext, getActivity()), params);
        }
    }

    /**
     * Requests page mCurrentPage of hot goods with PAGE_SIZE rows, every parameter sent as a
     * string; the result goes to getHomeHotGoodsOnNext.
     */
    private void getHotGoodsData() {
        if (AppUtil.isConnNet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", GlobalVar.getToken());
            params.put("page", "" + mCurrentPage);
            params.put("rows", "" + Constants.PAGE_SIZE);
            HttpMethods.getInstance().getHomeHotGoodsData(new ProgressSubscriber<>(getHomeHotGoodsOnNext, getActivity()), params);
        }
    }


    private void onNetBack() {

        // A non-null bean becomes the current content, supplies the hotel and budget links and is
        // cached. The link step needs the category list to have at least ten entries. A null bean
        // falls back to the cache, and whatever content results is shown.
        getHomeDataOnNext = new SubscriberOnNextListener<HomeBean>() {
            @Override
            public void onNext(HomeBean homeBean) {
                if (homeBean != null) {
                    homeContentBean = homeBean;
                    hotelUrl = homeBean.getCategory().get(3).getLink();
                    budgetUrl = homeBean.getCategory().get(9).getLink();
                    saveToSp();
                } else {
                    homeContentBean = (HomeBean) SPUtil.getObject(Constants.spKeyForHomeContentInfo);
                }
                if (homeContentBean != null) {
                    setHomeData();
                }
            }
        };

        // During a pull refresh, the old rows and the end footer are dropped first. That way the
        // page-1 result replaces the list instead of being appended, and the spinner stops here.
        getHomeHotGoodsOnNext = new SubscriberOnNextListener<List<HomeHotGoodsBean>>() {
            @Override
            public void onNext(List<HomeHotGoodsBean> hotGoodsBeanList) {
                if (srlHomeHotGoods != null && srlHomeHotGoods.isRefreshing()) {
                    homeHotGoodsAdapter.setNewData(new ArrayList<HomeHotGoodsBean>());
                    homeHotGoodsAdapter.removeAllFooterView();
                    srlHomeHotGoods.setRefreshing(false);
                }
                // A short page marks the end: its rows are appended, the no-more footer is shown
                // and mCurrentPage stays put. A full page advances the counter; for example, page
                // 1 returning exactly PAGE_SIZE rows sets mCurrentPage to 2 for the next
                // load-more.
                if (hotGoodsBeanList.size() < Constants.PAGE_SIZE) {
                    homeHotGoodsAdapter.addData(hotGoodsBeanList);
                    // The footer is inflated once and reused. Passing the parent with attach set
                    // to false gives it layout params without adding it to that parent.
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvHomeHotGoods.getParent(), false);
                    }
                    homeHotGoodsAdapter.addFooterView(notLoadingView);
                } else {
                    homeHotGoodsAdapter.addData(hotGoodsBeanList);
                    mCurrentPage++;
                }
            }
        };
    }

    /**
     * True when the last path segment contains ".html"; for example, "shop/goods/123.html" splits
     * to shop, goods, 123.html and passes. The length check covers a link such as "/", which
     * splits to an empty array because split drops trailing empty strings.
     */
    private boolean hasGoodsId(String link) {
        String[] strArray = link.split("/");
        return strArray.length > 0 && strArray[strArray.length - 1].contains(".html");
    }

    /**
     * Replaces the cached content under spKeyForHomeContentInfo, the key that every offline path
     * reads back.
     */
    private void saveToSp() {
        SPUtil.clear(Constants.spKeyForHomeContentInfo);
        SPUtil.putData(Constants.spKeyForHomeContentInfo, homeContentBean);
    }


    /**
     * Pushes homeContentBean into the header: banner URLs, the three list adapters, the two
     * promotion images and the notice ticker. Banner URLs keep banner order, so carousel index i
     * matches getBanner().get(i) in onItemClick. Needs non-null content and the adapters from
     * setView.
     */
    private void setHomeData() {
        // An empty banner list leaves the carousel as it was.
        if (homeContentBean.getBanner().size() > 0) {
            ArrayList<String> Images = new ArrayList<>();
            for (int i = 0; i < homeContentBean.getBanner().size(); i++) {
                String bannerUrl = homeContentBean.getBanner().get(i).getImage();
                Images.add(bannerUrl);
            }
            setBanner(Images);
        }
        // setNewData swaps the adapter's list, and the field is pointed at the same list so both
        // stay in agreement.
        mTimeLimits = homeContentBean.getTimeLimit();
        homeTimeLimitAdapter.setNewData(mTimeLimits);

        mBestPackets = homeContentBean.getBestPacket();
        homeBestPacketAdapter.setNewData(mBestPackets);

        mSelects = homeContentBean.getSelect();
        homeSelectAdapter.setNewData(mSelects);
        mSynthesizes = homeContentBean.getSynthesize();

        // Synthesize entry 0 drives the new-member image and entry 1 the invite-gift image; a
        // missing entry keeps the placeholder from getHeaderView. An image value containing "http"
        // is used as is. Otherwise it is expanded with the slider bucket and the "view11"
        // argument.
        if (mSynthesizes != null && mSynthesizes.size() > 0) {
            String newMemberImgUrl;
            if (mSynthesizes.get(0).getImage().contains("http")) {
                newMemberImgUrl = mSynthesizes.get(0).getImage();
            } else {
                newMemberImgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", mSynthesizes.get(0).getImage());
            }
            PicassoUtils.setImage(ivNewMember, newMemberImgUrl);
        }

        if (mSynthesizes != null && mSynthesizes.size() > 1) {
            String inviteGiftImgUrl;
            if (mSynthesizes.get(1).getImage().contains("http")) {
                inviteGiftImgUrl = mSynthesizes.get(1).getImage();
            } else {
                inviteGiftImgUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", mSynthesizes.get(1).getImage());
            }
            PicassoUtils.setImage(ivInviteGift, inviteGiftImgUrl);
        }

        mNoticeLists = homeContentBean.getNoticeList();
        // Names are rebuilt from scratch so a refresh does not append duplicates. noticeString is
        // initialised and only ever cleared, so the check below always passes and the ticker gets
        // the list, possibly empty.
        noticeString.clear();
        for (int i = 0; i < mNoticeLists.size(); i++) {
            noticeString.add(mNoticeLists.get(i).getNoticeName());
        }
        if (noticeString != null) {
            noticeView.setNoticeList(noticeString);
        }
    }

    /**
     * Grid labels and icons, index-aligned with ACTIVITY; the label at a position is also sent as
     * nodeName when that cell opens.
     */
    private String guideStr[] = {"婚礼定制", "婚纱摄影", "婚纱礼服", "婚礼酒店", "电子请帖", "珠宝钻戒", "蜜月旅行", "智能家居", "婚品采购", "结婚预算"};
    private int guideImg[] = {R.drawable.icon_hunlidingzhi, R.drawable.icon_hunshasheying, R.drawable.icon_hunshalifu, R.drawable.icon_hunlijiudian,
            R.drawable.icon_dianziqingtieimg, R.drawable.icon_zhubaozuanjie, R.drawable.icon_miyuelvxing,
            R.drawable.icon_zhinengjiaju, R.drawable.icon_hunpincaigou, R.drawable.icon_hunliyusuan};
    /**
     * Ticker text, parallel to mNoticeLists, so a ticker position indexes both. onResume and
     * onPause start or pause the ticker only when this list is non-empty.
     */
    private List<String> noticeString = new ArrayList<>();
    private NoticeView noticeView;

    /**
     * Configures the header lists from getHeaderView: the category grid, the horizontal flash-sale
     * and best-package rows, and the vertical featured list. Each gets its adapter and tap
     * handler.
     */
    private void setView() {
        // Five columns, so the ten guide cells form two rows of five.
        rvHome.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        List<HomeGuideBean> homeGuideList = getHomeGuideBeanList();

        HomeRecyGuideAdapter homeGuideAdapter = new HomeRecyGuideAdapter(homeGuideList);
        rvHome.setAdapter(homeGuideAdapter);
        rvHome.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid taps do nothing offline. Positions 3, 4 and 9 are special. Every other cell
                // opens its ACTIVITY entry with nodeName and the bizId of the category at the same
                // index, and only once home content has loaded.
                if (AppUtil.isConnNet()) {
                    if (position == 3) {
                        // An empty hotel link shows a coming-soon toast instead of opening a page.
                        if ("".equals(hotelUrl)) {
                            ToastUtils.showToast(getActivity(), "敬请期待");
                        } else {
                            IntentParam intentParam = new IntentParam();
                            intentParam.putExtra(Constants.WEB_VIEW_URL, hotelUrl);
                            IntentUtil.launch(getActivity(), intentParam, ACTIVITY[position]);
                        }
                    } else if (position == 4) {
                        // The e-card cell requires login.
                        if (!GlobalVar.isLogin()) {
                            IntentUtil.launch(getActivity(), LoginActivity.class);
                        } else {
                            IntentUtil.launch(getActivity(), ACTIVITY[position]);
                        }
                    } else if (position == 9) {
                        // The budget cell needs a login, and the user id is appended as a query;
                        // for example, budgetUrl B with user id 42 gives B?memberId=42.
                        if ("".equals(budgetUrl)) {
                            ToastUtils.showToast(getActivity(), "敬请期待");
                        } else {
                            if (!GlobalVar.isLogin()) {
                                IntentUtil.launch(getActivity(), LoginActivity.class);
                            } else {
                                KLog.e("budgetUrl------>" + budgetUrl);
                                IntentParam intentParam = new IntentParam();
                                String url = budgetUrl + "?memberId=" + GlobalVar.getUserId();
                                intentParam.putExtra(Constants.WEB_VIEW_URL, url);
                                IntentUtil.launch(getActivity(), intentParam, ACTIVITY[position]);
                            }

                        }
                    } else {
                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra("nodeName", guideStr[position]);
                        if (homeContentBean != null) {
                            intentParam.putExtra("bizId", homeContentBean.getCategory().get(position).getBizId());
                            IntentUtil.launch(getActivity(), intentParam, ACTIVITY[position]);
                        }

                    }
                }
            }
        });

        // The flash-sale row scrolls horizontally. setHasFixedSize tells RecyclerView that adapter
        // changes do not alter the list's own size.
        rvHomeTimeLimit.setHasFixedSize(true);
        mTimeLimitLayoutManager = new FullyLinearLayoutManager(getActivity());
        mTimeLimitLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeTimeLimit.setLayoutManager(mTimeLimitLayoutManager);
        rvHomeTimeLimit.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the initially empty mTimeLimits; setHomeData later replaces its
        // data.
        homeTimeLimitAdapter = new HomeTimeLimitAdapter(mTimeLimits);
        rvHomeTimeLimit.setAdapter(homeTimeLimitAdapter);

        rvHomeTimeLimit.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A flash-sale tap opens goods detail with the item's url, bizId, name, price and
                // image, each made a String by the "" prefix.
                HomeBean.TimeLimitBean timeLimitBean = homeTimeLimitAdapter.getItem(position);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", timeLimitBean.getUrl());
                intentParam.putExtra("bizId", "" + timeLimitBean.getBizId());
                intentParam.putExtra("name", "" + timeLimitBean.getNodeName());
                intentParam.putExtra("price", "" + timeLimitBean.getPrice());
                intentParam.putExtra("goodsImg", "" + timeLimitBean.getImage());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            }
        });

        rvHomeBestPacket.setHasFixedSize(true);
        mBestPacketLayoutManager = new FullyLinearLayoutManager(getActivity());
        mBestPacketLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeBestPacket.setLayoutManager(mBestPacketLayoutManager);
        homeBestPacketAdapter = new HomeBestPacketAdapter(mBestPackets);
        rvHomeBestPacket.setAdapter(homeBestPacketAdapter);
        rvHomeBestPacket.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A best-package tap opens the category screen with the package's node name and
                // bizId.
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("nodeName", homeBestPacketAdapter.getItem(position).getNodeName());
                intentParam.putExtra("bizId", homeBestPacketAdapter.getItem(position).getBizId());
                IntentUtil.launch(getActivity(), intentParam, HomeComActivity.class);
            }
        });
        rvHomeSelect.setHasFixedSize(true);
        // A new vertical manager for the featured list is stored in the same field used for the
        // best-package row.
        mBestPacketLayoutManager = new FullyLinearLayoutManager(getActivity());
        mBestPacketLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeSelect.setLayoutManager(mBestPacketLayoutManager);
        homeSelectAdapter = new HomeSelectAdapter(mSelects);
        rvHomeSelect.setAdapter(homeSelectAdapter);

        rvHomeSelect.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // bizType 257 opens the event page. A link containing "goods" whose last segment
                // has ".html" opens goods detail with the id cut from that segment, so
                // ".../goods/123.html" gives bizId 123. Otherwise an http link opens the general
                // web page with its ids, type, name and logo. Empty or unmatched links are
                // ignored.
                HomeBean.SelectBean selectBean = homeSelectAdapter.getItem(position);
                if (!TextUtil.isEmpty(selectBean.getLink())) {
                    if (selectBean.getBizType() == 257) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra("bizId", "" + selectBean.getBizId());
                        intentParam.putExtra("url", "" + selectBean.getLink());
                        intentParam.putExtra("logoUrl", selectBean.getLogoUrl());
                        IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
                    } else if (selectBean.getLink().contains("goods") && hasGoodsId(selectBean.getLink())) {
                        IntentParam intentParam = new IntentParam();
                        String[] strArray = selectBean.getLink().split("/");
                        String id = strArray[strArray.length - 1].substring(0, strArray[strArray.length - 1].indexOf(".html"));
                        intentParam.putExtra("bizId", "" + id);
                        intentParam.putExtra("url", "" + selectBean.getLink());
                        IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
                    } else if (selectBean.getLink().startsWith("http")) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra(Constants.WEB_VIEW_URL, selectBean.getLink());
                        intentParam.putExtra(Constants.WEB_VIEW_ParentId, selectBean.getParentId());
                        intentParam.putExtra(Constants.WEB_VIEW_NodeId, selectBean.getNodeId());
                        intentParam.putExtra("type", selectBean.getBizType());
                        intentParam.putExtra("name", selectBean.getNodeName());
                        intentParam.putExtra("logoUrl", selectBean.getLogoUrl());
                        IntentUtil.launch(getActivity(), intentParam, WebviewBannerActivity.class);
                    }
                }
            }
        });

    }

    /**
     * 设置轮播图
     */
    private void setBanner(ArrayList urlList) {
        // A holder is created for each page from the URL list. Taps come back to this fragment's
        // onItemClick with the page index.
        cbHome.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, urlList)
                //设置两个点的时候
                .setPageIndicator(new int[]{R.drawable.icon_lunbodian_nomal,
                        R.drawable.icon_lunbodian_select})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this);
        // A single image disables looping, so a one-page carousel does not cycle.
        if (urlList != null) {
            if (urlList.size() == 1)
                cbHome.setCanLoop(false);
        }
    }

    //重写onResume()和onPause()来控制轮播的开始和暂停：

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (cbHome != null) {
            // Turns a page every 5000 ms while visible; onPause stops it.
            cbHome.startTurning(5000);
        }
        // The ticker starts only when there are notices; onPause uses the same test.
        if (noticeString.size() > 0) {
            noticeView.start();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止轮播
        if (cbHome != null) {
            cbHome.stopTurning();
        }
        if (noticeString.size() > 0) {
            noticeView.pause();
        }
    }

    /**
     * Pairs each label in guideStr with the icon at the same index in guideImg. The loop follows
     * guideStr, so guideImg must be at least as long.
     */
    private List<HomeGuideBean> getHomeGuideBeanList() {
        List<HomeGuideBean> homeGuideBeanList = new ArrayList<>();
        for (int i = 0; i < guideStr.length; i++) {
            HomeGuideBean homeGuideBean = new HomeGuideBean();
            homeGuideBean.setGuideName(guideStr[i]);
            homeGuideBean.setGuideImg(guideImg[i]);
            homeGuideBeanList.add(homeGuideBean);
        }
        return homeGuideBeanList;
    }

    /**
     * No-more-data footer, inflated on the first short page and reused after that.
     */
    private View notLoadingView;

    /**
     * 初始化头布局，轮播条，RcyclerView;
     */

    private View getHeaderView() {
        // Inflated with no parent, so it has no layout params; -1 and -2 give match-parent width
        // and wrap-content height.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_head, null);
        view.setLayoutParams(new DrawerLayout.LayoutParams(-1, -2));
        cbHome = (ConvenientBanner) view.findViewById(R.id.cb_home);
        noticeView = (NoticeView) view.findViewById(R.id.notice_view);
        rvHome = (RecyclerView) view.findViewById(R.id.rv_home);
        rvHomeTimeLimit = (RecyclerView) view.findViewById(R.id.rv_home_timeLimit);
        rvHomeSelect = (RecyclerView) view.findViewById(R.id.rv_home_select);

        rvHomeBestPacket = (RecyclerView) view.findViewById(R.id.rv_home_bestPacket);

        ivButlerReserve = (ImageView) view.findViewById(R.id.iv_butler_reserve);

        ivNewMember = (SelectableRoundedImageView) view.findViewById(R.id.iv_new_member);
        ivInviteGift = (SelectableRoundedImageView) view.findViewById(R.id.iv_invite_gift);
        // Local drawables show until setHomeData loads the synthesize images.
        PicassoUtils.setImage(ivNewMember, Integer.valueOf(R.drawable.bg0));
        PicassoUtils.setImage(ivInviteGift, Integer.valueOf(R.drawable.bg1));

        ivNewMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses synthesize entry 0 with the banner routing. bizType 257 opens the event
                // page, a goods link ending in an .html id opens goods detail, and an http or
                // https link opens the general web page. A missing entry or empty link shows a
                // coming-soon toast; an unmatched link does nothing.
                if (mSynthesizes != null && mSynthesizes.size() > 0) {
                    HomeBean.SynthesizeBean synthesizeBean = mSynthesizes.get(0);
                    if (!TextUtil.isEmpty(synthesizeBean.getLink())) {
                        if (synthesizeBean.getBizType() == 257) {
                            IntentParam intentParam = new IntentParam();
                            intentParam.putExtra("bizId", "" + synthesizeBean.getBizId());
                            intentParam.putExtra("url", "" + synthesizeBean.getLink());
                            intentParam.putExtra("logoUrl", synthesizeBean.getLogoUrl());
                            IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
                        } else if (synthesizeBean.getLink().contains("goods") && hasGoodsId(synthesizeBean.getLink())) {
                            IntentParam intentParam = new IntentParam();
                            String[] strArray = synthesizeBean.getLink().split("/");
                            String id = strArray[strArray.length - 1].substring(0, strArray[strArray.length - 1].indexOf(".html"));
                            intentParam.putExtra("bizId", "" + id);
                            intentParam.putExtra("url", "" + synthesizeBean.getLink());
                            IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
                        } else if (synthesizeBean.getLink().contains("http:") || synthesizeBean.getLink().contains("https:")) {
                            IntentParam intentParam = new IntentParam();
                            intentParam.putExtra(Constants.WEB_VIEW_URL, synthesizeBean.getLink());
                            intentParam.putExtra(Constants.WEB_VIEW_ParentId, synthesizeBean.getParentId());
                            intentParam.putExtra(Constants.WEB_VIEW_NodeId, synthesizeBean.getNodeId());
                            intentParam.putExtra("type", synthesizeBean.getBizType());
                            intentParam.putExtra("name", synthesizeBean.getNodeName());
                            intentParam.putExtra("logoUrl", synthesizeBean.getLogoUrl());
                            IntentUtil.launch(getActivity(), intentParam, WebviewBannerActivity.class);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "敬请期待");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "敬请期待");
                }
            }
        });
        ivInviteGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing and toasts as the new-member image, applied to synthesize entry 1.
                if (mSynthesizes != null && mSynthesizes.size() > 1) {
                    HomeBean.SynthesizeBean synthesizeBean = mSynthesizes.get(1);
                    if (!TextUtil.isEmpty(synthesizeBean.getLink())) {
                        if (synthesizeBean.getBizType() == 257) {
                            IntentParam intentParam = new IntentParam();
                            intentParam.putExtra("bizId", "" + synthesizeBean.getBizId());
                            intentParam.putExtra("url", "" + synthesizeBean.getLink());
                            intentParam.putExtra("logoUrl", synthesizeBean.getLogoUrl());
                            IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
                        } else if (synthesizeBean.getLink().contains("goods") && hasGoodsId(synthesizeBean.getLink())) {
                            IntentParam intentParam = new IntentParam();
                            String[] strArray = synthesizeBean.getLink().split("/");
                            String id = strArray[strArray.length - 1].substring(0, strArray[strArray.length - 1].indexOf(".html"));
                            intentParam.putExtra("bizId", "" + id);
                            intentParam.putExtra("url", "" + synthesizeBean.getLink());
                            IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
                        } else if (synthesizeBean.getLink().contains("http:") || synthesizeBean.getLink().contains("https:")) {
                            IntentParam intentParam = new IntentParam();
                            intentParam.putExtra(Constants.WEB_VIEW_URL, synthesizeBean.getLink());
                            intentParam.putExtra(Constants.WEB_VIEW_ParentId, synthesizeBean.getParentId());
                            intentParam.putExtra(Constants.WEB_VIEW_NodeId, synthesizeBean.getNodeId());
                            intentParam.putExtra("type", synthesizeBean.getBizType());
                            intentParam.putExtra("name", synthesizeBean.getNodeName());
                            intentParam.putExtra("logoUrl", synthesizeBean.getLogoUrl());
                            IntentUtil.launch(getActivity(), intentParam, WebviewBannerActivity.class);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "敬请期待");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "敬请期待");
                }

            }
        });

        ivButlerReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts a ButlerEvent on the bus; whatever subscribes to it elsewhere handles
                // the tap.
                RxBus.getDefault().post(new ButlerEvent());
            }
        });

        nlNextTimeLimit = (RelativeLayout) view.findViewById(R.id.nl_next_timeLimit);
        // Opens the full flash-sale list.
        nlNextTimeLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(getActivity(), HomeTimeLimitActivity.class);
            }
        });

        noticeView.setOnItemClickListener(new NoticeView.OnItemClickListener() {
            @Override
            public void onItemClick(TextView txt, int position) {
                // The ticker position indexes mNoticeLists directly, which holds because
                // noticeString was built from it in the same order. Notices with a URL open the
                // general web page with parent id and type both set to -1.
                if(mNoticeLists!=null&&mNoticeLists.size()>0){
                    if( mNoticeLists.get(position).getNoticeUrl() != null) {
                        IntentParam param = new IntentParam();
                        param.putExtra(Constants.WEB_VIEW_URL, mNoticeLists.get(position).getNoticeUrl());
                        param.putExtra(Constants.WEB_VIEW_ParentId, -1);
                        param.putExtra(Constants.WEB_VIEW_NodeId,  mNoticeLists.get(position).getNoticeId());
                        param.putExtra("type", -1);
                        param.putExtra("name", mNoticeLists.get(position).getNoticeName());
                        IntentUtil.launch(getActivity(), param, WebviewBannerActivity.class);
                    }
                }

            }
        });

        return view;
    }

    @OnClick({R.id.rl_home_title_search})
    public void onClick(View view) {
        // Only the header search bar is bound here; it opens the search screen.
        switch (view.getId()) {
            case R.id.rl_home_title_search:
                IntentUtil.launch(getActivity(), HomeSearchActivity.class);
                break;

        }
    }


    @Override
    public void onRefresh() {
        // SwipeRefreshLayout callback that behaves like the pull handler in setupViews, without
        // the delay and without the null check on the refresh view.
        mCurrentPage = 1;
        if (AppUtil.isConnNet()) {

            getHomeData();
            getHotGoodsData();
        } else {
            homeContentBean = (HomeBean) SPUtil.getObject(Constants.spKeyForHomeContentInfo);
            if(homeContentBean!=null){
                setHomeData();
            }
            srlHomeHotGoods.setRefreshing(false);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches page mCurrentPage, which the previous full page already advanced, so each
        // load-more asks for the next page.
        getHotGoodsData();

    }

    @Override
    public void onItemClick(int i) {
        // i is the carousel page index and matches the banner list through setHomeData's ordering.
        // Routing follows the featured-list rule, with contains "http:" or "https:" in place of
        // the http prefix test.
        HomeBean.BannerBean bannerBean = homeContentBean.getBanner().get(i);

        if (!TextUtil.isEmpty(bannerBean.getLink())) {
            if (bannerBean.getBizType() == 257) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", "" + bannerBean.getBizId());
                intentParam.putExtra("url", "" + bannerBean.getLink());
                intentParam.putExtra("logoUrl", bannerBean.getLogoUrl());
                IntentUtil.launch(getActivity(), intentParam, WebviewBannerEventActivity.class);
            } else if (bannerBean.getLink().contains("goods") && hasGoodsId(bannerBean.getLink())) {
                IntentParam intentParam = new IntentParam();
                String[] strArray = bannerBean.getLink().split("/");
                String id = strArray[strArray.length - 1].substring(0, strArray[strArray.length - 1].indexOf(".html"));
                intentParam.putExtra("bizId", "" + id);
                intentParam.putExtra("url", "" + bannerBean.getLink());
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
            } else if (bannerBean.getLink().contains("http:") || bannerBean.getLink().contains("https:")) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra(Constants.WEB_VIEW_URL, bannerBean.getLink());
                intentParam.putExtra(Constants.WEB_VIEW_ParentId, bannerBean.getParentId());
                intentParam.putExtra(Constants.WEB_VIEW_NodeId, bannerBean.getNodeId());
                intentParam.putExtra("type", bannerBean.getBizType());
                intentParam.putExtra("name", bannerBean.getNodeName());
                intentParam.putExtra("logoUrl", bannerBean.getLogoUrl());
                IntentUtil.launch(getActivity(), intentParam, WebviewBannerActivity.class);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Unsubscribe from the push bus before the views go away, so no later JPushEvent touches
        // ivUserMessageFlag; the field is then cleared.
        if (rxSubscriptionJPush != null && !rxSubscriptionJPush.isUnsubscribed()) {
            rxSubscriptionJPush.unsubscribe();
            rxSubscriptionJPush = null;
        }
        super.onDestroyView();
    }
}
