/*
 * Shows a three-column grid of invitation card templates for one image count, loaded over the
 * network with pull-to-refresh. setupViews reads the count argument, wires the grid and its click
 * handling, builds the two response callbacks, then requests the list. That order matters: each
 * request wraps the current callback field, which would still be null if the request came first.
 * Tapping a template either runs a download task or fetches its content page, whose callback keeps
 * the page and opens the photo picker. The kept page survives recreation through the saved
 * instance state and is exposed by a getter.
 */
package com.jalberen.marriage.fragment.card;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.card.DownloadTemplateAsyncTask;
import com.jalberen.marriage.adapter.CardTemplateChooseAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.entity.DLInvitationTemplateContentPageBean;
import com.jalberen.marriage.entity.InvitationTemplateListBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SinglePlateFragment extends BaseFragment {

    /**
     * Argument key read in setupViews with getInt, so a missing key gives 0. The fragment needs an
     * arguments bundle, or that call fails.
     */
    public static final String IMAGE_COUNT = "imageCount";
    @Bind(R.id.rv_card_template)
    RecyclerView rvCardTemplate;
    @Bind(R.id.srl_card_template)
    SuperSwipeRefreshLayout srlCardTemplate;
    private GridLayoutManager staggeredGridLayoutManager;
    /**
     * Backing list handed to the adapter; after that the adapter's own methods add and clear
     * items.
     */
    private ArrayList<InvitationTemplateListBean> invitationTemplateList = new ArrayList<>();
    private CardTemplateChooseAdapter cardTemplateAdapter;
    private SubscriberOnNextListener<List<InvitationTemplateListBean>> getInvitationTemplateListOnnext;
    private SubscriberOnNextListener dLInvitationTemplateOnnext;
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Sent to the server as templateImageCount to filter the list.
     */
    private int imageCount = 0;
    /**
     * Last content page received, or null until a fetch succeeds or a saved state restores it.
     */
    private DLInvitationTemplateContentPageBean mDlInvitationTemplateBean = null;

    @Override
    protected int setContentView() {
        return R.layout.fragment_card_template_list;
    }

    @Override
    public void setupViews(View view) {
        imageCount = getArguments().getInt(IMAGE_COUNT);
        initView();
        // Must run before the request below so the subscriber gets a non-null callback.
        onNetBack();
        getInvitationTemplateList();
    }

    private void getInvitationTemplateList() {
        // Offline, no request is made and the spinner is stopped, so a pull-to-refresh does not
        // spin forever.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            srlCardTemplate.setRefreshing(false);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            map.put("templateType", 2);
            map.put("templateImageCount", imageCount);
            // The result is delivered to getInvitationTemplateListOnnext.
            HttpMethods.getInstance().getInvitationTemplateList(new ProgressSubscriber<>(getInvitationTemplateListOnnext, getActivity()), map);
        }
    }

    private void dLInvitationTemplateContentPage(int mainId) {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            // Both requests in this fragment send templateType 2. This one adds the template id,
            // and its result goes to dLInvitationTemplateOnnext.
            map.put("templateId", mainId);
            map.put("templateType", 2);
            HttpMethods.getInstance().dLInvitationTemplateContentPage(new ProgressSubscriber<>(dLInvitationTemplateOnnext, getActivity()), map);
        }
    }

    @SuppressWarnings("unchecked")
    private void onNetBack() {
        getInvitationTemplateListOnnext = new SubscriberOnNextListener<List<InvitationTemplateListBean>>() {
            @Override
            public void onNext(List<InvitationTemplateListBean> invitationTemplateListBean) {
                // An active refresh means the response replaces the grid: data and footers are
                // cleared and the spinner stops before adding. Without a refresh, items are
                // appended. For example, 6 shown plus a refreshed reply of 6 gives 6, not 12.
                if (srlCardTemplate.isRefreshing()) {
                    cardTemplateAdapter.setNewData(new ArrayList<InvitationTemplateListBean>());
                    cardTemplateAdapter.removeAllFooterView();
                    srlCardTemplate.setRefreshing(false);
                }
                cardTemplateAdapter.addData(invitationTemplateListBean);
            }
        };

        // Declared as a raw type in the field, hence the unchecked suppression on this method.
        dLInvitationTemplateOnnext = new SubscriberOnNextListener<DLInvitationTemplateContentPageBean>() {
            @Override
            public void onNext(DLInvitationTemplateContentPageBean dLInvitationTemplateBean) {
                if (dLInvitationTemplateBean != null) {
                    mDlInvitationTemplateBean = dLInvitationTemplateBean;
                    KLog.e("dLInvitationTemplateBean.getImageCount()========" + dLInvitationTemplateBean.getImageCount());
                    // The picker is limited to the page's image count, with photoList passed as
                    // its selection list.
                    PhotoPickUtils.selectPhoto(getActivity(), dLInvitationTemplateBean.getImageCount(), photoList);

                }
            }
        };
    }

    /**
     * Returns the kept content page, or null if none was fetched or restored.
     */
    public DLInvitationTemplateContentPageBean getmDlInvitationTemplateBean() {
        return mDlInvitationTemplateBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, so the page is restored only when the
        // fragment is recreated.
        if (savedInstanceState != null) {
            mDlInvitationTemplateBean = (DLInvitationTemplateContentPageBean) savedInstanceState.getSerializable("dlInvitationTemplateBean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key onCreate reads back. A null page is stored as null and restores as
        // null.
        outState.putSerializable("dlInvitationTemplateBean", mDlInvitationTemplateBean);
    }

    @SuppressWarnings("unchecked")
    private void initView() {
        srlCardTemplate.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads after a 1500 ms delay. The refresh flag stays set meanwhile, so the
                // response replaces the list instead of appending to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getInvitationTemplateList();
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
        //创建三列的网格LayoutManager
        staggeredGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvCardTemplate.setLayoutManager(staggeredGridLayoutManager);
        //创建并设置Adapter
        rvCardTemplate.setItemAnimator(new DefaultItemAnimator());
        cardTemplateAdapter = new CardTemplateChooseAdapter(invitationTemplateList);
        cardTemplateAdapter.openLoadAnimation();
        rvCardTemplate.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped position is mapped to its adapter item to get the template id.
                InvitationTemplateListBean invitationTemplateListBean = (InvitationTemplateListBean) cardTemplateAdapter.getItem(i);
                int templateId = invitationTemplateListBean.getTemplateId();
                ProgressBar pb_progressbar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
                ImageView iv_download = (ImageView) view.findViewById(R.id.iv_download);
                // The preference key is the constant prefix joined with the id, e.g. id 12 gives
                // prefix plus "12". If that flag is true, the content page is fetched; otherwise a
                // download task runs, driving this cell's icon and progress bar.
                if (SPUtil.getBoolean(Constants.spKeyForInvitationCardTemplate + templateId, false)) {
                    dLInvitationTemplateContentPage(templateId);
                } else {
                    DownloadTemplateAsyncTask downloadAsyncTask = new DownloadTemplateAsyncTask(iv_download, pb_progressbar, templateId);
                    downloadAsyncTask.execute();
                }
            }
        });
        // Set last, after the layout manager, animator, animation and click listener are in place.
        rvCardTemplate.setAdapter(cardTemplateAdapter);
    }
}
