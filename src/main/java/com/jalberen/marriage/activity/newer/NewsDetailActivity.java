/*
 * Shows the detail page of one post identified by the bizId intent extra, with its title, HTML
 * body, image pager, author card, related goods, like and collect toggles, and a paged comment
 * list. initView calls onNetBack before setView, so every response listener exists before setView
 * sends the first detail request. The list header, built in getHeaderView, holds most of the
 * detail views that those listeners fill. initData then asks for collect status, like status and
 * the first comment page, all using the bizId and type that setView read. The scroll listener and
 * the goods panel handlers share totalDy, headHeight and showTag to decide which bars are visible.
 */
package com.jalberen.marriage.activity.newer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.CommentAdapter;
import com.jalberen.marriage.adapter.NewerSayGoodsAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.AnimationUtil;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.MyToast;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.CollectionStatusBean;
import com.jalberen.marriage.entity.CommentBean;
import com.jalberen.marriage.entity.CoupleTalkDetailBean;
import com.jalberen.marriage.entity.UserNewerBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.fragment.DetailImageFragment;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the comment adapter's load-more listener, so reaching the list end calls
 * onLoadMoreRequested, which fetches the page held in mCurrentPage.
 */
public class NewsDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Keys for the intent extras read in setView; callers must store their values under these
     * names. The detail response later overwrites the values read for memberId, cover, title,
     * heart count and content.
     */
    public static final String URL = "url";
    public static final String BIZID = "bizId";
    public static final String TYPE = "type";
    public static final String MEMBERID = "memberId";
    public static final String CONTENT = "content";
    public static final String COVER = "cover";
    public static final String TITLE = "title";
    public static final String HEART = "heart";
    @Bind(R.id.srl_newer_comment)
    SuperSwipeRefreshLayout srlNewerComment;
    @Bind(R.id.rv_newer_comment)
    RecyclerView rvNewerComment;
    @Bind(R.id.leftImgBtn)
    ImageView leftImgBtn;
    @Bind(R.id.rightBtn)
    Button rightBtn;
    @Bind(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * These header views stay null until getHeaderView runs from setView, and the detail and
     * user-info listeners write into them.
     */
    private ImageView ivGuanzhu, ivNewsTopic;
    private TextView tvNewsTitle, tvNewsTopic, tvNewsContent, tvDesc, tvName;
    private RelativeLayout rlAllComment;
    @Bind(R.id.iv_goods)
    ImageView ivGoods;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @Bind(R.id.iv_souqi)
    ImageView ivSouqi;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.iv_soucang)
    ImageView ivSoucang;
    @Bind(R.id.rl_bottom_goods)
    RelativeLayout rlBottomGoods;
    @Bind(R.id.rl_rv_bottom_goods)
    RelativeLayout rlRvBottomGoods;
    @Bind(R.id.rl_goods)
    RelativeLayout rlGoods;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;
    @Bind(R.id.rl_zan)
    RelativeLayout rlZan;
    @Bind(R.id.rl_detail_bar)
    RelativeLayout rlDetailBar;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.clv_good1)
    CircleImageView clvGood1;
    @Bind(R.id.clv_good2)
    CircleImageView clvGood2;
    @Bind(R.id.clv_good3)
    CircleImageView clvGood3;
    private CircleImageView clvHeadviewHead;
    @Bind(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @Bind(R.id.tv_username_title)
    TextView tvUsernameTitle;
    @Bind(R.id.iv_send)
    ImageView ivSend;
    @Bind(R.id.fuke_net_refresh)
    TextView fukeNetRefresh;
    @Bind(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    private LinearLayout llHeadUserinfo;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.ll_goods_img)
    LinearLayout llGoodsImg;
    @Bind(R.id.iv_head_title)
    ImageView ivHeadTitle;
    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.et_comment)
    EditText etComment;

    /**
     * Running sum of vertical scroll since the author bar last appeared, compared against
     * headHeight to decide when to hide that bar again.
     */
    int totalDy = 0;
    private String url = "";
    private String bizId = "";
    /**
     * Replaced in setView by the TYPE extra, which is null if the caller did not supply it. The
     * value is sent as dataType for collect requests.
     */
    private String type = "86";
    /**
     * Starts as the intent value and is replaced by the author id from the detail response.
     * Follow, share link, author page and user-info requests all read whichever value is current.
     */
    private String memberId = "";
    private String userName = "";
    private boolean hasFinish = false;
    /**
     * Checked before the share dialog opens.
     */
    private boolean loadFinished = false;
    /**
     * Same list object the comment adapter shows until a response replaces the reference and hands
     * the new list to setNewData.
     */
    private List<CommentBean.CommentsBean> commentsBeanList = new ArrayList<>();
    private List<CoupleTalkDetailBean.GoodsListBean> goodsBeanList = new ArrayList<>();

    private SubscriberOnNextListener collectionOnNext;
    private SubscriberOnNextListener shareCountOnNext;
    private SubscriberOnNextListener getCommentDataOnNext;
    private SubscriberOnNextListener getCoupleTalkDetailOnNext;
    private SubscriberOnNextListener saveCommentOnNext;
    private SubscriberOnNextListener followOnNext, unFollowOnNext;
    private SubscriberOnNextListener getUserInfoOnNext;
    CommentAdapter commentAdapter;
    private NewerSayGoodsAdapter goodsAdapter;
    private View notLoadingView;
    /**
     * Filled by getCollectionStatus and flipped after each successful collect call; collection
     * derives the next action from it.
     */
    private int collectionFlag;//1：收藏 0：不收藏
    private int action = 1;//1：收藏 0：取消收藏
    /**
     * Kept equal to the like icon's selected state by getZanStatus and the zan success callback,
     * and used by zan to choose like or unlike.
     */
    private boolean isHeart = false;//默认不点赞
    private SubscriberOnNextListener zanOnNext;
    private SubscriberOnNextListener zanStatusOnNext;
    private String shareContent;//分享描述信息
    private String shareCover;//分享封面
    private String title;//分享标题
    /**
     * Must hold a decimal integer, because zan parses it with Integer.valueOf. It holds the loaded
     * count and is not changed by liking.
     */
    private String heartCount;

    /**
     * Next comment page to request, starting at 1. The comment listener advances it only after it
     * stores a full page or a page-1 replacement.
     */
    private int mCurrentPage = 1;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Time of the last like tap, also read and reset by shareCount, so both throttles share one
     * clock.
     */
    private Date tempDate = new Date(System.currentTimeMillis());
    private LinearLayoutManager mLayoutManager;
    private DetailImageFragment pagerFragment;
    private int showTag = 0;/*0:显示商品缩略栏、1：显示商品列表*/
    /**
     * Pixel height of the header's author block. It is 0 until the global layout listener in
     * getHeaderView stores the real height.
     */
    private int headHeight = 0;
    private int scrollState = 0;
    /**
     * Full image URLs for the pager fragment, appended to on each detail response.
     */
    private List<String> paths = new ArrayList<>();
    private String imagesLables;
    private FullyLinearLayoutManager layoutManager;
    private SubscriberOnNextListener collectionStatusOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_newer_detail;
    }

    /**
     * onNetBack must run first: setView sends getCoupleTalkDetail immediately, and the subscriber
     * is built from getCoupleTalkDetailOnNext.
     */
    @Override
    public void initView() {
        rlPro.setVisibility(View.GONE);
        onNetBack();
        setView();
    }

    /**
     * These requests use bizId and type, which setView reads from the intent.
     */
    @Override
    public void initData() {
        loadUrl();
        getCollectionStatus(ivSoucang);
        getZanStatus();
        getCommentList();
    }

    /**
     * Reads the intent, requests the post detail, and wires the scroll, comment input, goods list,
     * refresh and follow listeners. It builds the comment adapter with its header view; ivGuanzhu
     * gets its click listener only after getHeaderView has assigned it.
     */
    private void setView() {
        Intent cIntent = getIntent();
        if (cIntent != null) {
            url = cIntent.getStringExtra(URL);
            bizId = cIntent.getStringExtra(BIZID);
            type = cIntent.getStringExtra(TYPE);
            memberId = cIntent.getStringExtra(MEMBERID);
            shareContent = cIntent.getStringExtra(CONTENT);
            shareCover = cIntent.getStringExtra(COVER);
            title = cIntent.getStringExtra(TITLE);
            heartCount = cIntent.getStringExtra(HEART);
        }
        // Sent before the header is inflated further down; the response listener writes into the
        // header views once they exist.
        getCoupleTalkDetail();
        rvNewerComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // Any change of scroll state collapses both goods panels, but only when the post
                // has goods and one panel is showing.
                if ((goodsBeanList != null && goodsBeanList.size() > 0) &&
                        (rlBottomGoods.getVisibility() == View.VISIBLE || rlRvBottomGoods.getVisibility() == View.VISIBLE)) {
                    rlBottomGoods.setVisibility(View.GONE);
                    rlRvBottomGoods.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy = totalDy + dy;
                // Content moving up while the author bar is hidden: show the bar, reset the sum,
                // and scroll by headHeight so the header's author block passes under it.
                if (dy > 0) {
                    if (llUserinfo.getVisibility() == View.GONE) {
                        llUserinfo.setVisibility(View.VISIBLE);
                        llUserinfo.setAnimation(AnimationUtil.showToViewLocation());
                        totalDy = 0;
                        rvNewerComment.smoothScrollBy(0, headHeight);
                    }
                } else if (dy < 0) {
                    if (llUserinfo.getVisibility() == View.VISIBLE) {
                        if (totalDy < headHeight) {
                            llUserinfo.setVisibility(View.GONE);
                            llUserinfo.setAnimation(AnimationUtil.showToViewBottom());
                            totalDy = headHeight;
                            rvNewerComment.smoothScrollToPosition(0);
                        }
                    }
                }
            }
        });
        // Tapping the sticky author bar opens that author's page with the current memberId.
        llUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("memberId", "" + memberId);
                IntentUtil.launch(NewsDetailActivity.this, intentParam, UserNewerSayActivity.class);
            }
        });

        // Replaces any CONTENT extra with a fixed share text; a detail response later replaces it
        // with the post content.
        shareContent = "我在良缘有发现，绝对适合你，速来围观~";
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends the comment, then clears the field. It scrolls to position 1, the
                // first comment after the header at position 0, and hides the keyboard.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //回车键发送评论
                    saveComment();
                    etComment.setText("");
                    rvNewerComment.scrollToPosition(1);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new NewerSayGoodsAdapter(goodsBeanList);
        // Opens the tapped goods item's detail for result with code 101, passing its URL and goods
        // id and "87" as type.
        rvGoods.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intentParam = new Intent(NewsDetailActivity.this, WebviewGoodsDetailActivity.class);
                intentParam.putExtra("url", goodsBeanList.get(i).getUrl());
                intentParam.putExtra("bizId", "" + goodsBeanList.get(i).getGoodsId());
                intentParam.putExtra("type", "87");
                startActivityForResult(intentParam, 101);
            }
        });
        rvGoods.setAdapter(goodsAdapter);
        srlNewerComment.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1.5s delay, resets to page 1 and reloads. The comment listener sees the
                // layout still refreshing and takes its replace-all branch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getCommentList();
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.supportsPredictiveItemAnimations();
        rvNewerComment.setLayoutManager(layoutManager);
        // 使用默认动画
        rvNewerComment.setItemAnimator(new DefaultItemAnimator());

        // Header goes at adapter position 0 ahead of the comments. openLoadMore with pageSize
        // enables load-more callbacks to this activity.
        commentAdapter = new CommentAdapter(commentsBeanList);
        commentAdapter.addHeaderView(getHeaderView());
        commentAdapter.openLoadAnimation();
        commentAdapter.setOnLoadMoreListener(this);
        commentAdapter.openLoadMore(pageSize);
        rvNewerComment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        rvNewerComment.setAdapter(commentAdapter);
        // The retry button only reruns loadUrl, which shows or hides the no-network panel for the
        // current connection.
        fukeNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });
        ivGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only for a logged-in user viewing someone else's post. The icon's selected
                // state means already following, so a tap sends the opposite request. A logged-out
                // user goes to login, and a user viewing their own post gets no response.
                if (GlobalVar.isLogin() && !memberId.equals(GlobalVar.getUserId())) {
                    if (ivGuanzhu.isSelected()) {
                        unFollow();
                    } else {
                        follow();
                    }
                } else {
                    if (!GlobalVar.isLogin()) {
                        IntentUtil.launch(NewsDetailActivity.this, LoginActivity.class);
                    }
                }
            }
        });
    }

    /**
     * One handler for the bottom bar and goods panel views bound by ButterKnife, dispatched by
     * view id.
     */
    @Override
    @OnClick({R.id.iv_soucang, R.id.iv_close, R.id.leftImgBtn, R.id.iv_fenxiang, R.id.iv_goods, R.id.rl_zan,
            R.id.iv_send, R.id.iv_souqi, R.id.rl_bottom_goods})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_soucang:
                if (GlobalVar.isLogin()) {
                    collection(v);
                } else {
                    IntentUtil.launch(this, LoginActivity.class);
                }
                break;
            case R.id.iv_close:
                // Switches from the thumbnail strip to the full goods list and records showTag 1,
                // so the goods button later reopens the list.
                if (goodsBeanList != null && goodsBeanList.size() > 0) {
                    rlBottomGoods.setVisibility(View.GONE);
                    rlRvBottomGoods.setVisibility(View.VISIBLE);
                    rlRvBottomGoods.setAnimation(AnimationUtil.moveToViewLocation());
                    showTag = 1;
                }
                break;
            case R.id.leftImgBtn:
                finish();
                break;
            case R.id.iv_fenxiang:
                if (loadFinished) {
                    // Share link carries bizId and memberId as query parameters. The cover path
                    // becomes a full URL through ImagePathUtil, and the share callbacks do
                    // nothing.
                    String imageFullUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_COUPLE, "view16", shareCover);
                    ShareDialog dialog = new ShareDialog(this,
                            title,
                            shareContent,
                            url + "?coupleTalkId=" + bizId + "&menberId=" + memberId + "&source=9xi_app_share",
                            imageFullUrl, R.drawable.logo_jalberen, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    });
                    CustomDialog.showCenterDialog(this, dialog);
                }
                break;
            case R.id.iv_goods:
                // If either goods panel is open, both close; otherwise the panel recorded in
                // showTag (0 strip, 1 list) reopens.
                if (goodsBeanList != null && goodsBeanList.size() > 0) {
                    if (rlBottomGoods.getVisibility() == View.VISIBLE || rlRvBottomGoods.getVisibility() == View.VISIBLE) {
                        rlBottomGoods.setVisibility(View.GONE);
                        rlRvBottomGoods.setVisibility(View.GONE);
                    } else {
                        if (showTag == 0) {
                            rlBottomGoods.setVisibility(View.VISIBLE);
                            rlRvBottomGoods.setVisibility(View.GONE);
                        } else if (showTag == 1) {
                            rlBottomGoods.setVisibility(View.GONE);
                            rlRvBottomGoods.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.rl_zan:
                // Debounce: tempDate is reset on every tap, even ignored ones. Taps at 0, 800 and
                // 1900ms give diffs of 800 (ignored) and 1100 (sent). Taps kept under a second
                // apart are all dropped.
                Date date = new Date(System.currentTimeMillis());
                long diff = date.getTime() - tempDate.getTime();
                tempDate = date;
                if (diff > 1000) {
                    zan();
                }
                break;
            case R.id.iv_send:
                // saveComment reads the text before it is cleared here.
                saveComment();
                etComment.setText("");
                break;
            case R.id.iv_souqi:
                // Collapses the full list back to the thumbnail strip and remembers that choice in
                // showTag.
                rlBottomGoods.setVisibility(View.VISIBLE);
                rlRvBottomGoods.setVisibility(View.GONE);
                rlRvBottomGoods.setAnimation(AnimationUtil.moveToViewBottom());
                showTag = 0;
                break;
            case R.id.rl_bottom_goods:
                rlBottomGoods.setVisibility(View.GONE);
                rlRvBottomGoods.setVisibility(View.VISIBLE);
                rlRvBottomGoods.setAnimation(AnimationUtil.moveToViewLocation());
                showTag = 1;
                break;
        }
    }

    /**
     * Sends nothing and shows nothing when offline; on success followOnNext marks the icon
     * selected.
     */
    private void follow() {
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", memberId);
            map.put("type", "0");
            HttpMethods.getInstance().follow(new ProgressSubscriber(followOnNext, this), map);
        }
    }

    /**
     * Same request fields as follow; on success unFollowOnNext clears the icon's selected state.
     */
    private void unFollow() {
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", memberId);
            map.put("type", "0");
            HttpMethods.getInstance().unFollow(new ProgressSubscriber(unFollowOnNext, this), map);
        }
    }

    /**
     * Loads the author's profile for the current memberId into the header and title bar, including
     * the follow state.
     */
    private void getUserInfo() {
        if (AppUtil.isConnNet()) {
            if (!AppUtil.isConnNet()) {
                ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", GlobalVar.getToken());
                map.put("userId", memberId);
                HttpMethods.getInstance().getUserrNewerSayData(new ProgressSubscriber(getUserInfoOnNext, this), map);
            }
        }
    }

    /**
     * Requests the post by bizId; the response drives most of the header and the goods panels.
     */
    private void getCoupleTalkDetail() {
        if (AppUtil.isConnNet()) {
            if (!AppUtil.isConnNet()) {
                ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", GlobalVar.getToken());
                map.put("coupleTalkId", bizId);
                HttpMethods.getInstance().getCoupleTalkDetail(new ProgressSubscriber(getCoupleTalkDetailOnNext, this), map);
            }
        }
    }

    private void saveComment() {
        // Checks run in order: network, empty text, then login. The first that fails shows a toast
        // and nothing is sent.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else if (TextUtil.isEmpty(etComment.getText().toString())) {
            Toast.makeText(this, "请输入内容 ", Toast.LENGTH_SHORT).show();
        } else if (!GlobalVar.isLogin()) {
            Toast.makeText(this, "请先登录 ", Toast.LENGTH_SHORT).show();
        } else {
            // Comment fields come from the logged-in user held in GlobalVar. bizType is the number
            // 1 here, while getCommentList sends it as the string "1".
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("bizId", bizId);
            map.put("bizType", 1);
            map.put("content", etComment.getText().toString());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("userIcon", GlobalVar.getUser().getPhoto());
            map.put("userName", GlobalVar.getUser().getNickName());
            HttpMethods.getInstance().saceComment(new ProgressSubscriber(saveCommentOnNext, this), map);
        }
    }

    /**
     * Runs on every return to this screen, so author info and follow state refresh, for example
     * after coming back from login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Requests mCurrentPage, which the comment listener has already advanced past the last full
     * page.
     */
    @Override
    public void onLoadMoreRequested() {
        getCommentList();
    }

    /**
     * Builds the response listeners that the request methods wrap in ProgressSubscriber; until
     * this runs those fields are null.
     */
    private void onNetBack() {
        getCoupleTalkDetailOnNext = new SubscriberOnNextListener<CoupleTalkDetailBean>() {
            @Override
            public void onNext(CoupleTalkDetailBean coupleTalkDetail) {
                // Empties the old list, then points the field at the response's list; goodsAdapter
                // receives that new list via setNewData below.
                goodsBeanList.clear();
                goodsBeanList = coupleTalkDetail.getGoodsList();
                imagesLables = coupleTalkDetail.getImagesLables();
                // imagesLables must be a JSON array of objects, each with an "img" path that
                // becomes a full URL. A JSONException skips the rest of the images and the pager
                // update, but goods and text handling below still run.
                try {
                    JSONArray arrayJson = new JSONArray(imagesLables);
                    for (int i = 0; i < arrayJson.length(); i++) {
                        JSONObject tempJson = arrayJson.optJSONObject(i);
                        String imageFullUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_COUPLE, "view16", tempJson.getString("img").toString());
                        paths.add(imageFullUrl);
                    }
                    // Shows the collected images from index 0 in the pager fragment found in
                    // getHeaderView.
                    pagerFragment.setPhotos(paths, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Chooses the goods layout by count. One item opens the full list directly and
                // hides its collapse button. Two or more show the strip with up to three
                // thumbnails. With 5 goods the label shows 5 and thumbnails come from items 0 to
                // 2.
                if (goodsBeanList.size() > 0) {
                    if (goodsBeanList.size() == 1) {
                        ivGoods.setVisibility(View.VISIBLE);
                        vLine.setVisibility(View.VISIBLE);
                        rlBottomGoods.setVisibility(View.GONE);
                        rlRvBottomGoods.setVisibility(View.VISIBLE);
                        rlRvBottomGoods.setAnimation(AnimationUtil.moveToViewLocation());
                        showTag = 1;
                        ivSouqi.setVisibility(View.GONE);
                    } else if (goodsBeanList.size() == 2) {
                        ivGoods.setVisibility(View.VISIBLE);
                        rlBottomGoods.setVisibility(View.VISIBLE);
                        vLine.setVisibility(View.VISIBLE);
                        tvGoodsCount.setText("相关的" + goodsBeanList.size() + "件商品");
                        clvGood2.setVisibility(View.VISIBLE);
                        String imgUrl1 = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", goodsBeanList.get(0).getGoodsImg());
                        PicassoUtils.setImage(clvGood1, imgUrl1);
                        String imgUrl2 = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", goodsBeanList.get(1).getGoodsImg());
                        PicassoUtils.setImage(clvGood2, imgUrl2);
                    } else if (goodsBeanList.size() >= 3) {
                        ivGoods.setVisibility(View.VISIBLE);
                        rlBottomGoods.setVisibility(View.VISIBLE);
                        vLine.setVisibility(View.VISIBLE);
                        tvGoodsCount.setText("相关的" + goodsBeanList.size() + "件商品");
                        clvGood2.setVisibility(View.VISIBLE);
                        clvGood3.setVisibility(View.VISIBLE);
                        String imgUrl1 = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", goodsBeanList.get(0).getGoodsImg());
                        PicassoUtils.setImage(clvGood1, imgUrl1);
                        String imgUrl2 = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", goodsBeanList.get(1).getGoodsImg());
                        PicassoUtils.setImage(clvGood2, imgUrl2);
                        String imgUrl3 = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", goodsBeanList.get(2).getGoodsImg());
                        PicassoUtils.setImage(clvGood3, imgUrl3);
                    }
                } else {
                    // No goods: hide the goods button and strip. The list panel keeps whatever
                    // visibility the layout gave it.
                    ivGoods.setVisibility(View.GONE);
                    rlBottomGoods.setVisibility(View.GONE);
                }
                goodsAdapter.setNewData(goodsBeanList);
                // From here on the server's author id replaces the intent value for follow, share
                // and profile requests.
                memberId = coupleTalkDetail.getMemberId() + "";
                shareCover = coupleTalkDetail.getFrontCover();
                title = coupleTalkDetail.getTitle();
                heartCount = coupleTalkDetail.getHeartsCount() + "";
                shareContent = coupleTalkDetail.getContent();
                // The body is shown as rendered HTML, while shareContent keeps the raw content
                // string.
                tvNewsContent.setText(Html.fromHtml(coupleTalkDetail.getContent()));
                tvNewsTitle.setText(coupleTalkDetail.getTitle());
                tvNewsTopic.setText(coupleTalkDetail.getTopicsName());
                PicassoUtils.setImage(ivNewsTopic, coupleTalkDetail.getTopicsIcon());
                setComment(coupleTalkDetail.getHeartsCount());
            }
        };
        getUserInfoOnNext = new SubscriberOnNextListener<UserNewerBean>() {
            @Override
            public void onNext(UserNewerBean userInfo) {
                // An empty nickname puts a placeholder in the header only; the title bar keeps its
                // previous text.
                if (!TextUtil.isEmpty(userInfo.getNickName())) {
                    tvName.setText(userInfo.getNickName());
                    tvUsernameTitle.setText(userInfo.getNickName());
                } else {
                    tvName.setText("昵称：未填写");
                }
                if (!TextUtil.isEmpty(userInfo.getSignself())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(userInfo.getSignself());
                } else {
                    tvDesc.setVisibility(View.GONE);
                }

                if (userInfo.isCareFlag()) {
                    ivGuanzhu.setSelected(true);
                } else {
                    ivGuanzhu.setSelected(false);
                }
                PicassoUtils.setImage(clvHeadviewHead, userInfo.getPhoto(), R.drawable.ic_me_touxiang);
                PicassoUtils.setRoundAll(ivHeadTitle, userInfo.getPhoto(), R.drawable.ic_me_touxiang);
            }
        };
        // After a comment is saved, reloads from page 1. The list is not refreshing, so the
        // listener takes its page-1 branch and replaces the list.
        saveCommentOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                mCurrentPage = 1;
                getCommentList();
                ToastUtils.showToast(NewsDetailActivity.this, "评论成功");
            }
        };
        followOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                ivGuanzhu.setSelected(true);
            }
        };
        unFollowOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                ivGuanzhu.setSelected(false);
            }
        };
        getCommentDataOnNext = new SubscriberOnNextListener<CommentBean>() {
            @Override
            public void onNext(CommentBean commentBeans) {
                // Pull-to-refresh path: replace the whole list with the response, drop the "no
                // more" footer, show the comment heading only if the list has items, then advance
                // the page.
                if (srlNewerComment.isRefreshing()) {
                    commentsBeanList.clear();
                    commentAdapter.removeAllFooterView();
                    srlNewerComment.setRefreshing(false);
                    commentsBeanList = commentBeans.getComments();
                    if (commentsBeanList.size() == 0) {
                        rlAllComment.setVisibility(View.GONE);
                    } else {
                        rlAllComment.setVisibility(View.VISIBLE);
                    }
                    commentAdapter.setNewData(commentsBeanList);
                    mCurrentPage++;
                } else {
                    // Other loads first append response items that contains does not already find
                    // in the list.
                    for (CommentBean.CommentsBean commentBeanItem : commentBeans.getComments()) {
                        if (!commentsBeanList.contains(commentBeanItem)) {
                            commentsBeanList.add(commentBeanItem);
                        }
                    }
                    // On page 1 the merged list is thrown away and the response list replaces it,
                    // so a reload after posting shows the fresh first page.
                    if (mCurrentPage == 1) {
                        commentsBeanList.clear();
                        commentAdapter.removeAllFooterView();
                        srlNewerComment.setRefreshing(false);
                        commentsBeanList = commentBeans.getComments();
                        commentAdapter.setNewData(commentsBeanList);
                        if (commentsBeanList.size() == 0) {
                            rlAllComment.setVisibility(View.GONE);
                        } else {
                            rlAllComment.setVisibility(View.VISIBLE);
                        }
                        mCurrentPage++;
                    } else {
                        // A short page marks the end. With pageSize 10, page 2 returning 10 items
                        // advances to page 3, and page 3 returning 4 adds the "no more" footer.
                        // The page stays at 3, so the next load-more asks for page 3 again.
                        if (commentBeans.getComments().size() < pageSize) {
                            commentAdapter.setNewData(commentsBeanList);
                            // The footer view is inflated once and reused on later short pages.
                            if (notLoadingView == null) {
                                notLoadingView = getLayoutInflater().inflate(R.layout.not_loading,
                                        (ViewGroup) rvNewerComment.getParent(), false);
                            }
                            commentAdapter.addFooterView(notLoadingView);
                        } else {
                            commentAdapter.setNewData(commentsBeanList);
                            mCurrentPage++;
                        }
                    }
                }
            }
        };
    }

    /**
     * Formats the like count. 1 to 999 show as digits; 1000 to 9999 round down to whole thousands
     * (2500 gives "2千"); 10000 to 89999 round down to ten-thousands (15000 gives "1万"). Zero,
     * negatives and 90000 or more fall to the last branch and show as plain digits.
     */
    private void setComment(int count) {
        if (count > 0 && count <= 999) {
            tvZan.setText(count + "");
        } else if (count > 999 && count <= 1999) {
            tvZan.setText("1千");
        } else if (count > 1999 && count <= 2999) {
            tvZan.setText("2千");
        } else if (count > 2999 && count <= 3999) {
            tvZan.setText("3千");
        } else if (count > 3999 && count <= 4999) {
            tvZan.setText("4千");
        } else if (count > 4999 && count <= 5999) {
            tvZan.setText("5千");
        } else if (count > 5999 && count <= 6999) {
            tvZan.setText("6千");
        } else if (count > 6999 && count <= 7999) {
            tvZan.setText("7千");
        } else if (count > 7999 && count <= 8999) {
            tvZan.setText("8千");
        } else if (count > 8999 && count <= 9999) {
            tvZan.setText("9千");
        } else if (count > 9999 && count <= 19999) {
            tvZan.setText("1万");
        } else if (count > 19999 && count <= 29999) {
            tvZan.setText("2万");
        } else if (count > 29999 && count <= 39999) {
            tvZan.setText("3万");
        } else if (count > 39999 && count <= 49999) {
            tvZan.setText("4万");
        } else if (count > 49999 && count <= 59999) {
            tvZan.setText("5万");
        } else if (count > 59999 && count <= 69999) {
            tvZan.setText("6万");
        } else if (count > 69999 && count <= 79999) {
            tvZan.setText("7万");
        } else if (count > 79999 && count <= 89999) {
            tvZan.setText("8万");
        } else {
            tvZan.setText(count + "");
        }
    }

    /**
     * Requests one comment page of pageSize rows at mCurrentPage for this post; the response goes
     * to getCommentDataOnNext.
     */
    private void getCommentList() {
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("bizId", bizId);
            map.put("bizType", "1");
            map.put("mobile", GlobalVar.getMoblie());
            map.put("rows", pageSize + "");
            map.put("page", mCurrentPage + "");
            HttpMethods.getInstance().getCommentList(new ProgressSubscriber(getCommentDataOnNext, this), map);
        }
    }

    /**
     * Shows or hides the no-network panel depending on the connection, with a toast when offline.
     */
    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            llNoNet.setVisibility(View.GONE);
            String s = url + "?member=" + memberId + "&coupleTalkId=" + bizId + "&t=" + new Date().getTime();
        } else {
            llNoNet.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

    private void onBack() {
        finish();
    }

    /**
     * Finishes first, then replaces the exit animation with a fade.
     */
    @Override
    public void onBackPressed() {
        onBack();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The result of the goods detail screen (request code 101) is only passed to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The listener is rebuilt on each call so it captures the tapped view. Its action comes from
     * collectionFlag: 0 sends 1 (collect), anything else sends 0 (cancel). Only a successful
     * response flips the view's selection and the flag.
     */
    private void collection(final View view) {
        collectionOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String baseBean) {
                if (view != null) {
                    view.setSelected(!view.isSelected());
                }
                if (collectionFlag == 1) {
                    collectionFlag = 0;
                    ToastUtils.showToast(NewsDetailActivity.this, "取消成功");
                } else {
                    collectionFlag = 1;
                    ToastUtils.showToast(NewsDetailActivity.this, "收藏成功");
                }

            }
        };
        if (collectionFlag == 0) {
            action = 1;
        } else {
            action = 0;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("action", action);
        map.put("dataId", bizId);
        map.put("dataType", type);
        map.put("mobile", GlobalVar.getMoblie());
        HttpMethods.getInstance().collection(new ProgressSubscriber(collectionOnNext, this), map);
    }

    /**
     * Only for logged-in users. A nonzero status selects the collect icon, and the value is stored
     * in collectionFlag for the next toggle.
     */
    private void getCollectionStatus(final View view) {
        if (GlobalVar.isLogin()) {
            collectionStatusOnNext = new SubscriberOnNextListener<CollectionStatusBean>() {
                @Override
                public void onNext(CollectionStatusBean collectionStatusBean) {
                    collectionFlag = collectionStatusBean.getIsHeart();
                    if (collectionStatusBean.getIsHeart() == 0) {
                        view.setSelected(false);
                    } else {
                        view.setSelected(true);
                    }
                }
            };
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("dataId", bizId);
            map.put("dataType", type);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().collectionStatus(new ProgressSubscriber(collectionStatusOnNext, this), map);
        }
    }

    private void zan() {
        // A logged-out user only sees a login toast; unlike collect, this does not open the login
        // screen.
        if (!GlobalVar.isLogin()) {
            ToastUtils.showToast(this, "请先登录");
        } else {
            zanOnNext = new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String baseBean) {
                    // Computed before the icon flips, so isHeart equals the new selected state and
                    // the next tap sends the opposite action.
                    isHeart = !ivZan.isSelected();
                    if (ivZan.isSelected()) {
                        ivZan.setSelected(false);
                        // Below the threshold the displayed digits change by one; heartCount 500
                        // showing "500" becomes "499" on unlike. Otherwise setComment reformats
                        // heartCount minus one. The thresholds keep Integer.valueOf on tvZan's
                        // text to counts shown as plain digits.
                        if (Integer.valueOf(heartCount) < 999) {
                            tvZan.setText((Integer.valueOf(tvZan.getText().toString()) - 1) + "");
                        } else {
                            setComment(Integer.valueOf(heartCount) - 1);
                        }
                    } else {
                        // Shows a random message from Constants.defaultToast before marking the
                        // post liked.
                        MyToast.toast(NewsDetailActivity.this, Constants.defaultToast[new Random().nextInt(Constants.defaultToast.length)], "l");
                        ivZan.setSelected(true);
                        if (Integer.valueOf(heartCount) < 998) {
                            tvZan.setText((Integer.valueOf(tvZan.getText().toString()) + 1) + "");
                        } else {
                            setComment(Integer.valueOf(heartCount) + 1);
                        }
                    }
                }
            };
            // Already liked means this tap unlikes (action 0); otherwise it likes (action 1).
            // dataType is fixed at 86 here.
            if (isHeart) {
                action = 0;
            } else {
                action = 1;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("action", action);
            map.put("dataId", bizId);
            map.put("dataType", 86);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().heart(new ProgressSubscriber(zanOnNext, this), map);
        }
    }

    private void getZanStatus() {
        if (GlobalVar.isLogin()) {
            // Sets both isHeart and the icon from the status, keeping them equal before the first
            // tap.
            zanStatusOnNext = new SubscriberOnNextListener<CollectionStatusBean>() {
                @Override
                public void onNext(CollectionStatusBean collectionStatusBean) {
                    if (collectionStatusBean.getIsHeart() == 0) {
                        isHeart = false;
                        ivZan.setSelected(false);
                    } else {
                        isHeart = true;
                        ivZan.setSelected(true);
                    }
                }
            };
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("dataId", bizId);
            map.put("dataType", 86);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().heartStatus(new ProgressSubscriber(zanStatusOnNext, this), map);
        }
    }

    /**
     * Sends the share count at most once per 5 seconds. It uses the same tempDate as the like
     * button, so a like tap also restarts this window, and the response is ignored.
     */
    private void shareCount() {
        shareCountOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String baseBean) {
            }
        };
        Date date = new Date(System.currentTimeMillis());
        long diff = date.getTime() - tempDate.getTime();
        tempDate = date;
        if (diff > 5000) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("dataId", bizId);
            map.put("dataType", 86);
            HttpMethods.getInstance().shareCount(new ProgressSubscriber(shareCountOnNext, this), map);
        }
    }

    /**
     * Builds the comment list header and assigns the header view fields the listeners later write
     * into. Before measuring, getMeasuredHeight returns 0, so the layout listener replaces
     * headHeight with the laid-out height and removes itself after the first pass.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.webview_newer_detail_head, null);
        view.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        llHeadUserinfo = (LinearLayout) view.findViewById(R.id.ll_head_userinfo);
        headHeight = llHeadUserinfo.getMeasuredHeight();
        ViewTreeObserver vto = llHeadUserinfo.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llHeadUserinfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headHeight = llHeadUserinfo.getHeight(); //布局完成后取得头部高度
            }
        });
        rlAllComment = (RelativeLayout) view.findViewById(R.id.rl_all_comment);
        clvHeadviewHead = (CircleImageView) view.findViewById(R.id.clv_headview_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
        tvNewsTopic = (TextView) view.findViewById(R.id.tv_news_topic);
        ivNewsTopic = (ImageView) view.findViewById(R.id.iv_news_topic);
        tvNewsContent = (TextView) view.findViewById(R.id.tv_news_content);
        // The image pager fragment is looked up once by id in the activity's fragment manager and
        // kept for setPhotos.
        if (pagerFragment == null) {
            pagerFragment = (DetailImageFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.detail_photoEditFragment);
        }
        ivGuanzhu = (ImageView) view.findViewById(R.id.iv_guanzhu);
        // Compares the intent's memberId at header build time; on the user's own post the follow
        // button is hidden but keeps its space.
        if (memberId.equals("" + GlobalVar.getUserId())) {
            ivGuanzhu.setVisibility(View.INVISIBLE);
        }
        // Tapping the header avatar opens the same author page as the sticky bar.
        clvHeadviewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("memberId", "" + memberId);
                IntentUtil.launch(NewsDetailActivity.this, intentParam, UserNewerSayActivity.class);
            }
        });
        return view;
    }
}
