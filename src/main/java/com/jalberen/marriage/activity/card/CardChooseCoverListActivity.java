/*
 * Shows invitation-card cover templates from the server in a two-column staggered grid, and
 * pull-to-refresh reloads that grid. initView wires up refresh, layout and click handling.
 * initData calls onNetBack to build the two response listeners before its first list request,
 * because each request hands one of those listener fields to a ProgressSubscriber. Tapping a
 * template image opens a web preview. Tapping its download button does one of two things: if the
 * template is already flagged as downloaded, it asks the server for that template and opens the
 * wedding info screen; if not, it starts a download task for that row.
 */
package com.jalberen.marriage.activity.card;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewCardPreviewActivity;
import com.jalberen.marriage.adapter.CardTemplateAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
import com.jalberen.marriage.entity.InvitationTemplateListBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe 类的描述：请帖封面
 */
public class CardChooseCoverListActivity extends BaseActivity {

    //标题
    @Bind(R.id.title)
    MineActionTopBar title;

    /**
     * The template grid and the refresh layout around it are left package-visible so the binder
     * class can assign them.
     */
    @Bind(R.id.rv_card_template)
    RecyclerView rvCardTemplate;
    @Bind(R.id.srl_card_template)
    SuperSwipeRefreshLayout srlCardTemplate;

    private CardTemplateAdapter cardTemplateAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * The list starts empty and is handed to the adapter in initView; later changes go through the
     * adapter's setNewData and addData.
     */
    private ArrayList<InvitationTemplateListBean> mInvitationTemplateList = new ArrayList<>();

    /**
     * Both listeners stay null until onNetBack runs; a request made before then passes a null
     * listener into its ProgressSubscriber.
     */
    private SubscriberOnNextListener getInvitationTemplateListOnNext;
    private SubscriberOnNextListener dLInvitationTemplateOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_template_list;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);

        //下拉刷新：延迟后重新获取模版列表
        srlCardTemplate.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is delayed by 1500 ms on a Handler tied to the current thread's
                // looper; the refresh indicator keeps spinning until the list response clears it
                // in onNext.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getInvitationTemplateList();
                    }
                }, 1500);
            }

            // Pull distance and enable changes need no handling here.
            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        //创建交错LayoutManager,2列，垂直
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        //关联LayoutManager
        rvCardTemplate.setLayoutManager(staggeredGridLayoutManager);
        rvCardTemplate.setItemAnimator(new DefaultItemAnimator());

        //不处理列间空隙
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        //监控滚动状态
        rvCardTemplate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时重新分配各项所在列
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter is built over the still-empty list; rows only appear once the list response
        // arrives through addData.
        cardTemplateAdapter = new CardTemplateAdapter(mInvitationTemplateList);
        cardTemplateAdapter.openLoadAnimation(); //单独设置动画

        // Whole-item clicks do nothing; only clicks on the child views iv_template and
        // tv_btn_download are handled.
        rvCardTemplate.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.iv_template:
                        // Opens the web preview for the tapped template, passing its main URL and
                        // its mainId under the key dlInvitationTemplateBeanID.
                        int tempMainId = cardTemplateAdapter.getItem(position).getMainId();
                        String mainUrl = cardTemplateAdapter.getItem(position).getMainUrl();

                        IntentParam intentParam = new IntentParam();
                        intentParam.putExtra(Constants.WEB_VIEW_URL, mainUrl);
                        intentParam.putExtra("dlInvitationTemplateBeanID", tempMainId);
                        IntentUtil.launch(CardChooseCoverListActivity.this, intentParam, WebviewCardPreviewActivity.class);
                        break;

                    case R.id.tv_btn_download:
                        // The progress bar and button are taken from the adapter's stored holder
                        // for this position, so the download task can update that row.
                        ProgressBar progressBar = (ProgressBar) cardTemplateAdapter.getmHolders().
                                get(position).getView(R.id.pb_template_progressbar);
                        TextView textView = (TextView) cardTemplateAdapter.getmHolders().
                                get(position).getView(R.id.tv_btn_download);
                        int mainId = cardTemplateAdapter.getItem(position).getMainId();

                        // The downloaded flag is stored under spKeyForInvitationCardCover followed
                        // by the mainId; for example, mainId 12 reads the prefix plus "12". A
                        // missing key counts as not downloaded.
                        if (SPUtil.getBoolean(Constants.spKeyForInvitationCardCover + mainId, false)) {
                            //已经下载,当作选中处理
                            dLInvitationTemplate(mainId);
                        } else {
                            //异步下载
                            DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(textView, progressBar, mainId);
                            // The task gets its row views and mainId through its constructor, so
                            // it runs with an empty argument array.
                            downloadAsyncTask.execute(new String[]{});
                        }
                        break;
                }
            }
        });

        rvCardTemplate.setAdapter(cardTemplateAdapter);
    }

    @Override
    public void initData() {
        // The listeners must exist before the first request, since getInvitationTemplateList
        // passes the list listener straight into a ProgressSubscriber.
        onNetBack();
        getInvitationTemplateList();
    }

    //网络请求：获取模版列表
    private void getInvitationTemplateList() {
        //判断网络
        if (!AppUtil.isConnNet()) {
            // With no connection, nothing is requested and only a toast is shown.
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            // templateType 1 is sent with the user's mobile and token; the select request below
            // sends the same value.
            map.put("templateType", 1);

            HttpMethods.getInstance().getInvitationTemplateList(
                    new ProgressSubscriber(getInvitationTemplateListOnNext, this), map);
        }
    }

    private void dLInvitationTemplate(int mainId) {
        //判断网络
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            // Requests one template by mainId; the response goes to dLInvitationTemplateOnNext,
            // which opens the wedding info screen.
            map.put("mainId", mainId);
            map.put("templateType", 1);

            HttpMethods.getInstance().dLInvitationTemplate(
                    new ProgressSubscriber(dLInvitationTemplateOnNext, this), map);
        }
    }

    //网络请求回调
    private void onNetBack() {
        //返回：模版列表
        getInvitationTemplateListOnNext = new SubscriberOnNextListener<ArrayList<InvitationTemplateListBean>>() {
            @Override
            public void onNext(ArrayList<InvitationTemplateListBean> invitationTemplateListBean) {
                // If a refresh is in progress, this response replaces the list: the adapter is
                // reset to empty and its footers are removed before the new items are appended.
                // Otherwise the items are appended to what is already shown.
                if (srlCardTemplate.isRefreshing()) {
                    cardTemplateAdapter.setNewData(new ArrayList<InvitationTemplateListBean>());
                    cardTemplateAdapter.removeAllFooterView();
                    srlCardTemplate.setRefreshing(false);
                }
                cardTemplateAdapter.addData(invitationTemplateListBean);
            }
        };

        //返回：选择模版
        dLInvitationTemplateOnNext = new SubscriberOnNextListener<DLInvitationTemplateBean>() {
            @Override
            public void onNext(DLInvitationTemplateBean dLInvitationTemplateBean) {
                // A null response opens nothing; otherwise the bean is passed to
                // CardWeddingInfoActivity under the key dlInvitationTemplateBean.
                if (dLInvitationTemplateBean != null) {
                    IntentParam cardWeddingIntentParam = new IntentParam();
                    cardWeddingIntentParam.putExtra("dlInvitationTemplateBean", dLInvitationTemplateBean);
                    IntentUtil.launch(CardChooseCoverListActivity.this, cardWeddingIntentParam,
                            CardWeddingInfoActivity.class);
                }
            }
        };
    }
}
