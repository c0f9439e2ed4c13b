/*
 * Shows one invitation's pages as a horizontally paged carousel with a dot indicator, and routes
 * taps to editing, template choosing, reordering or deleting, previewing and sharing. initView
 * reads the InvitationList from the intent and flattens it into urls as cover, inner pages, then
 * back. initViewPager then copies urls into addurls and inserts a "newPage" placeholder, and
 * setPointView builds one dot per addurls entry, so initViewPager must run before setPointView.
 * While scrolling and after each layout, side pages are scaled down to 90%, and page changes
 * refresh the dot adapter. A result of 102 from the move/delete screen replaces all lists and
 * invitationList and pushes them into both adapters.
 */
package com.jalberen.marriage.activity.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewPreviewActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CardDeleteListBean;
import com.jalberen.marriage.entity.CardPointsBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.utils.Constants;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardInfoEditActivity extends BaseActivity {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.viewpager)
    RecyclerViewPager viewpager;
    @Bind(R.id.rv_points)
    RecyclerView rvPoints;
    @Bind(R.id.rl_points)
    RelativeLayout rlPoints;
    @Bind(R.id.tv_card_send)
    TextView tvCardSend;
    @Bind(R.id.tv_browse)
    TextView tvBrowse;
    @Bind(R.id.tv_to_delete)
    TextView tvToDelete;
    @Bind(R.id.rl_card_edit_bot)
    RelativeLayout rlCardEditBot;
    private LayoutAdapter layoutAdapter;
    /**
     * Holds the real pages in display order (cover, inner pages, back), with no placeholder.
     */
    private List<CardDeleteListBean> urls = new ArrayList<>();
    /**
     * Adapter data for the carousel: urls plus at most one "newPage" placeholder, kept just before
     * the back page.
     */
    private List<CardDeleteListBean> addurls = new ArrayList<>();
    /**
     * One dot per addurls entry, including the placeholder.
     */
    private List<CardPointsBean> points = new ArrayList<>();
    private PointsAdapter pointsAdapter;
    private InvitationList invitationList;
    /**
     * Request code for the move/delete screen. onActivityResult keys only on the result code, not
     * on this value.
     */
    private final int MOVE_DELETE = 1011;
    private int coverId;
    private String mainUrl;
    private boolean isFirst = true; //跳转数据只能执行跳转第一次到这个界面赋值
    public static final String INVITATION_LIST = "invitationList";
    public static final String POSITION = "position";
    /**
     * Page index to scroll to after the adapter is set; -1 means no scroll.
     */
    int toPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_info_edit;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        // The intent extra is read only on the first pass while the field is still null. A list
        // later assigned in onActivityResult is therefore not overwritten by the intent.
        if (invitationList == null && isFirst) {
            invitationList = (InvitationList) getIntent().getSerializableExtra(INVITATION_LIST);
            isFirst = false;
        }

        // Unlike invitationList, this is re-read from the intent on every call.
        toPosition = getIntent().getIntExtra(POSITION,-1);

        // Clearing both lists keeps a repeated initView from duplicating pages.
        if (urls.size() != 0) {
            urls.clear();
        }
        if (addurls.size() != 0) {
            addurls.clear();
        }
        if (invitationList != null) {
            // The cover always goes at index 0, ahead of the inner pages.
            CardDeleteListBean cardDeleteListBean1 = new CardDeleteListBean();
            cardDeleteListBean1.setUrl(invitationList.getInvitationCover().getAppImageUrl());
            cardDeleteListBean1.setInvitationId(invitationList.getInvitationCover().getInvitationId());
            urls.add(cardDeleteListBean1);
            for (int i = 0; i < invitationList.getInvitationList().size(); i++) {
                CardDeleteListBean cardDeleteListBean = new CardDeleteListBean();
                cardDeleteListBean.setUrl(invitationList.getInvitationList().get(i).getAppImageUrl());
                cardDeleteListBean.setInvitationId(invitationList.getInvitationList().get(i).getInvitationId());
                urls.add(cardDeleteListBean);
            }
            // The back is appended last, so it is always the final entry. The placeholder
            // insertion and the click handler both rely on this.
            CardDeleteListBean cardDeleteListBean = new CardDeleteListBean();
            cardDeleteListBean.setUrl(invitationList.getInvitationBack().getAppImageUrl());
            cardDeleteListBean.setInvitationId(invitationList.getInvitationBack().getInvitationId());
            urls.add(cardDeleteListBean);
        }
        // mainUrl and coverId together make the preview and share URL used by the browse and send
        // buttons.
        mainUrl = invitationList.getInvitationCover().getMainUrl();
        coverId = invitationList.getInvitationCover().getInvitationId();
        initViewPager();

        setPointView();

        // Passes urls, which has no placeholder, so the move/delete screen sees only real pages.
        this.tvToDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardInfoEditActivity.this, CardMoveDeleteActivity.class);
                intent.putExtra("urls", (Serializable) urls);
                startActivityForResult(intent, MOVE_DELETE);
            }
        });

        this.tvBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A local String that shadows the urls list. For example, mainUrl "x?a=1" with
                // coverId 12 gives "x?a=1&coverId=12".
                String urls = mainUrl + "&coverId=" + coverId;
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra(Constants.WEB_VIEW_URL, urls);
                intentParam.putExtra(INVITATION_LIST, invitationList);
                IntentUtil.launch(CardInfoEditActivity.this, intentParam, WebviewPreviewActivity.class);

            }
        });
        this.tvCardSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same URL as the browse button; startShare may add a source parameter
                // to it.
                String urls = mainUrl + "&coverId=" + coverId;
                startShare(urls);
            }
        });
    }

    private void setPointView() {
        rvPoints.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Appends to points without clearing it first. Only the first dot starts selected, using
        // the filled drawable; the others use the empty one.
        for (int i = 0; i < addurls.size(); i++) {
            CardPointsBean cardPointsBean = new CardPointsBean();
            if (i == 0) {
                cardPointsBean.setBgPiont(R.drawable.icon_card_lunbodian_man);
                cardPointsBean.setSelected(true);
            } else {
                cardPointsBean.setBgPiont(R.drawable.icon_card_lunbodian_kong);
                cardPointsBean.setSelected(false);
            }
            points.add(cardPointsBean);
        }


        pointsAdapter = new PointsAdapter(points);
        rvPoints.setAdapter(pointsAdapter);

    }

    @Override
    public void initData() {

    }

    protected void initViewPager() {
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewpager.setLayoutManager(layout);
        // addurls receives the same bean objects as urls, not copies.
        for (int i = 0; i < urls.size(); i++) {
            addurls.add(urls.get(i));
        }
        // A placeholder is added only for 1 to 5 pages and is inserted before the last entry. For
        // example, cover, 3 inner pages and back make 5 entries, so "newPage" goes to index 4 and
        // the back moves to index 5, giving 6.
        if (addurls.size() < 6 && addurls.size() > 0) {
            CardDeleteListBean cardDeleteListBean = new CardDeleteListBean();
            cardDeleteListBean.setUrl("newPage");
            addurls.add(addurls.size() - 1, cardDeleteListBean);
        }

        layoutAdapter = new LayoutAdapter(addurls);
        viewpager.setAdapter(layoutAdapter);
        // Uses a smooth scroll to the page index passed in by the caller.
        if (toPosition != -1) {
            viewpager.smoothScrollToPosition(toPosition);
        }
        viewpager.setHasFixedSize(true);
        viewpager.setLongClickable(true);
        viewpager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // padding is the left offset of a centered child. With a 1000px pager and 800px
                // children, padding is 100. A child at left 100 gets rate 0 and scale 1.0, one at
                // left -300 gets rate 0.5 and scale 0.95, and one left of -700 gets rate 1 and
                // scale 0.9.
                int childCount = viewpager.getChildCount();
                int width = viewpager.getChildAt(0).getWidth();
                int padding = (viewpager.getWidth() - width) / 2;
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    float rate = 0;
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                        v.setScaleX(1 - rate * 0.1f);
                    } else {
                        // On the right side the child grows as it nears the center. At left 500,
                        // rate is (1000-100-500)/800 = 0.5, giving scale 0.95. Past left 900 the
                        // rate stays 0, so the scale is 0.9.
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        }
                        v.setScaleY(0.9f + rate * 0.1f);
                        v.setScaleX(0.9f + rate * 0.1f);
                    }
                }

            }
        });

        viewpager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                KLog.e("layoutAdapter.getItemCount()------->" + layoutAdapter.getItemCount());

                // Hands a selected, filled dot for newPosition to the adapter's refresh, then
                // redraws the whole indicator.
                CardPointsBean cardPointsBean = new CardPointsBean();
                cardPointsBean.setSelected(true);
                cardPointsBean.setBgPiont(R.drawable.icon_card_lunbodian_man);
                pointsAdapter.refresh(newPosition, cardPointsBean);
                pointsAdapter.notifyDataSetChanged();
            }
        });

        viewpager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs after layout, when no scroll has yet set neighbor scales. With fewer than
                // three children, the single neighbor is child 1 on the first page and child 0
                // otherwise. With three or more, children 0 and 2 are shrunk and child 1 keeps its
                // scale.
                if (viewpager.getChildCount() < 3) {
                    if (viewpager.getChildAt(1) != null) {
                        if (viewpager.getCurrentPosition() == 0) {
                            View v1 = viewpager.getChildAt(1);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        } else {
                            View v1 = viewpager.getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }
                } else {
                    if (viewpager.getChildAt(0) != null) {
                        View v0 = viewpager.getChildAt(0);
                        v0.setScaleY(0.9f);
                        v0.setScaleX(0.9f);
                    }
                    if (viewpager.getChildAt(2) != null) {
                        View v2 = viewpager.getChildAt(2);
                        v2.setScaleY(0.9f);
                        v2.setScaleX(0.9f);
                    }
                }
            }
        });
        viewpager.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Tapping the placeholder opens template choosing. Tapping the last entry (the
                // back) does nothing. Any other page opens the editor with its adapter position,
                // which counts the placeholder.
                if ("newPage".equals(addurls.get(position).getUrl())) {
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtra(INVITATION_LIST, invitationList);
                    IntentUtil.launch(CardInfoEditActivity.this, intentParam, CardChoosePlateActivity.class);
                } else if (position != addurls.size() - 1) {
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtra(INVITATION_LIST, invitationList);
                    intentParam.putExtra(POSITION,position);
                    IntentUtil.launch(CardInfoEditActivity.this, intentParam, CardEditActivity.class);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen finishing with 102 takes this path, and
        // data is expected to carry both "listData" and the invitation list.
        if (resultCode == 102) {
            addurls.clear();
            urls.clear();
            points.clear();
            // urls is replaced by the returned list, so the earlier clear affected only the old
            // list object.
            urls = (List<CardDeleteListBean>) data.getSerializableExtra("listData");
            for (int i = 0; i < urls.size(); i++) {
                addurls.add(urls.get(i));
            }
            // Unlike initViewPager there is no lower bound here. The placeholder again goes just
            // before the last entry.
            if (addurls.size() < 6) {
                CardDeleteListBean cardDeleteListBean = new CardDeleteListBean();
                cardDeleteListBean.setUrl("newPage");
                addurls.add(addurls.size() - 1, cardDeleteListBean);
            }

            // Rebuilds the dots to match the new addurls, with the first one selected.
            for (int i = 0; i < addurls.size(); i++) {
                CardPointsBean cardPointsBean = new CardPointsBean();
                if (i == 0) {
                    cardPointsBean.setBgPiont(R.drawable.icon_card_lunbodian_man);
                    cardPointsBean.setSelected(true);
                } else {
                    cardPointsBean.setBgPiont(R.drawable.icon_card_lunbodian_kong);
                    cardPointsBean.setSelected(false);
                }
                points.add(cardPointsBean);
            }
            // Both adapters get the rebuilt lists. The carousel is not scrolled back to page 0
            // here.
            layoutAdapter.setNewData(addurls);
            pointsAdapter.setNewData(points);
            invitationList = (InvitationList) data.getSerializableExtra(INVITATION_LIST);
        }
    }

    private void startShare(String shareUrl) {
        // The share title and text come from the cover's widgets and the share image from the
        // cover's app image URL.
        List<InvitationList.InvitationCoverBean.WidgetListBean> widgetListBeen = invitationList.getInvitationCover().getWidgetList();
        String shareTitle;
        String content;
        String bridegroom = null;
        String bride = null;
        String imgUrl = invitationList.getInvitationCover().getAppImageUrl();

        // A later widget with a matching name overwrites an earlier value. A name with no match
        // leaves its variable null.
        for (int i = 0; i < widgetListBeen.size(); i++) {
            if ("新郎".equals(widgetListBeen.get(i).getWidgetName())) {
                bridegroom = widgetListBeen.get(i).getWidgetValue();
            }
            if ("新娘".equals(widgetListBeen.get(i).getWidgetName())) {
                bride = widgetListBeen.get(i).getWidgetValue();
            }
        }
        shareTitle = bridegroom + "&" + bride + "的婚礼邀请";
        content = "真诚的邀请您来见证" + bridegroom + "&" + bride + "的幸福时";
        // The source parameter is appended unless shareUrl is non-empty and already contains it,
        // so repeated shares do not add it twice.
        if(!TextUtil.isEmpty(shareUrl) && shareUrl.contains("source=9xi_app_share")) {
        }else {
            shareUrl = shareUrl + "&source=9xi_app_share";
        }
        KLog.e(imgUrl);

        // The three share callbacks are empty, so the result, an error and a cancellation all
        // leave this screen unchanged.
        ShareDialog shareDialog = new ShareDialog(this, shareTitle, content,
                shareUrl, imgUrl
                , R.drawable.logo_jalberen, new UMShareListener() {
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
        // The dialog is built first and then shown centered over this activity.
        CustomDialog.showCenterDialog(CardInfoEditActivity.this, shareDialog);

    }
}
