/*
 * Shows the invitation replies the user has received as a paged list, with pull-to-refresh,
 * load-more and a delete action on each item behind a confirmation dialog. setupViews builds both
 * response callbacks and then wires the views. onResume, a pull (after a 1.5 s delay) and a
 * successful delete all clear the adapter, set mCurrentPage back to 1 and request again. The list
 * callback appends each page, then either moves to the next page after a full one or adds a "no
 * more" footer after a short one. When AppUtil reports no connection, a toast is shown and no
 * request is sent.
 */
package com.jalberen.marriage.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.card.GuestReplyActivity;
import com.jalberen.marriage.adapter.card.GuestReplyAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.InvitationReplyListBean;
import com.jalberen.marriage.event.DeleteReplyEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc：收到的回复界面
 */
public class ReplyArriveFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rl_collect_goods)
    RecyclerView rlCollectGoods;
    @Bind(R.id.srl_goods)
    SuperSwipeRefreshLayout srlGoods;

    //请求邀请函回复列表
    private SubscriberOnNextListener getInvitationReplyOnNext;
    //删除邀请函回复
    private SubscriberOnNextListener delInvitationReplyOnnext;
    private GuestReplyAdapter guestReplyAdapter;//收到的回复的类型为 1
    private List<InvitationReplyListBean> invitationReplyListBean = new ArrayList<>();
    /**
     * 没有加载更多布局
     */
    private View notLoadingView;
    /**
     * 空布局
     */
    private View emptyView;


    //当前页数
    private int mCurrentPage = 1;

    private GuestReplyActivity mContext = (GuestReplyActivity) getActivity();


    @Override
    protected int setContentView() {
        return R.layout.fragment_user_collect_goods;
    }

    @Override
    public void setupViews(View view) {
        // The callbacks are built first, so any request made after setup already has a listener to
        // pass to its subscriber.
        onNetBack();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets srlGoods to null, which the delayed refresh and the list callback check
        // so they do nothing once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * 获取回复邀请列表
     */
    private void getInvitationReplyData() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();

        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("memberId", GlobalVar.getUserId());
            // Fixed replyState of 1, the same type value given to GuestReplyAdapter.
            map.put("replyState", 1);
            map.put("rows", Constants.PAGE_SIZE);
            //页
            map.put("page", mCurrentPage);
            HttpMethods.getInstance().getInvitationReplyList(new ProgressSubscriber<List<InvitationReplyListBean>>
                            (getInvitationReplyOnNext, getActivity()),
                    map);
        }
    }

    /**
     * 删除回复的邀请 根据回复id
     */
    private void delInvitation(int replyId) {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            // Reply id taken from the item whose delete icon was confirmed.
            map.put("replyId", replyId);
            HttpMethods.getInstance()
                    .delInvitationReply(new ProgressSubscriber<Object>(delInvitationReplyOnnext, getActivity()), map);
        }
    }

    /**
     * 网络访问回调初始化
     */
    private void onNetBack() {
        getInvitationReplyOnNext = new SubscriberOnNextListener<List<InvitationReplyListBean>>() {
            @Override
            public void onNext(List<InvitationReplyListBean> data) {
                // The event is posted before the view check, so it still goes out when the view is
                // already gone.
                RxBus.getDefault().post(new DeleteReplyEvent(true));//通知实时更新上面的数量
                // A response that arrives after the view is unbound is dropped.
                if (srlGoods == null) {
                    return;
                }
                if (srlGoods.isRefreshing()) {
                    // During a pull, the old rows and footer are cleared before the fresh page is
                    // added.
                    guestReplyAdapter.setNewData(new ArrayList<>());
                    guestReplyAdapter.removeAllFooterView();
                    srlGoods.setRefreshing(false);
                }
                // The footer is removed on every response, so at most one "no more" footer is
                // shown, and only after a short page.
                guestReplyAdapter.removeAllFooterView();
                // A short page is the last one. With a page size of 10, a reply of 4 rows (or 0)
                // adds the footer and keeps mCurrentPage, while a reply of 10 rows moves it to the
                // next page.
                if (data.size() < Constants.PAGE_SIZE) {
                    guestReplyAdapter.addData(data);
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout
                                .not_loading, (ViewGroup) rlCollectGoods.getParent(), false);
                    }
                    guestReplyAdapter.addFooterView(notLoadingView);
                } else {
                    guestReplyAdapter.addData(data);
                    mCurrentPage += 1;
                }
                // The empty view is attached only once; after that the adapter shows it whenever
                // the list is empty.
                if (emptyView == null) {
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout
                                    .layout_empty_for_guest_reply,
                            (ViewGroup) rlCollectGoods.getParent(), false);
                    guestReplyAdapter.setEmptyView(emptyView);
                }
            }

        };
        delInvitationReplyOnnext = new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
                // After a delete, the list is rebuilt from page 1, so rows from later pages are
                // dropped until load-more fetches them again.
                mCurrentPage = 1;
                // The adapter's own list is cleared directly, so notifyDataSetChanged is needed to
                // redraw the empty list.
                guestReplyAdapter.getData().clear();
                guestReplyAdapter.notifyDataSetChanged();
                getInvitationReplyData();
            }
        };

    }


    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull. srlGoods is checked because the view may be
        // destroyed during that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (srlGoods == null) {
                    return;
                }
                mCurrentPage = 1;
                guestReplyAdapter.getData().clear();
                guestReplyAdapter.notifyDataSetChanged();
                getInvitationReplyData();
            }
        }, 1500);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for mCurrentPage as it stands, which the last full response already advanced.
        getInvitationReplyData();
    }

    /**
     * 初始化各种控件
     */
    private void initView() {

        // This fragment itself is the refresh listener, so a pull goes to onRefresh above.
        srlGoods.setOnRefreshListener(this);
        srlGoods.setHeaderViewBackgroundColor(Color.WHITE);
        srlGoods.setTargetScrollWithLayout(true);
        guestReplyAdapter = new GuestReplyAdapter(invitationReplyListBean, 1);
        guestReplyAdapter.openLoadAnimation();
        // Plain item taps do nothing; only taps on child views inside an item are handled.
        rlCollectGoods.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // The delete icon opens a confirm dialog. On confirm, the item at the captured
                    // position is read and its reply id is sent to delInvitation.
                    case R.id.iv_delete_reply:
                        CustomDialog customDialog = new CustomDialog(getActivity());
                        customDialog.baseDialogForIOS(getActivity(), null, "是否删除", "取消", "确定",
                                null, new CustomDialog.PositiveOnClick() {
                                    @Override
                                    public void onPositiveClick() {
                                        delInvitation(guestReplyAdapter
                                                .getItem(position).getReplyId());
                                    }
                                });
                        break;

                }
            }
        });
        rlCollectGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlCollectGoods.setAdapter(guestReplyAdapter);
        guestReplyAdapter.setOnLoadMoreListener(this);
        // Turns on paging, so scrolling to the end calls onLoadMoreRequested.
        guestReplyAdapter.openLoadMore(Constants.PAGE_SIZE);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the list and reloads from page 1.
        mCurrentPage = 1;
        guestReplyAdapter.getData().clear();
        guestReplyAdapter.notifyDataSetChanged();
        getInvitationReplyData();
    }


}
