/*
 * Shows hot-word tags first, then switches to a paged fuzzy topic search list once a SearchEvent
 * arrives on RxBus. setupViews wires the list, the adapter, the RxBus subscription, the tag clicks
 * and two network callbacks, and then requests the hot words. Each search request sends the token,
 * the keyword, the page size and mCurrentPage, and the search callback decides whether to replace
 * or append essenceBeans and whether to show the not_loading footer. mCurrentPage is shared by the
 * request builder and the callback: a new search or a pull-to-refresh resets it to 1, and it
 * advances after a non-empty refresh or a full page. The RxBus subscription is released in
 * onDestroyView.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.NewerSaySearchResultActivity;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.NewerSaySearchTagAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.entity.HomeHotWordsBean;
import com.jalberen.marriage.event.SearchEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 新人说话题模糊搜索
 */
public class NewerSaySearchTagFragment extends BaseFragment
        implements OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Hot-word tags; the search callback hides them when any search response arrives.
     */
    @Bind(R.id.tf_search_tag)
    TagFlowLayout tfSearchTag;
    @Bind(R.id.rv_essence_search)
    RecyclerView rvEssenceSearch;
    @Bind(R.id.srl_essence_search)
    SwipeRefreshLayout srlEssenceSearch;

    private LinearLayoutManager layoutManager;
    private NewerSaySearchTagAdapter essenceAdapter;
    /**
     * Hot-word texts; the tag adapter and the tag click handler both index this list by position,
     * so the two stay aligned.
     */
    private List<String> textList = new ArrayList<>();
    private SubscriberOnNextListener getHotKeyWordsOnNext; // 热词回调
    private SubscriberOnNextListener getNewersaySearchOnNext; // 话题模糊搜索回调
    /**
     * Backing list shared with the adapter; the item click handler reads it by position at click
     * time.
     */
    private List<EssenceBean> essenceBeans = new ArrayList<>(); // 话题模糊搜索数据
    /**
     * Page number sent with the next search request.
     */
    private int mCurrentPage = 1; // 默认页码 1
    private Subscription rxSubscription; // rxjava 订阅者
    private String searchWord; // 输入框内容
    /**
     * Inflated once, on first need, and reused as the end-of-list footer.
     */
    private View notLoadingView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_newer_say_search_tag;
    }

    @Override
    public void setupViews(View view) {
        // 刷新控件和列表搜索刚进来隐藏
        srlEssenceSearch.setVisibility(View.GONE);
        rvEssenceSearch.setVisibility(View.GONE);
        srlEssenceSearch.setOnRefreshListener(this);
        rvEssenceSearch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssenceSearch.setLayoutManager(layoutManager);
        rvEssenceSearch.setItemAnimator(new DefaultItemAnimator());
        essenceAdapter = new NewerSaySearchTagAdapter(getActivity(), essenceBeans);
        essenceAdapter.openLoadAnimation();
        // Scrolling to the end calls onLoadMoreRequested, which requests mCurrentPage as it
        // stands.
        essenceAdapter.setOnLoadMoreListener(this);
        essenceAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvEssenceSearch.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntentParam intentParam = new IntentParam();
                // Position i indexes essenceBeans directly; concatenating with "" turns each value
                // into a String extra.
                intentParam.putExtra("url", essenceBeans.get(i).getContentUrl());
                intentParam.putExtra("bizId", "" + essenceBeans.get(i).getCoupleTalkId());
                intentParam.putExtra("content", "" + essenceBeans.get(i).getSummary());
                intentParam.putExtra("cover", "" + essenceBeans.get(i).getFrontCover());
                intentParam.putExtra("memberId", "" + essenceBeans.get(i).getMemberId());
                intentParam.putExtra("title", "" + essenceBeans.get(i).getTitle());
                intentParam.putExtra("type", "86");
                IntentUtil.launch(getActivity(), intentParam, WebviewNewsDetailActivity.class);
            }
        });
        rvEssenceSearch.setAdapter(essenceAdapter);

        // rxbus 监听搜索
        // rxjava 监听事件进行搜索
        rxSubscription = RxBus.getDefault().toObservable(SearchEvent.class)
                .subscribe(new Action1<SearchEvent>() {
                    @Override
                    public void call(SearchEvent serachEvent) {
                        searchWord = serachEvent.getMsg();
                        mCurrentPage = 1;
                        getNewersayList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Opens the result screen with the tapped tag's text, taken from textList by the same
        // position.
        tfSearchTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                IntentParam intent = new IntentParam();
                intent.putExtra("text", textList.get(position));
                IntentUtil.launch(getActivity(), intent, NewerSaySearchResultActivity.class);
                return false;
            }
        });

        // 获取热词回调
        getHotKeyWordsOnNext = new SubscriberOnNextListener<List<HomeHotWordsBean>>() {
            @Override
            public void onNext(List<HomeHotWordsBean> homeHotWordsBeanList) {
                // An empty response leaves the existing tags and adapter unchanged.
                if (homeHotWordsBeanList.size() > 0) {
                    for (HomeHotWordsBean homeHotWordsItem : homeHotWordsBeanList) {
                        // The contains check stops repeated responses from duplicating tags; the
                        // adapter is then rebuilt over the whole list.
                        if (!textList.contains(homeHotWordsItem.getNodeName())) {
                            textList.add(homeHotWordsItem.getNodeName());
                        }
                    }
                    tfSearchTag.setAdapter(new TagAdapter<String>(textList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String tag) {
                            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_flow_tag,
                                    tfSearchTag, false);
                            tv.setText(tag);
                            return tv;
                        }
                    });
                }
            }
        };

        // 话题模糊搜索回调
        getNewersaySearchOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {
            @Override
            public void onNext(List<EssenceBean> essenceBeanList) {
                // Any response, even an empty one, swaps the tag area for the result list.
                tfSearchTag.setVisibility(View.GONE);
                srlEssenceSearch.setVisibility(View.VISIBLE);
                rvEssenceSearch.setVisibility(View.VISIBLE);

                // Empty page: on page 1 the old results are cleared, and the not_loading footer
                // replaces any footer already there. mCurrentPage does not advance, so a later
                // load repeats the same page.
                if (essenceBeanList.size() == 0) {
                    srlEssenceSearch.setRefreshing(false);
                    if (mCurrentPage == 1) {
                        essenceBeans.clear();
                        essenceAdapter.setNewData(essenceBeans);
                    }
                    essenceAdapter.removeAllFooterView();
                    if (notLoadingView == null) {
                        notLoadingView = getActivity().getLayoutInflater().inflate(
                                R.layout.not_loading, (ViewGroup) rvEssenceSearch.getParent(), false);
                    }
                    essenceAdapter.addFooterView(notLoadingView);
                } else {
                    // Pull-to-refresh branch: the list field now points at the response list
                    // itself, and the page advances. For example, a refresh sets page 1; if 10
                    // items come back, the next load asks for page 2.
                    if (srlEssenceSearch.isRefreshing()) {
                        essenceBeans.clear();  // 清空数据
                        essenceAdapter.removeAllFooterView();
                        srlEssenceSearch.setRefreshing(false);
                        essenceBeans = essenceBeanList;
                        essenceAdapter.setNewData(essenceBeans);
                        mCurrentPage++;
                    } else {
                        // New search or load-more: page 1 clears old results, then only items not
                        // already present, by EssenceBean equality, are appended.
                        if (mCurrentPage == 1) {
                            essenceBeans.clear();
                        }
                        for (EssenceBean item : essenceBeanList) {
                            if (!essenceBeans.contains(item)) {
                                essenceBeans.add(item);
                            }
                        }

                        // 判断当前获取的数据是否已全部请求完毕
                        if (essenceBeanList.size() < Constants.PAGE_SIZE) {
                            essenceAdapter.setNewData(essenceBeans);
                            // 设置自定义底部
                            if (notLoadingView == null) {
                                notLoadingView = getActivity().getLayoutInflater().inflate(
                                        R.layout.not_loading, (ViewGroup) rvEssenceSearch.getParent(), false);
                            }
                            essenceAdapter.addFooterView(notLoadingView);
                        } else {
                            essenceAdapter.setNewData(essenceBeans);
                            // A full page means more may exist, so the next request asks for the
                            // following page.
                            mCurrentPage++;
                        }
                    }
                }
            }
        };


        getHotKeyword();
    }

    private void getHotKeyword() {
        // When offline, only a toast is shown and no request is made, so the tags stay empty.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // The ProgressSubscriber delivers the hot-word list to getHotKeyWordsOnNext.
            HttpMethods.getInstance().getNewerHotKeyword(
                    new ProgressSubscriber<>(getHotKeyWordsOnNext, getActivity()), map);
        }
    }


    /**
     * 话题搜索列表
     */
    private void getNewersayList() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(getActivity(), "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // searchWord is the text from the latest SearchEvent; refresh and load-more reuse it.
            map.put("keyWord", searchWord);
            map.put("rows", Constants.PAGE_SIZE + "");
            map.put("page", mCurrentPage + "");
            HttpMethods.getInstance().getNewersaySearchData(
                    new ProgressSubscriber<>(getNewersaySearchOnNext, getActivity()), map);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 while the spinner is showing makes the callback take its replace
        // branch.
        mCurrentPage = 1;
        getNewersayList();
    }

    @Override
    public void onLoadMoreRequested() {
        // No reset here; mCurrentPage was already advanced by the previous full page.
        getNewersayList();
    }

    @Override
    public void onItemClick(int position) {
        // Banner-style item click; it only shows the clicked position in a toast.
        Toast.makeText(getActivity(), "点击了第" + position + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rxbus 解除绑定
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
            rxSubscription = null;
        }
    }
}
