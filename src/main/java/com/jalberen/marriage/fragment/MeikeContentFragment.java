/*
 * Requests one page of list items for a fixed category, sending the user's mobile, token, page
 * number and page size. setupViews triggers the first request; load-more asks for the next page,
 * and refresh starts again from page 1. On resume, a photo overlay that is still visible is faded
 * out and hidden after a short delay.
 */
package com.jalberen.marriage.fragment;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.meike.MeikeDetailActivity;
import com.jalberen.marriage.adapter.MeikeAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.entity.MeikeItemBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页－梅客－列表
 */
public class MeikeContentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private View notLoadingView;
    private SubscriberOnNextListener meikeListOnNext;
    /**
     * One-based page number sent with each request; load-more raises it and refresh resets it to
     * 1.
     */
    private int pageNumber1 = 1;
    private List<MeikeItemBean> meikeItemBeanList = new ArrayList<>();
    private List<MeikeItemBean> meikeBanner = new ArrayList<>();
    MeikeAdapter meikeAdapter;


    @Bind(R.id.bg)
    ImageView mBg;
    @Bind(R.id.img)
    PhotoView mPhotoView;
    @Bind(R.id.parent)
    FrameLayout mParent;

    /**
     * out fades the overlay background from opaque to transparent on resume.
     */
    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);
    /**
     * Passed to mPhotoView.animaTo when the overlay closes.
     */
    Info mInfo;

    @Override
    protected int setContentView() {
        return R.layout.fragment_meike_content;
    }

    @Override
    public void setupViews(View view) {
        initView();
        onNetBack();
        getMeikeContentData();
    }

    private void initView() {
    }

    private void onNetBack() {
    }

    private void getMeikeContentData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryId", 61);
        map.put("mobile", GlobalVar.getMoblie());
        map.put("page", pageNumber1);
        map.put("rows", Constants.PAGE_SIZE);
        map.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().meikeList(new ProgressSubscriber<>(meikeListOnNext, getActivity()), map);
    }

    private void toMeikeDetail(int momentId) {
        IntentParam intentParam = new IntentParam();
        intentParam.putExtra(MOMENT_ID, momentId);
        IntentUtil.launch(getActivity(), intentParam, MeikeDetailActivity.class);
    }

    public static final String MOMENT_ID = "MOMENT_ID";

    @Override
    public void onLoadMoreRequested() {
        // The page number rises before the request, so the first load-more after the initial load
        // asks for page 2.
        pageNumber1++;
        getMeikeContentData();
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1.
        pageNumber1 = 1;
        getMeikeContentData();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Waits 500 ms, then, if the overlay is still shown, fades the background, animates the
        // photo back and hides the frame once that finishes. The null checks cover views that
        // onDestroyView has unbound before the delay or the animation ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mParent != null && mParent.getVisibility() == View.VISIBLE) {
                    mBg.startAnimation(out);
                    mPhotoView.animaTo(mInfo, new Runnable() {
                        @Override
                        public void run() {
                            if (mParent != null) {
                                mParent.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }, 500);




    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private View getHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.rv_item_meike_head_view, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        view.setLayoutParams(new DrawerLayout.LayoutParams(-1, -2));
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the delayed overlay code detects through its checks
        // on mParent.
        ButterKnife.unbind(this);
    }
}
