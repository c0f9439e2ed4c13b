/*
 * Searches users by the keyword carried in each RxBus SearchEvent and lists the matching members;
 * tapping one opens UserNewerSayActivity with that member's id. setupViews subscribes first, then
 * builds the list and assigns getSearchMenberOnNext, and then runs one search at once, before any
 * event has set searchWord. Each response replaces both searchMemberBeans and the adapter data.
 * onDestroyView ends the subscription and releases the bound views.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.UserNewerSayActivity;
import com.jalberen.marriage.adapter.NewerSaySearchMemberAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.entity.SearchMemberBean;
import com.jalberen.marriage.event.SearchEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 新人说用户搜索
 */
public class NewerSaySearchUserFragment extends BaseFragment
        implements OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.rv_search_member)
    RecyclerView rvSearchMember;
    @Bind(R.id.srl_search_member)
    SwipeRefreshLayout srlSearchMember;

    /**
     * Page size of 2 given to the adapter's load-more.
     */
    private final static int PAGE_SIZE = 2;
    private FullyLinearLayoutManager layoutManager;
    private NewerSaySearchMemberAdapter searchMemberAdapter;
    private List<SearchMemberBean> searchMemberBeans = new ArrayList<>();
    private int mCurrentPage = 1;
    /**
     * When true, a load-more request adds the end footer instead of data.
     */
    private boolean noMoreData = false; //数据是否下载完的标志位 默认为false
    private SubscriberOnNextListener getSearchMenberOnNext; // 搜索用户回调
    private String searchWord; // 搜索词
    private Subscription rxSubscription; // rxjava 订阅者

    @Override
    protected int setContentView() {
        return R.layout.fragment_search_member;
    }

    @Override
    public void setupViews(View view) {
        // rxbus 监听搜索
        // rxjava 监听事件进行搜索
        rxSubscription = RxBus.getDefault().toObservable(SearchEvent.class)
                .subscribe(new Action1<SearchEvent>() {
                    @Override
                    public void call(SearchEvent serachEvent) {
                        // Each event stores the keyword and searches again right away.
                        searchWord = serachEvent.getMsg();
                        getUserList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        srlSearchMember.setOnRefreshListener(this);
        rvSearchMember.setHasFixedSize(true);
        layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchMember.setLayoutManager(layoutManager);
        rvSearchMember.setItemAnimator(new DefaultItemAnimator());
        searchMemberAdapter = new NewerSaySearchMemberAdapter(getActivity(), searchMemberBeans);
        searchMemberAdapter.openLoadAnimation();
        searchMemberAdapter.openLoadMore(PAGE_SIZE);
        rvSearchMember.setAdapter(searchMemberAdapter);
        rvSearchMember.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                // Position i reads searchMemberBeans, the same list the callback last handed to
                // the adapter, so the click matches the row shown.
                intentParam.putExtra("memberId", "" + searchMemberBeans.get(i).getMemeberId());
                IntentUtil.launch(getActivity(), intentParam, UserNewerSayActivity.class);
            }
        });

        getSearchMenberOnNext = new SubscriberOnNextListener<List<SearchMemberBean>>() {
            @Override
            public void onNext(List<SearchMemberBean> searchMemberBeanBeanList) {
                // 设置用户列表
                searchMemberBeans = searchMemberBeanBeanList;
                // The field and the adapter now share the response list, so an empty response
                // empties the shown list.
                searchMemberAdapter.setNewData(searchMemberBeans);
            }
        };

        // setupViews never sets searchWord, so on a new fragment this first search sends a null
        // keyWord.
        getUserList();
    }

    private void getUserList() {
        // With no connection only a toast is shown, and the list keeps its current data.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("keyWord", searchWord);
            map.put("token", GlobalVar.getToken());
            HttpMethods.getInstance().getSearchMenber(new ProgressSubscriber<>(getSearchMenberOnNext, getActivity()), map);
        }
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        getUserList();
        // setNewData re-applies the list held at this point, not the new response, which the
        // callback applies when it arrives. The spinner is stopped here because the callback never
        // stops it.
        searchMemberAdapter.setNewData(searchMemberBeans);
        searchMemberAdapter.openLoadMore(PAGE_SIZE);
        srlSearchMember.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (noMoreData) {
            View view = getActivity().getLayoutInflater().inflate(
                    R.layout.not_loading, (ViewGroup) rvSearchMember.getParent(), false);
            // A new footer view is inflated on every such call.
            searchMemberAdapter.addFooterView(view);
        } else {
            mCurrentPage++;
            // Advances the page and passes the currently held list to addData.
            searchMemberAdapter.addData(searchMemberBeans);
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // Nulls rvSearchMember and srlSearchMember through the view binder.
        ButterKnife.unbind(this);
    }
}
