/*
 * Shows one member's profile in a list header above a two-column staggered grid of that member's
 * couple-talk posts, which are fetched page by page through HttpMethods. initView reads memberId
 * from the launching intent, builds the header and adapter, creates the reply callbacks in
 * onNetBack and then requests the first page. getOwnerDataOnNext fills the header and appends
 * posts on every reply. mCurrentPage is shared: pull-to-refresh resets it to 1, load-more reuses
 * it, and the reply callback advances it only after a full page. The follow button's selected
 * state changes only when a follow or unfollow request returns a result.
 */
package com.jalberen.marriage.activity.newer;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.NewerSayOwnerAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.UserNewerBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.EditTextUtils;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户精华说
 */

public class UserNewerSayActivity extends BaseActivity implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rv_home_combo)
    RecyclerView rvHomeCombo;
    @Bind(R.id.srl_home_combo)
    SuperSwipeRefreshLayout srlHomeCombo;

    /**
     * Passed to the adapter at construction. Later posts go in through essenceAdapter.addData and
     * setNewData.
     */
    private List<UserNewerBean.CoupleTalkListBean> coupleTalkListBeans = new ArrayList<>();

    /**
     * Next page to request, starting at 1. It rises only when a reply returns a full page and is
     * reset to 1 on refresh.
     */
    private int mCurrentPage = 1;
    private int pageSize = Constants.PAGE_SIZE;

    private NewerSayOwnerAdapter essenceAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private boolean noMoreData = false;
    private ImageView backImgV;
    private TextView tvName;
    private TextView tvSign;
    private TextView tvFollow;
    private TextView tvFollowTopic;
    private CircleImageView civHead;
    private TextView tvMarriageDate;
    private TextView tvCity;
    private ImageView ivGenger;
    private ImageView ivGuanzhu;
    /**
     * Id of the member whose profile is shown, read from the "memberId" intent extra. It is sent
     * as userId and followingId, and compared with the logged-in user to hide or block the follow
     * button.
     */
    private String memberId;
    /**
     * Set in onNetBack and handed to a ProgressSubscriber by follow and unFollow.
     */
    private SubscriberOnNextListener followOnNext;
    private SubscriberOnNextListener unFollowOnNext;
    /**
     * Footer marking the last page. It is inflated the first time it is needed and reused after a
     * refresh removes footers.
     */
    private View notLoadingView;
    private SubscriberOnNextListener getOwnerDataOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newer_user;
    }

    @Override
    public void initView() {
        Intent cIntent = getIntent();
        // memberId stays null without an intent or extra. getHeaderView and the follow click call
        // memberId.equals when the user is logged in, so launchers must pass this extra.
        if (cIntent != null) {
            memberId = cIntent.getStringExtra("memberId");
        }

        srlHomeCombo.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1500 ms delay, restarts paging at page 1. The reply then sees
                // isRefreshing() true, clears the old posts and footers, and stops the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        getEssenceData();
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

        rvHomeCombo.setHasFixedSize(true);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvHomeCombo.setLayoutManager(staggeredGridLayoutManager);
        // With GAP_HANDLING_NONE the manager does not move items to fill column gaps. The scroll
        // listener below therefore calls invalidateSpanAssignments on every scroll state change,
        // so items get reassigned to columns.
        staggeredGridLayoutManager
                .setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvHomeCombo.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

        rvHomeCombo.setItemAnimator(new DefaultItemAnimator());
        essenceAdapter = new NewerSayOwnerAdapter(coupleTalkListBeans);
        // The header must exist before any reply arrives, because getOwnerDataOnNext writes into
        // the views that getHeaderView stores in fields.
        essenceAdapter.addHeaderView(getHeaderView());
        essenceAdapter.openLoadAnimation();
        // Turns on the adapter's load-more with the page size. When the list end is reached,
        // onLoadMoreRequested fetches mCurrentPage.
        essenceAdapter.openLoadMore(pageSize);
        rvHomeCombo.setAdapter(essenceAdapter);
        essenceAdapter.setOnLoadMoreListener(this);

        rvHomeCombo.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the tapped post in WebviewNewsDetailActivity. Its fields are turned into
                // strings by concatenating them with an empty string, and type is always "86".
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", essenceAdapter.getItem(position).getContentUrl());
                intentParam.putExtra("bizId", "" + essenceAdapter.getItem(position).getCoupleTalkId());
                intentParam.putExtra("content", "" + essenceAdapter.getItem(position).getSummary());
                intentParam.putExtra("cover",
                        "" + essenceAdapter.getItem(position).getFrontCover());
                intentParam.putExtra("memberId", "" + essenceAdapter.getItem(position).getMemberId());
                intentParam.putExtra("title", "" + essenceAdapter.getItem(position).getTitle());
                intentParam.putExtra("heart", "" + essenceAdapter.getItem(position).getHeart());
                intentParam.putExtra("type", "86");
                IntentUtil.launch(UserNewerSayActivity.this, intentParam, WebviewNewsDetailActivity.class);
            }
        });
        // The callbacks must exist before getEssenceData, because the request passes
        // getOwnerDataOnNext's current value into its ProgressSubscriber.
        onNetBack();
        getEssenceData();
    }

    /**
     * Creates the three reply callbacks. Follow and unfollow only set ivGuanzhu's selected state,
     * so the button changes only after the request delivers a result.
     */
    private void onNetBack() {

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

        getOwnerDataOnNext = new SubscriberOnNextListener<UserNewerBean>() {

            @Override
            public void onNext(UserNewerBean userNewerBean) {
                // Header fields fall back to placeholder text when the server leaves them empty.
                PicassoUtils.setImage(civHead, userNewerBean.getPhoto(), R.drawable.ic_me_touxiang);
                if (!TextUtil.isEmpty(userNewerBean.getSignself())) {
                    tvSign.setText(userNewerBean.getSignself());
                } else {
                    tvSign.setText("签名：未填写");
                }
                if (!TextUtil.isEmpty(userNewerBean.getHometown())) {
                    // tvCity and tvMarriageDate are made visible only when a value exists. The
                    // placeholder branches set the text but leave visibility as the layout defines
                    // it.
                    tvCity.setVisibility(View.VISIBLE);
                    tvCity.setText("家乡： " + userNewerBean.getHometown());
                } else {
                    tvCity.setText("家乡：未填写");
                }

                if (userNewerBean.isCareFlag()) {
                    ivGuanzhu.setSelected(true);
                } else {
                    ivGuanzhu.setSelected(false);
                }
                // Gender values 131 and 132 each add two spaces and a different drawable to a
                // non-empty nickname through transferBiaoQing. For any other value the plain
                // nickname is shown, or a placeholder when it is null.
                if (userNewerBean.getGender() == 131) {
                    if (!TextUtil.isEmpty(userNewerBean.getNickName())) {
                        tvName.setText(EditTextUtils.transferBiaoQing(userNewerBean.getNickName() + "  ", R.drawable.icon_man));
                    }
                } else if (userNewerBean.getGender() == 132) {
                    if (!TextUtil.isEmpty(userNewerBean.getNickName())) {
                        tvName.setText(EditTextUtils.transferBiaoQing(userNewerBean.getNickName() + "  ", R.drawable.icon_women));
                    }
                } else {
                    if (userNewerBean.getNickName() != null) {
                        tvName.setText(userNewerBean.getNickName());
                    } else {
                        tvName.setText("昵称：未填写");
                    }
                }

                if (userNewerBean.getFollowers() == 0) {
                    tvFollow.setText("0");
                } else {
                    tvFollow.setText(userNewerBean.getFollowers() + "");
                }

                if (userNewerBean.getWeddingDay() != null) {
                    tvMarriageDate.setVisibility(View.VISIBLE);
                    tvMarriageDate.setText("我的婚期： " + DateUtils.mi2riqi(userNewerBean.getWeddingDay()));
                } else {
                    tvMarriageDate.setText("我的婚期：未选择婚期");
                }

                // On a pull-to-refresh reply, the old posts and footer are dropped before page 1
                // is appended, so refreshing does not duplicate items.
                if (srlHomeCombo.isRefreshing()) {
                    essenceAdapter.setNewData(new ArrayList<>());
                    essenceAdapter.removeAllFooterView();
                    srlHomeCombo.setRefreshing(false);
                }

                // A short page means the last page: posts are appended, the footer is shown and
                // mCurrentPage stays put. With a page size of 10, a reply of 10 items moves page 1
                // to 2, while a reply of 7 keeps it at 1.
                if (userNewerBean.getCoupleTalkList().size() < pageSize) {//当前数据小于分页数
                    essenceAdapter.addData(userNewerBean.getCoupleTalkList());//数据不足 不加1
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvHomeCombo.getParent(), false);
                    }
                    essenceAdapter.addFooterView(notLoadingView);//显示加载完毕
                } else {
                    essenceAdapter.addData(userNewerBean.getCoupleTalkList());
                    mCurrentPage++;//加载更多 ++
                }
            }
        };
    }

    @Override
    public void initData() {
        ivGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user viewing someone else can follow or unfollow, and the
                // current selected state decides which request is sent. A logged-out user gets a
                // login prompt; a logged-in user on their own profile gets no response.
                if (GlobalVar.isLogin() && !memberId.equals(GlobalVar.getUserId())) {
                    if (ivGuanzhu.isSelected()) {
                        unFollow();
                    } else {
                        follow();
                    }
                } else if (!GlobalVar.isLogin()) {
                    ToastUtils.showToast(UserNewerSayActivity.this, "请先登录");
                }
            }
        });
    }

    /**
     * Inflates the profile header and keeps its views in fields for getOwnerDataOnNext and
     * initData. The follow button is hidden when the logged-in user views their own profile.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.head_newer_say_owner, null);
        // The header is inflated without a parent and so has no layout params. This gives it full
        // width and content height.
        view.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ivGenger = (ImageView) view.findViewById(R.id.iv_gender);
        tvName = (TextView) view.findViewById(R.id.tv_user_name);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        tvFollow = (TextView) view.findViewById(R.id.tv_follow);
        tvMarriageDate = (TextView) view.findViewById(R.id.tv_marriage_date);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        tvFollowTopic = (TextView) view.findViewById(R.id.tv_follow_topic);
        civHead = (CircleImageView) view.findViewById(R.id.iv_user_touxiang);
        ivGuanzhu = (ImageView) view.findViewById(R.id.iv_guanzhu);

        if (GlobalVar.isLogin() && (memberId.equals(GlobalVar.getUserId() + ""))) {
            ivGuanzhu.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage, which the last full-page reply has already advanced.
        getEssenceData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a follow request for memberId with the viewer's token. Offline it does nothing and
     * shows no message, unlike getEssenceData.
     */
    private void follow() {
        if (AppUtil.isConnNet()) {

            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", memberId);
            map.put("type", "0");

            // 网络请求
            HttpMethods.getInstance().follow(new ProgressSubscriber<>(followOnNext, this), map);
        }
    }

    /**
     * Sends the same parameters as follow but calls unFollow. unFollowOnNext then clears the
     * selected state.
     */
    private void unFollow() {
        if (AppUtil.isConnNet()) {

            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", memberId);
            map.put("type", "0");

            // 网络请求
            HttpMethods.getInstance().unFollow(new ProgressSubscriber<>(unFollowOnNext, this), map);
        }
    }

    /**
     * Requests one page of the member's profile and posts, with rows set to the page size and page
     * set to mCurrentPage. Offline it only shows a toast and sends nothing.
     */
    private void getEssenceData() {
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("userId", memberId);
            map.put("rows", Constants.PAGE_SIZE + "");
            map.put("page", mCurrentPage + "");
            // 网络请求
            HttpMethods.getInstance().getUserrNewerSayData(new ProgressSubscriber<>(getOwnerDataOnNext, this), map);
        }
    }
}
