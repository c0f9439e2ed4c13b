/*
 * Shows posts in a two-column staggered feed that can switch between an "all" list and a
 * "followed" list, fetching the server's results page by page. setupViews first wires the views,
 * then creates the response handlers, and only then requests the first page, because the requests
 * hand those handlers to their subscribers. Both request methods share pageNumber1. Both handlers
 * either replace the adapter's data (on a first load or a pull refresh) or append to it, advancing
 * the page after a full page and adding an end footer after a short one. isNewer decides which
 * list is re-requested by refresh, load-more and post-sent events, and the two bus subscriptions
 * are released in onDestroyView.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.NewerSaySearchActivity;
import com.jalberen.marriage.activity.newer.TopicNewerSayActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.MessageActivity;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.MeikeAdapter;
import com.jalberen.marriage.commonlib.Animator.MyItemAnimator;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.bm.library.PhotoView;
import com.bm.library.Info;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.event.JPushEvent;
import com.jalberen.marriage.event.SendNewerSayEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.umeng.UmengShare;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Registered as the adapter's load-more listener, so the adapter calls onLoadMoreRequested when
 * the list is scrolled to its end.
 */
public class NewerSayFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.iv_newersay_title_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_newersay_title_message)
    ImageView mIvMessage;
    @Bind(R.id.iv_user_message_flag)
    ImageView ivUserMessageFlag;
    @Bind(R.id.tv_send)
    ImageView tvSend;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_my_follow)
    TextView tvMyFollow;
    @Bind(R.id.rl_follow)
    RelativeLayout rlFollow;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.rl_newersay_title)
    RelativeLayout rlNewersayTitle;
    @Bind(R.id.bg)
    ImageView bg;
    /**
     * Full-screen photo viewer shown inside parent; clicking it animates it back and hides parent.
     */
    @Bind(R.id.img)
    PhotoView mPhotoView;
    @Bind(R.id.parent)
    FrameLayout parent;
    /**
     * Passed to the photo picker when the user starts a new post.
     */
    ArrayList<String> photoList = new ArrayList<>();
    MeikeAdapter meikeAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Position info that the photo viewer animates back to when it is closed.
     */
    private Info mInfo;

    /**
     * A response with fewer items than this is treated as the last page.
     */
    private int PAGE_SIZE = Constants.PAGE_SIZE;
    /**
     * 1-based page sent as "page" and shared by both lists. It is reset to 1 on refresh, list
     * switch or post sent, and incremented only after a full page arrives.
     */
    private int pageNumber1 = 1;
    private List<EssenceBean> meikeItemBeanList = new ArrayList<>();
    private SubscriberOnNextListener getEssenceDataOnNext, getFocusCoupletalkListOnNext;

    private Subscription rxSubscriptionJPush, rxSubscriptionSend;
    private BaseActivity activity;
    /**
     * true selects the "all" feed request and false the followed-list request, for every reload
     * path.
     */
    private Boolean isNewer = true;
    /**
     * When true, the next response replaces the list instead of appending to it; load-more sets it
     * false.
     */
    private Boolean isFirst = true;
    UmengShare share;
    /**
     * End-of-list footer, inflated once on the first short page and reused afterwards.
     */
    private View notLoadingView;
    /**
     * 300 ms fades; out hides bg when it ends.
     */
    AlphaAnimation in = new AlphaAnimation(0f, 1f);
    AlphaAnimation out = new AlphaAnimation(1f, 0f);

    @Override
    protected int setContentView() {
        return R.layout.fragment_newer_say;
    }


    @Override
    public void setupViews(View view) {
        initView();
        // Must come before the first request, since getNewerSayData passes the handler created
        // here to its subscriber.
        onNetBack();
        getNewerSayData();
        // After a post is sent, the current list is reloaded from page 1 with isFirst set, so the
        // response replaces the old items. The empty error action keeps a bus error from reaching
        // RxJava's default error handling.
        rxSubscriptionSend = RxBus.getDefault().toObservable(SendNewerSayEvent.class).subscribe(new Action1<SendNewerSayEvent>() {
            @Override
            public void call(SendNewerSayEvent sendEvent) {
                isFirst = true;
                if (isNewer) {
                    pageNumber1 = 1;
                    getNewerSayData();
                } else {
                    pageNumber1 = 1;
                    getFocusCoupletalkList();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends rather than replaces. pageNumber1 already points at the next page because the
        // handler advanced it after the last full page.
        isFirst = false;
        if (isNewer) {
            getNewerSayData();
        } else {
            getFocusCoupletalkList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the photo viewer overlay whenever the fragment resumes, so the feed is what shows.
        parent.setVisibility(View.GONE);
    }

    private void initView() {
        activity = (BaseActivity) getActivity();
        share = new UmengShare(activity);
        in.setDuration(300);
        out.setDuration(300);
        // An AlphaAnimation without fillAfter restores full opacity when it ends, so bg is made
        // invisible at the end to keep it hidden.
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 初始化大图浏览
        mPhotoView.enable();
        // Closing the viewer fades the background while the photo animates back to mInfo; parent
        // is hidden only after that animation finishes.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg.startAnimation(out);

                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        parent.setVisibility(View.GONE);
                    }
                });
            }
        });
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        // Switches to the followed list. The page is reset and isFirst is set so the response
        // replaces the current items; the two tab colours swap and the dropdown closes.
        tvMyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = true;
                pageNumber1 = 1;
                isNewer = false;
                getFocusCoupletalkList();
                tvTitle.setText("我的关注");
                tvMyFollow.setTextColor(getResources().getColor(R.color.text_fabu_back));
                tvAll.setTextColor(getResources().getColor(R.color.text_prise));
                rlFollow.setVisibility(View.GONE);
            }
        });
        // Mirror of the followed-list switch, returning to the "all" feed from page 1.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = true;
                pageNumber1 = 1;
                isNewer = true;
                getNewerSayData();
                tvTitle.setText("新人说");
                tvMyFollow.setTextColor(getResources().getColor(R.color.text_prise));
                tvAll.setTextColor(getResources().getColor(R.color.text_fabu_back));
                rlFollow.setVisibility(View.GONE);
            }
        });
        // Tapping the dropdown layer outside its options closes it.
        rlFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlFollow.getVisibility() == View.VISIBLE) {
                    rlFollow.setVisibility(View.GONE);
                }
            }
        });
        // The title toggles the list dropdown, but it only opens for a logged-in user, so guests
        // cannot reach the followed list.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlFollow.getVisibility() == View.VISIBLE) {
                    rlFollow.setVisibility(View.GONE);
                } else {
                    if (GlobalVar.isLogin()) {
                        rlFollow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(getActivity(), NewerSaySearchActivity.class);
            }
        });
        mIvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening messages posts a false JPushEvent, which hides the new-message flag
                // through the subscription set up below.
                if (GlobalVar.isLogin()) {
                    IntentUtil.launch(getActivity(), MessageActivity.class);
                    RxBus.getDefault().post(new JPushEvent(false));     //关闭
                } else {
                    IntentUtil.launch(getActivity(), LoginActivity.class);
                }
            }
        });
        // Starting a post requires login; otherwise the login screen opens instead of the picker.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalVar.isLogin()) {
                    PhotoPickUtils.startPick(getActivity(), photoList);
                } else {
                    IntentUtil.launch(getActivity(), LoginActivity.class);
                }
            }
        });

        // 设置下拉刷新监听器
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 更新数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNewer) {
                            pageNumber1 = 1;
                            getNewerSayData();
                        } else {
                            pageNumber1 = 1;
                            getFocusCoupletalkList();
                        }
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
        // Two vertical columns with gap handling off. Span assignments are invalidated on each
        // scroll-state change so items are re-laid-out into the columns.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new MyItemAnimator());
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        meikeAdapter = new MeikeAdapter(getActivity(), meikeItemBeanList);
        meikeAdapter.openLoadAnimation();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.ll_topic:
                        // 点击话题
                        IntentParam topicIntentParam = new IntentParam();
                        // A topic tap opens the topic screen with that post's topic id.
                        topicIntentParam.putExtra("topicId", meikeAdapter.getItem(position).getTopicsId());
                        IntentUtil.launch(getActivity(), topicIntentParam, TopicNewerSayActivity.class);
                        break;
                    case R.id.ll_item_content:
                        IntentParam intentParam = new IntentParam();
                        // A content tap opens the detail web page. The "" + concatenations turn
                        // each value into a string, so a null becomes the text "null".
                        intentParam.putExtra("url", meikeAdapter.getItem(position).getContentUrl());
                        intentParam.putExtra("bizId", "" + meikeAdapter.getItem(position).getCoupleTalkId());
                        intentParam.putExtra("memberId", "" + meikeAdapter.getItem(position).getMemberId());
                        intentParam.putExtra("content", "" + meikeAdapter.getItem(position).getSummary());
                        intentParam.putExtra("cover", "" + meikeAdapter.getItem(position).getFrontCover());
                        intentParam.putExtra("title", "" + meikeAdapter.getItem(position).getTitle());
                        intentParam.putExtra("heart", "" + meikeAdapter.getItem(position).getHeart());
                        intentParam.putExtra("type", "86");
                        IntentUtil.launch(getActivity(), intentParam, WebviewNewsDetailActivity.class);
                        break;
                }
            }
        });
        // Load-more uses the same page size as the requests, so the adapter's paging and the
        // page-size check in the handlers agree.
        meikeAdapter.setOnLoadMoreListener(this);
        meikeAdapter.openLoadMore(Constants.PAGE_SIZE);
        recyclerView.setAdapter(meikeAdapter);

        // 新消息提示
        rxSubscriptionJPush = RxBus.getDefault().toObservable(JPushEvent.class).subscribe(new Action1<JPushEvent>() {
            @Override
            public void call(JPushEvent userEvent) {
                ivUserMessageFlag.setVisibility(userEvent.isHasNewMessage() ? View.VISIBLE : View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }


    /**
     * 获取新人说数据
     */
    private void getNewerSayData() {
        // When there is no network connection, no request is sent and the list is left unchanged.
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            // token, rows and page are sent as strings; rows is always the page size, so a short
            // reply signals the end.
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE + "");
            map.put("page", pageNumber1 + "");
            HttpMethods.getInstance().getEssenceData(new ProgressSubscriber<List<EssenceBean>>(getEssenceDataOnNext, getActivity()), map);
        }
    }

    /**
     * 获取关注人语录（新人说）
     */
    private void getFocusCoupletalkList() {
        // Same paging parameters as the feed request, but with the followed-list endpoint and
        // handler.
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("rows", Constants.PAGE_SIZE + "");
            map.put("page", pageNumber1 + "");
            HttpMethods.getInstance().getFocusCoupletalkList(new ProgressSubscriber<List<EssenceBean>>(getFocusCoupletalkListOnNext, getActivity()), map);
        }
    }

    private void onNetBack() {
        getEssenceDataOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {
            @Override
            public void onNext(List<EssenceBean> orderBeanList) {
                // A reset clears the data, removes the end footer, re-enables load-more and stops
                // the refresh spinner before the new items are added.
                if (swipeLayout.isRefreshing() || isFirst) {
                    meikeAdapter.setNewData(new ArrayList<EssenceBean>());
                    meikeAdapter.removeAllFooterView();
                    meikeAdapter.openLoadMore(Constants.PAGE_SIZE);
                    swipeLayout.setRefreshing(false);
                }
                // Short page: with a page size of 10, a reply of 7 items is appended, load-more is
                // completed and the end footer is added, with the page left unchanged. A reply of
                // 10 is appended and the page moves to 2, ready for the next load-more.
                if (orderBeanList.size() < PAGE_SIZE) {
                    meikeAdapter.addData(orderBeanList);
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    }
                    meikeAdapter.loadComplete();
                    meikeAdapter.addFooterView(notLoadingView);
                } else {
                    meikeAdapter.addData(orderBeanList);
                    pageNumber1++;
                }
            }
        };
        // Same reset, append and paging rules as the feed handler, applied to followed-list
        // responses.
        getFocusCoupletalkListOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {
            @Override
            public void onNext(List<EssenceBean> orderBeanList) {
                if (swipeLayout.isRefreshing() || isFirst) {
                    meikeAdapter.setNewData(new ArrayList<EssenceBean>());
                    meikeAdapter.removeAllFooterView();
                    meikeAdapter.openLoadMore(Constants.PAGE_SIZE);
                    swipeLayout.setRefreshing(false);
                }
                if (orderBeanList.size() < PAGE_SIZE) {
                    meikeAdapter.addData(orderBeanList);
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    }
                    meikeAdapter.loadComplete();
                    meikeAdapter.addFooterView(notLoadingView);
                } else {
                    meikeAdapter.addData(orderBeanList);
                    pageNumber1++;
                }
            }
        };
    }

    /**
     * Views are unbound and both bus subscriptions are cancelled, so later events cannot reach the
     * nulled view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (rxSubscriptionSend != null) {
            if (!rxSubscriptionSend.isUnsubscribed()) {
                rxSubscriptionSend.unsubscribe();
            }
        }
        if (rxSubscriptionJPush != null && !rxSubscriptionJPush.isUnsubscribed()) {
            rxSubscriptionJPush.unsubscribe();
            rxSubscriptionJPush = null;
        }
    }
}
