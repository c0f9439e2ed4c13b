/*
 * Shows one topic: a header with its icon, name, follower and reply counts and a follow toggle,
 * above a two-column staggered list of posts fetched page by page. initView reads topicId from the
 * intent, builds the list and header, creates the response listeners in onNetBack and requests the
 * first page, while initData requests the topic detail. Posts travel from getNewerSayData through
 * getEssenceDataOnNext into the adapter, and pageNumber1 is shared by pull-to-refresh, load-more
 * and that listener. The header's follow icon keeps, in its selected state, whether the topic is
 * followed, and each click decides between follow and unfollow from it.
 */
package com.jalberen.marriage.activity.newer;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.MeikeAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.entity.TopicDetailBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：话题详情
 */
public class TopicNewerSayActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener {
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    MeikeAdapter meikeAdapter;

    /**
     * These header views are not bound by id on the activity layout; getHeaderView finds them
     * inside the inflated header, so they stay null until it has run.
     */
    private ImageView backImgV;
    private TextView tvName;
    private TextView tvComment;
    private TextView tvFans;
    private TextView tvBeizhu;
    private ImageView ivTopicIcon;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rv_home_combo)
    RecyclerView rvHomeCombo;
    @Bind(R.id.srl_home_combo)
    SuperSwipeRefreshLayout srlHomeCombo;
    @Bind(R.id.iv_fabu)
    ImageView ivFabu;
    /**
     * Its selected state stands for "followed": set from the topic detail and flipped only when a
     * follow or unfollow request succeeds.
     */
    ImageView ivGuanzhu;
    /**
     * Handed to the photo picker when the publish button is tapped.
     */
    ArrayList<String> photoList = new ArrayList<>();
    /**
     * Footer marking the end of the list, inflated once and reused each time a short page arrives.
     */
    private View notLoadingView;
    private int PAGE_SIZE = Constants.PAGE_SIZE;
    /**
     * Next page to request, starting at 1; advanced only after a full page and reset to 1 by a
     * refresh.
     */
    private int pageNumber1 = 1;
    private List<EssenceBean> meikeItemBeanList = new ArrayList<>();
    /**
     * These listeners are created in onNetBack, so any request made before it runs would carry a
     * null listener.
     */
    private SubscriberOnNextListener getEssenceDataOnNext;
    private SubscriberOnNextListener getTopicDetailOnNext;
    private SubscriberOnNextListener followOnNext;
    private SubscriberOnNextListener unFollowOnNext;
    /**
     * Stays 0 when the intent is missing or has no "topicId" extra, and that 0 is then sent to the
     * server.
     */
    private int topicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newer_topic;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            topicId = intent.getIntExtra("topicId", 0);
        }
        srlHomeCombo.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload starts 1.5 seconds after the pull; the layout stays in its refreshing
                // state until the response arrives, which is what getEssenceDataOnNext checks to
                // clear the old items.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber1 = 1;
                        getNewerSayData();
                    }
                }, 1500);
            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHomeCombo.setLayoutManager(staggeredGridLayoutManager);
        // With gap handling off the manager does not move items to fill holes on its own, so the
        // scroll listener below asks it to recompute column assignments whenever the scroll state
        // changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvHomeCombo.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

        // The adapter is given meikeItemBeanList itself, so addData and setNewData act on the
        // adapter's data rather than on a copy the activity keeps.
        meikeAdapter = new MeikeAdapter(TopicNewerSayActivity.this, meikeItemBeanList);
        // Building the header here also fills the header view fields that the topic detail
        // listener writes to.
        meikeAdapter.addHeaderView(getHeaderView());
        meikeAdapter.openLoadAnimation();

        rvHomeCombo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // Tapping a post's content opens it in the web detail screen, passing its url
                    // plus id, author, summary, cover, title and heart count, each turned into a
                    // string by concatenation.
                    case R.id.ll_item_content:
                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra("url", meikeAdapter.getItem(position).getContentUrl());
                        intentParam.putExtra("bizId", "" + meikeAdapter.getItem(position).getCoupleTalkId());
                        intentParam.putExtra("memberId", "" + meikeAdapter.getItem(position).getMemberId());
                        intentParam.putExtra("content", "" + meikeAdapter.getItem(position).getSummary());
                        intentParam.putExtra("cover", "" + meikeAdapter.getItem(position).getFrontCover());
                        intentParam.putExtra("title", "" + meikeAdapter.getItem(position).getTitle());
                        intentParam.putExtra("heart", "" + meikeAdapter.getItem(position).getHeart());
                        intentParam.putExtra("type", "86");
                        IntentUtil.launch(TopicNewerSayActivity.this, intentParam, WebviewNewsDetailActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        meikeAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled with the page size, so onLoadMoreRequested fires once the list
        // holds at least one full page and is scrolled to its end.
        meikeAdapter.openLoadMore(PAGE_SIZE);
        rvHomeCombo.setAdapter(meikeAdapter);
        // The listeners must exist before getNewerSayData, since the request captures
        // getEssenceDataOnNext when it is built.
        onNetBack();
        getNewerSayData();
    }

    private void onNetBack() {
        getTopicDetailOnNext = new SubscriberOnNextListener<TopicDetailBean>() {
            @Override
            public void onNext(TopicDetailBean topicInfo) {
                // Sets the follow icon from the server's care flag so later clicks pick the right
                // request.
                if (topicInfo.isCareFlag()) {
                    ivGuanzhu.setSelected(true);
                } else {
                    ivGuanzhu.setSelected(false);
                }
                PicassoUtils.setRoundCornerInside(ivTopicIcon, topicInfo.getTopicIcon(), 15);
                tvName.setText(topicInfo.getTopicName());
                // An empty follower or reply count is shown as 0 rather than left blank.
                if (!TextUtil.isEmpty(topicInfo.getFollows())) {
                    tvFans.setText("粉丝" + topicInfo.getFollows() + "人");
                } else {
                    tvFans.setText("粉丝0人");
                }
                if (!TextUtil.isEmpty(topicInfo.getReplys())) {
                    tvComment.setText("讨论" + topicInfo.getReplys() + "人");
                } else {
                    tvComment.setText("讨论0人");
                }
            }
        };
        // Success of follow or unfollow flips the icon; on failure its state and the next click's
        // choice stay unchanged.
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
        getEssenceDataOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {

            @Override
            public void onNext(List<EssenceBean> orderBeanList) {
                // A response while refreshing replaces the whole list: old items and the end
                // footer go, then the new page is added below.
                if (srlHomeCombo.isRefreshing()) {
                    meikeAdapter.setNewData(new ArrayList<EssenceBean>());
                    meikeAdapter.removeAllFooterView();
                    srlHomeCombo.setRefreshing(false);
                }
                // A page shorter than PAGE_SIZE means no more data: with a page size of 10, 7
                // items are appended, the end footer is shown and pageNumber1 stays put, while 10
                // items are appended and move pageNumber1 from 1 to 2.
                if (orderBeanList.size() < PAGE_SIZE) {
                    meikeAdapter.addData(orderBeanList);
                    //完全加载完毕
                    if (notLoadingView == null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvHomeCombo.getParent(), false);
                    }
                    meikeAdapter.addFooterView(notLoadingView);
                } else {
                    meikeAdapter.addData(orderBeanList);
                    pageNumber1++;
                }
            }
        };

    }

    /**
     * Loads the header's topic detail; its listener writes to the header views, so it relies on
     * initView having built them.
     */
    @Override
    public void initData() {
        getTopicDetail();
    }

    /**
     * Without a connection no request is sent and no message is shown, unlike the post list.
     */
    private void getTopicDetail() {
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("topicId", "" + topicId);
            HttpMethods.getInstance().getTopicDetail(new ProgressSubscriber<TopicDetailBean>(getTopicDetailOnNext, this), map);
        }
    }

    private void follow() {
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", "" + topicId);
            // Follow and unfollow both send type "1" with the topic id as followingId, differing
            // only in the endpoint called.
            map.put("type", "1");
            HttpMethods.getInstance().follow(new ProgressSubscriber<String>(followOnNext, this), map);
        }
    }

    private void unFollow() {
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", "" + topicId);
            map.put("type", "1");
            HttpMethods.getInstance().unFollow(new ProgressSubscriber<String>(unFollowOnNext, this), map);
        }
    }

    /**
     * Inflated with no parent, so the layout params are set here to make the header span the full
     * width and wrap its height.
     */
    private View getHeaderView() {
        View itemView = getLayoutInflater().inflate(R.layout.head_newer_say_topic, null);
        itemView.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));

        ivTopicIcon = (ImageView) itemView.findViewById(R.id.iv_topic_icon);
        ivGuanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);
        tvName = (TextView) itemView.findViewById(R.id.tv_topic_name);
        tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        tvFans = (TextView) itemView.findViewById(R.id.tv_fans);
        tvBeizhu = (TextView) itemView.findViewById(R.id.tv_beizhu);
        ivGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user can toggle following; the icon's current selection decides
                // whether to follow or unfollow.
                if (GlobalVar.isLogin()) {
                    if (ivGuanzhu.isSelected()) {
                        // 取消关注
                        unFollow();
                    } else {
                        //关注
                        follow();
                    }
                } else {
                    if (!GlobalVar.isLogin()) {
                        ToastUtils.showToast(TopicNewerSayActivity.this, "请先登录");
                    }
                }
            }
        });
        return itemView;
    }

    /**
     * Fetches the page held in pageNumber1, which the last full page has already advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        getNewerSayData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Bound to the back and publish buttons; publishing opens the photo picker when logged in and
     * the login screen otherwise.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_fabu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fabu:
                if (GlobalVar.isLogin()) {
                    PhotoPickUtils.startPick(this, photoList);
                } else {
                    IntentUtil.launch(this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call sends the current pageNumber1 with PAGE_SIZE rows; without a connection it only
     * shows a toast, leaving any refresh spinner running.
     */
    private void getNewerSayData() {
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(TopicNewerSayActivity.this, "网络中断，请检查您的网络状态 ");
        } else {
            HashMap<String, String> values = new HashMap<>();
            values.put("token", GlobalVar.getToken());
            values.put("topicsId", "" + topicId);
            values.put("rows", "" + Constants.PAGE_SIZE);
            values.put("page", "" + pageNumber1);

            HttpMethods.getInstance().getListbyTopicId(new ProgressSubscriber<List<EssenceBean>>(getEssenceDataOnNext, this), values);
        }
    }

}
