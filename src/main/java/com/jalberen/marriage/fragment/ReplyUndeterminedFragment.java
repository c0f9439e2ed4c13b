/*
 * Shows a paged list of guest replies fetched with replyState 2 in a RecyclerView, with
 * pull-to-refresh, load-more and deletion of a reply after confirmation. Refresh, load-more,
 * resume and a completed delete all call getInvitationReplyData, which requests the page held in
 * mCurrentPage. The server's answer reaches getInvitationReplyOnNext, which appends rows and
 * decides whether more pages remain. Every full reload sets mCurrentPage back to 1 and clears the
 * adapter first, since all paths share that page counter and data.
 */
package com.jalberen.marriage.fragment;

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
 * Registers itself for both pull-to-refresh and load-more, so both gestures end up in this class.
 */
public class ReplyUndeterminedFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rl_collect_goods)
    RecyclerView rlCollectGoods;
    @Bind(R.id.srl_goods)
    SuperSwipeRefreshLayout srlGoods;
    private GuestReplyActivity mContext =(GuestReplyActivity) getActivity();
    /**
     * List given to the adapter when initView constructs it.
     */
    private List<InvitationReplyListBean> invitationReplyListBean = new ArrayList<>();
    /**
     * Both listeners are made in onNetBack and wrapped in a fresh ProgressSubscriber per request,
     * so they must be assigned before any request goes out.
     */
    private SubscriberOnNextListener getInvitationReplyOnNext;
    private SubscriberOnNextListener delInvitationReplyOnnext;
    /*Adapter*/
    private GuestReplyAdapter guestReplyAdapter;
    /**
     * Footer meaning "no more data", inflated on the first short page and reused afterwards.
     */
    private View notLoadingView;
    /**
     * Inflated and given to the adapter only on the first successful response.
     */
    private View emptyView;
    /**
     * Page to ask for next. It begins at 1, grows only after a full page, and drops back to 1 on
     * refresh, resume or delete.
     */
    private int mCurrentPage = 1;


    @Override
    protected int setContentView() {
        return R.layout.fragment_user_collect_goods;
    }

    @Override
    public void setupViews(View view) {
        // Response listeners are prepared before initView sets up the list that starts requests.
        onNetBack();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the callbacks detect through srlGoods being null.
        ButterKnife.unbind(this);
    }

    /**
     * 获取宾客回复列表
     */
    private void getInvitationReplyData() {
        // Offline, a toast is shown and no request is made, so the page counter does not change.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", GlobalVar.getToken());
                map.put("memberId", GlobalVar.getUserId());
                // replyState 2 filters the list, and rows and page pick one page of PAGE_SIZE
                // items.
                map.put("replyState",2);
                map.put("rows", Constants.PAGE_SIZE);
                map.put("page",mCurrentPage);
                HttpMethods.getInstance().getInvitationReplyList(new ProgressSubscriber<>(getInvitationReplyOnNext, getActivity()), map);
        }
    }

    private void delInvitation(int replyId) {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {

            HashMap<String, Object> map = new HashMap<>();
            // Deletion is keyed by replyId, sent along with the stored mobile and token.
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            map.put("replyId", replyId);

            HttpMethods.getInstance().delInvitationReply(new ProgressSubscriber<>(delInvitationReplyOnnext, getActivity()), map);
        }
    }

    private void onNetBack() {

        getInvitationReplyOnNext = new SubscriberOnNextListener<List<InvitationReplyListBean>>() {
            @Override
            public void onNext(List<InvitationReplyListBean> invitationReplyListList) {
                // Posted on each successful load before the view check, so it goes out even when
                // the views are gone.
                RxBus.getDefault().post(new DeleteReplyEvent(true));
                // Guards against a response arriving after onDestroyView unbound the views.
                if (srlGoods == null) {
                    return;
                }
                // 是否是刷新动作
                if (srlGoods.isRefreshing()) {
                    // On a pull-to-refresh the old rows and footer are discarded before adding the
                    // new page, and the spinner is stopped.
                    guestReplyAdapter.setNewData(new ArrayList<InvitationReplyListBean>());
                    guestReplyAdapter.removeAllFooterView();
                    srlGoods.setRefreshing(false);
                }

                // Clears any earlier footer so the "no more" footer appears at most once, after
                // the last page.
                guestReplyAdapter.removeAllFooterView();
                // Fewer than PAGE_SIZE items means the last page. With PAGE_SIZE of 10, a page of
                // 10 moves mCurrentPage from 1 to 2, but a page of 4 adds the footer and keeps it
                // at 1.
                if (invitationReplyListList.size() < Constants.PAGE_SIZE) {//没有数据了,数据只获取到部分数据；这里表示没有更多数据了
                    guestReplyAdapter.addData(invitationReplyListList);
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(R.layout.not_loading,
                                (ViewGroup) rlCollectGoods.getParent(), false);
                    }
                    guestReplyAdapter.addFooterView(notLoadingView);
                } else {
                    guestReplyAdapter.addData(invitationReplyListList);
                    mCurrentPage++;
                }

                if(emptyView==null){
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_for_guest_reply,
                            (ViewGroup) rlCollectGoods.getParent(), false);
                    guestReplyAdapter.setEmptyView(emptyView);
                }
            }
        };

        delInvitationReplyOnnext = new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {
                // A successful delete reloads everything from page 1 rather than removing just
                // that row.
                mCurrentPage = 1;
                guestReplyAdapter.getData().clear();
                guestReplyAdapter.notifyDataSetChanged();
                getInvitationReplyData();
            }
        };
    }

    @Override
    public void onRefresh() {
        // The reload is delayed 1500 ms, so the views must be checked again when it finally runs.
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
        // Fetches the page in mCurrentPage, already advanced by the previous full page.
        getInvitationReplyData();
    }

    private void initView() {

        srlGoods.setOnRefreshListener(this);
        srlGoods.setHeaderViewBackgroundColor(0xFFFFFFFF);
        // 顶部View跟随content一起滑动
        srlGoods.setTargetScrollWithLayout(true);

        // The adapter receives the same state value 2 that the request uses.
        guestReplyAdapter = new GuestReplyAdapter(invitationReplyListBean,2);
        guestReplyAdapter.openLoadAnimation();
        rlCollectGoods.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the delete icon inside a row is acted on; other child clicks fall through.
                switch (view.getId()){
                    case R.id.iv_delete_reply:
                        // The delete is sent only when the dialog's positive button is pressed.
                        final CustomDialog customDialog = new CustomDialog(getActivity());
                        customDialog.baseDialogForIOS(getActivity(), null, "是否删除", "取消", "确定", null,
                                new CustomDialog.PositiveOnClick() {
                                    @Override
                                    public void onPositiveClick() {
                                        // The reply is read from the adapter at confirmation time,
                                        // using the position captured when the icon was tapped.
                                        delInvitation(guestReplyAdapter.getItem(position).getReplyId());
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
        rlCollectGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlCollectGoods.setAdapter(guestReplyAdapter);
        guestReplyAdapter.setOnLoadMoreListener(this);
        // Load-more is turned on with the page size the requests use.
        guestReplyAdapter.openLoadMore(Constants.PAGE_SIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the visible rows and reloads from page 1.
        mCurrentPage = 1;
        guestReplyAdapter.getData().clear();
        guestReplyAdapter.notifyDataSetChanged();
        getInvitationReplyData();
    }
}
