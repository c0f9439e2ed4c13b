/*
 * Shows the user's invitation cards in a two-column staggered grid, with a placeholder item at
 * position 0 for creating a new card. The invitations list is shared with CardListAdapter.
 * onResume rebuilds that list from page 1 and requests the server list, whose response callbacks
 * are built in onNetBack from initData. Tapping the placeholder opens the cover chooser, and
 * tapping another card or its step icon opens the editor with that card. The delete icon asks for
 * confirmation before calling the delete service and removing the row, and the reply button opens
 * the guest-reply screen.
 */
package com.jalberen.marriage.activity.card;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.card.CardListAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_card_template)
    RecyclerView rvCardTemplate;
    @Bind(R.id.srl_card_template)
    SuperSwipeRefreshLayout srlCardTemplate;

    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private CardListAdapter cardTemplateAdapter;
    /**
     * Backing list handed to the adapter in initView; its first entry is the invitationForNew
     * placeholder, added in initView and again in onResume after clearing, and loaded cards follow
     * it.
     */
    private List<InvitationList> invitations = new ArrayList<>();//请帖列表

    private CustomDialog customDialog;
    private SubscriberOnNextListener<List<InvitationList>> getInvitationListOnNext;//获取创建的邀请函列表
    private SubscriberOnNextListener<String> delInvitationOnNext;//删除邀请函

    /**
     * Next page to request; reset to 1 by onResume and by pull-to-refresh, and advanced only when
     * a full page of 100 rows arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Adapter position of the card whose delete dialog was last opened; delInvitationOnNext
     * removes that row once the server reply arrives.
     */
    private int removeId;
    /**
     * Footer shown under the last page; created lazily at most once and attached only while it has
     * no parent.
     */
    private View notLoadingView;

    /**
     * Empty entry that occupies position 0 so the grid's first cell acts as the create-new card.
     */
    InvitationList invitationForNew = new InvitationList();//没有创建的邀请函

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    public void initView() {
        customDialog = new CustomDialog(this);

        // The placeholder is added before the adapter is created, so position 0 is the create card
        // from the first layout onward.
        invitations.add(invitationForNew);

        title.setOnTopBarActionListener(this);
        srlCardTemplate.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1.5 s this resets paging to page 1 and hides the refresh spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        srlCardTemplate.setRefreshing(false);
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
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvCardTemplate.setLayoutManager(staggeredGridLayoutManager);
        rvCardTemplate.setItemAnimator(new DefaultItemAnimator());
        //瀑布流交错排列
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvCardTemplate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputing span assignments when the scroll state changes lets the two columns
                // realign, since GAP_HANDLING_NONE does not fill gaps by itself.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        cardTemplateAdapter = new CardListAdapter(invitations);
        cardTemplateAdapter.openLoadAnimation();
        cardTemplateAdapter.setOnLoadMoreListener(this);
        cardTemplateAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvCardTemplate.setAdapter(cardTemplateAdapter);
        //Recyclerview item的单击事件
        rvCardTemplate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view,
                                          int position) {
                // Position 0 is the invitationForNew placeholder, so it starts a new card through
                // the cover chooser. Any other position passes that card, cast to Serializable, to
                // the editor under the key invitationList.
                if (position == 0) {
                    IntentParam topicIntentParam = new IntentParam();
                    IntentUtil.launch(CardListActivity.this, topicIntentParam, CardChooseCoverListActivity.class);
                } else {
                    IntentParam topicIntentParam = new IntentParam();
                    topicIntentParam.putExtra("invitationList", (Serializable) cardTemplateAdapter.getItem(position));
                    IntentUtil.launch(CardListActivity.this, topicIntentParam, CardInfoEditActivity.class);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // The step icon follows the same position rule as tapping the whole item.
                    case R.id.iv_step:
                        if (position == 0) {
                            IntentParam topicIntentParam = new IntentParam();
                            IntentUtil.launch(CardListActivity.this, topicIntentParam, CardChooseCoverListActivity.class);
                        } else {
                            IntentParam cardInfoEditParam = new IntentParam();
                            //传入邀请函内容
                            cardInfoEditParam.putExtra("invitationList", (Serializable) cardTemplateAdapter.getItem(position));
                            IntentUtil.launch(CardListActivity.this, cardInfoEditParam, CardInfoEditActivity.class);
                        }
                        break;

                    //删除指定邀请函信息
                    case R.id.iv_delete_card:
                        customDialog.baseDialogForIOS(CardListActivity.this, null, "您是否要删除请帖？", "确定", "再看看", new CustomDialog.NegativeOnClick() {
                            @Override
                            public void onNegativeClick() {
                                // Runs from the NegativeOnClick callback passed to the dialog; it
                                // reads the invitation id from the item's cover and sends it to
                                // delInvitation.
                                delInvitation(((InvitationList) cardTemplateAdapter.getItem(position)).getInvitationCover().getInvitationId());
                            }
                        }, null);
                        // Stored as soon as the dialog opens, before any confirmation, so a later
                        // successful delete removes this row.
                        removeId = position;
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only builds the response callbacks; the list request itself is sent from onResume.
        onNetBack();
    }

    /**
     * 获取创建的邀请函列表
     */
    private void findInvitationList() {
        // Without a connection only a toast is shown, and mCurrentPage and the list stay
        // unchanged.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            map.put("memberId", GlobalVar.getUserId());
            // Requests page mCurrentPage with 100 rows; onNext treats a shorter reply as the last
            // page.
            map.put("page", mCurrentPage);
            map.put("rows", 100);
            // The subscriber wraps getInvitationListOnNext, so onNetBack must already have
            // assigned it for the reply to be handled.
            HttpMethods.getInstance().findInvitationList(new ProgressSubscriber<>(getInvitationListOnNext, this), map);
        }
    }

    /**
     * 删除邀请函
     */
    private void delInvitation(int coverId) {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            // The value sent under coverId is the invitationId taken from the item's cover.
            map.put("coverId", coverId);
            HttpMethods.getInstance().delInvitation(new ProgressSubscriber<>(delInvitationOnNext, this), map);
        }
    }

    private void onNetBack() {
        getInvitationListOnNext = new SubscriberOnNextListener<List<InvitationList>>() {
            @Override
            public void onNext(List<InvitationList> invitationList) {
                // A reply that arrives during pull-to-refresh first empties the adapter and its
                // footers before the new page is applied.
                if (srlCardTemplate.isRefreshing()) {
                    cardTemplateAdapter.setNewData(new ArrayList<>());
                    cardTemplateAdapter.removeAllFooterView();
                    srlCardTemplate.setRefreshing(false);
                }
                // Fewer than the 100 requested rows marks the last page. For example, 8 rows are
                // appended and shown, and since 8 is more than 6 the footer is created; 3 rows
                // with no footer yet add none. A full 100 rows instead advances mCurrentPage for
                // the next request.
                if (invitationList.size() < 100) {
                    invitations.addAll(invitationList);
                    if (mCurrentPage == 1) {
                        // Page 1 rebinds the adapter to the shared invitations list, keeping the
                        // placeholder at position 0; later pages append only the new rows.
                        cardTemplateAdapter.setNewData(invitations);
                    } else {
                        cardTemplateAdapter.addData(invitationList);
                    }
                    if (notLoadingView == null && invitationList.size() > 6) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvCardTemplate.getParent(), false);
                    }
                    // The parent check keeps the same footer view from being added a second time.
                    if (notLoadingView != null && notLoadingView.getParent() == null) {
                        cardTemplateAdapter.addFooterView(notLoadingView);
                    }
                } else {
                    invitations.addAll(invitationList);
                    if (mCurrentPage == 1) {
                        cardTemplateAdapter.setNewData(invitations);
                    } else {
                        cardTemplateAdapter.addData(invitationList);
                    }
                    mCurrentPage++;
                }
            }
        };

        delInvitationOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                // Removes by the stored position without looking at the result string, and
                // notifies just that row so the removal animates.
                cardTemplateAdapter.getData().remove(removeId);
                cardTemplateAdapter.notifyItemRemoved(removeId);
            }
        };
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Bound to the reply view by the generated ViewBinder; only tv_card_reply is handled, and it
     * opens GuestReplyActivity.
     */
    @Override
    @OnClick({R.id.tv_card_reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_card_reply:
                IntentParam intentReplay = new IntentParam();
                IntentUtil.launch(this, intentReplay, GuestReplyActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each return to the screen reloads from page 1. The list is reset to just the placeholder
        // and redrawn before the new request, which needs the adapter from initView and the
        // callbacks from initData.
        mCurrentPage = 1;
        invitations.clear();
        invitations.add(invitationForNew);
        cardTemplateAdapter.notifyDataSetChanged();
        findInvitationList();
        super.onResume();
    }
}
