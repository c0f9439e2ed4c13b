/*
 * Lets the user reorder and delete the pages of a card, shown in a three-column staggered grid
 * built from the "urls" intent extra. The first (cover) and last pages stay fixed; only pages
 * between them can be dragged or deleted, while the two ends carry a show/hide toggle. Every
 * accepted drag sends the new order to the server, and every confirmed delete sends a delete
 * request. The server's InvitationList reply and the adapter's current list are then set as the
 * activity result. The ItemTouchHelper callback, the click listener and both request methods all
 * work on the same adapter list.
 */
package com.jalberen.marriage.activity.card;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.user.CardMoveListAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CardDeleteListBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 页面排序与删除。
 * <p>
 * 第一位（封面页）和最后一位不能够进行拖拽，其他页面也不会被拖到这两个位置。
 */
public class CardMoveDeleteActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.rv_card_list)
    RecyclerView rvCardList;
    private ItemTouchHelper touchHelper;
    private CardMoveListAdapter cardMoveListAdapter;


    /**
     * Backing list given to the adapter; it holds the same bean objects as urls, and drags reorder
     * it in place.
     */
    private List<CardDeleteListBean> cDeleteList = new ArrayList<>();
    private List<CardDeleteListBean> urls = new ArrayList<>();

    /**
     * Result code passed to setResult, so the calling screen receives 102 rather than RESULT_OK.
     */
    private final int CARD_DELETE_LIST = 102;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_move_delete;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        // Replaces the empty field with the list from the intent, so the tags set below change
        // those same objects.
        urls = (List<CardDeleteListBean>) getIntent().getSerializableExtra("urls");
        for (int i = 0; i < urls.size(); i++) {
            // Index 0 is the cover and the last index is the closing page. With four pages, 0 and
            // 3 get the hide tag and 1 and 2 get the delete tag.
            if (!(i == 0 || i == urls.size() - 1)) {
                urls.get(i).setcTag("删除");
            } else {
                urls.get(i).setcTag("隐藏");
            }
            cDeleteList.add(urls.get(i));
        }
        for (int j = 0; j < cDeleteList.size(); j++) {
            KLog.e("Id---" + cDeleteList.get(j).getInvitationId());
        }
        cardMoveListAdapter = new CardMoveListAdapter(cDeleteList);
        rvCardList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // Last adapter position getMovementFlags was asked about; isLongPressDragEnabled reads
            // it to block drags that start on either end.
            int fromPosition = 0;

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                fromPosition = viewHolder.getAdapterPosition();
                // Drag works in all four directions because the grid has three columns; swipe is
                // off, so onSwiped is left empty.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                final int fromPositions = viewHolder.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                // Rejects any move that starts or lands on the cover or the last page, so both
                // ends keep their places.
                if (!(fromPositions == 0 || fromPositions == (cDeleteList.size() - 1) ||
                        toPosition == (cDeleteList.size() - 1) || toPosition == 0)
                ) {
                    if (toPosition < cDeleteList.size() - 1) {
                        // Shifts the item one slot at a time so the items in between move up or
                        // down. Moving from 1 to 3 swaps (1,2) then (2,3), turning A,B,C,D,E into
                        // A,C,D,B,E.
                        if (fromPositions < toPosition) {
                            for (int i = fromPositions; i < toPosition; i++) {
                                Collections.swap(cDeleteList, i, i + 1);
                            }
                        } else {
                            for (int i = fromPositions; i > toPosition; i--) {
                                Collections.swap(cDeleteList, i, i - 1);
                            }
                        }
                        // The adapter is told about the move only after the list itself has
                        // changed, and the new order is sent to the server on every accepted step.
                        cardMoveListAdapter.notifyItemMoved(fromPositions, toPosition);
                        changeList(cardMoveListAdapter.getData());
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // Depends on fromPosition, so it only reflects the holder that getMovementFlags saw
            // most recently.
            @Override
            public boolean isLongPressDragEnabled() {
                // 第一个和最后一个item不能长按拖动
                if (!(fromPosition == 0 || fromPosition == (cDeleteList.size() - 1))) {
                    return super.isLongPressDragEnabled();
                } else {
                    return false;
                }
            }
        });
        touchHelper.attachToRecyclerView(rvCardList);
        rvCardList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // tv_show acts on the item's tag: delete asks for confirmation first, while show
                // and hide just flip the tag locally with no server call.
                if (view.getId() == R.id.tv_show) {
                    KLog.e("adapter.getItem(position)------>" + adapter.getItem(position).toString());
                    if ("删除".equals(cardMoveListAdapter.getData().get(position).getcTag())) {
                        CustomDialog customDialog = new CustomDialog(CardMoveDeleteActivity.this);
                        customDialog.baseDialogForIOS(CardMoveDeleteActivity.this, null, "是否删除", "取消", "确定", null, new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {
                                // The position is the one captured at click time; the page is
                                // removed only after the server confirms.
                                deleteCard(cardMoveListAdapter.getData().get(position).getInvitationId(), cardMoveListAdapter.getData(), position);
                            }
                        });
                    } else if ("显示".equals(cardMoveListAdapter.getData().get(position).getcTag())) {
                        KLog.e("显示或者隐藏？？？？？");
                        cardMoveListAdapter.getData().get(position).setcTag("隐藏");
                    } else if ("隐藏".equals(cardMoveListAdapter.getData().get(position).getcTag())) {
                        KLog.e("显示或者隐藏？？？？？");
                        cardMoveListAdapter.getData().get(position).setcTag("显示");
                    }
                    // Redraws the item so its new tag label appears; for the delete case the tag
                    // does not change here.
                    cardMoveListAdapter.notifyItemChanged(position);
                }
                if (view.getId() == R.id.iv_card_list_element) {
                    KLog.e("我是图片点击");
                }
                super.onItemChildClick(adapter, view, position);
            }
        });
        rvCardList.setAdapter(cardMoveListAdapter);
    }

    /**
     * Can be called more than once; each successful request replaces the result, so the caller
     * gets the list and server data from the last one.
     */
    private void setResults(List<CardDeleteListBean> lists, InvitationList invitationList) {
        Intent intent = new Intent();
        intent.putExtra("listData", (Serializable) lists);
        intent.putExtra("invitationList", invitationList);
        setResult(CARD_DELETE_LIST, intent);
    }


    private SubscriberOnNextListener pageSortingOnnext;

    /**
     * Sends the full page order to the server. Without a network it only shows a toast, so the
     * local order can differ from the server's.
     */
    private void changeList(List<CardDeleteListBean> urls) {
        pageSortingOnnext = new SubscriberOnNextListener<InvitationList>() {
            @Override
            public void onNext(InvitationList invitationList) {
                KLog.e("fdsafdsafdsafdsaf111111111111");
                // Reports the adapter's data at reply time, not the list this request was built
                // from.
                setResults(cardMoveListAdapter.getData(), invitationList);
            }
        };

        List<CardlistBean> pageList = new ArrayList<>();
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (urls.size() > 0) {
            // 封面页和最后一页不参与排序
            for (int i = 1; i < urls.size() - 1; i++) {
                CardlistBean cardListBean = new CardlistBean();
                cardListBean.setImageSort(i);
                cardListBean.setInvitationId(urls.get(i).getInvitationId());
                pageList.add(cardListBean);
            }
            // The request is keyed by the cover page's id, plus the mobile number and token from
            // GlobalVar.
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            map.put("coverId", urls.get(0).getInvitationId());
            map.put("pageList", pageList);
            HttpMethods.getInstance().pageSorting(new ProgressSubscriber<InvitationList>(pageSortingOnnext, this), map);
        }

    }

    /**
     * Asks the server to delete one page of the card identified by the cover id. The adapter item
     * is removed only in the success callback, so a failed request leaves the grid unchanged.
     */
    private void deleteCard(int invitationId, List<CardDeleteListBean> urls, final int position) {
        delInvitationPageOnnext = new SubscriberOnNextListener<InvitationList>() {
            @Override
            public void onNext(InvitationList invitationList) {
                cardMoveListAdapter.remove(position);
                // urls here is the adapter's data passed in by the click listener, so after remove
                // it no longer holds the deleted page.
                setResults(urls, invitationList);
            }
        };
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", GlobalVar.getMoblie());
        map.put("token", GlobalVar.getToken());
        map.put("coverId", urls.get(0).getInvitationId());
        map.put("invitationId", invitationId);
        HttpMethods.getInstance().delInvitationPage(new ProgressSubscriber<InvitationList>(delInvitationPageOnnext, this), map);
    }


    private SubscriberOnNextListener delInvitationPageOnnext;

    @Override
    public void initData() {
    }

    /**
     * One entry of the pageList request field: a page id paired with its sort position.
     */
    public class CardlistBean {
        int imageSort; //当前排序位置
        int invitationId;

        public int getImageSort() {
            return imageSort;
        }

        public void setImageSort(int imageSort) {
            this.imageSort = imageSort;
        }

        public int getInvitationId() {
            return invitationId;
        }

        public void setInvitationId(int invitationId) {
            this.invitationId = invitationId;
        }
    }
}
