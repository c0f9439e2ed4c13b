/*
 * Runs a two-mode search screen: it pages through either 新人说 posts or users matching the typed
 * keyword, and lists the configured topics as tappable tags. The topic tags are fetched once at
 * start; a search runs only when the user taps the button whose label has turned to 搜索. Both
 * searches share one page counter (pageNumber1) and one reset flag (isNew), and the result
 * callbacks built in onNetBack use them to decide whether to replace the list or append to it. The
 * mode field tag, set from the dropdown popup, decides which request the search button and
 * load-more send. Items open detail, topic or user screens, and the user rows can follow or
 * unfollow.
 */
package com.jalberen.marriage.activity.newer;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.adapter.MeikeAdapter;
import com.jalberen.marriage.adapter.NewerSaySearchMemberAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.Tools;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.commonlib.widget.view.SpaceItemDecoration;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.entity.SearchMemberBean;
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

public class NewerSaySearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.soEditText)
    ClearEditText soEditText;
    @Bind(R.id.tv_search_type)
    TextView tvSearchType;
    @Bind(R.id.iv_xiala)
    ImageView ivXiala;
    @Bind(R.id.view_idol)
    View viewIdol;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.fl_hotwords)
    TagFlowLayout flHotwords;
    @Bind(R.id.rv_search_member)
    RecyclerView rvSearchMember;
    @Bind(R.id.rv_search_keyword)
    RecyclerView rvSearchKeyword;
    private FullyLinearLayoutManager layoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Search mode: 0 searches 新人说 posts (the default), 1 searches users. The popup sets it, and
     * both onClick and onLoadMoreRequested read it.
     */
    private int tag = 0;
    private List<SearchMemberBean> searchMemberBeans = new ArrayList<>();

    private List<EssenceBean> meikeItemBeanList = new ArrayList<>();
    MeikeAdapter meikeAdapter;
    private NewerSaySearchMemberAdapter searchMemberAdapter;

    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private int PAGE_SIZE = Constants.PAGE_SIZE;
    /**
     * Next page to request, shared by both searches. It is reset to 1 on a new search or refresh,
     * and it advances only after a full page arrives.
     */
    private int pageNumber1 = 1;
    /**
     * When true, the next result replaces the list instead of being appended. The callbacks clear
     * it after a full page, so later load-more pages append.
     */
    private boolean isNew = true;
    /**
     * One "no more data" footer view, reused across both adapters and re-inflated when it is
     * already attached somewhere.
     */
    private View notLoadingView;

    /**
     * Backs only the placeholder tag adapter; nothing in this class adds to it, so the flow layout
     * starts with no tags.
     */
    private List<String> textList = new ArrayList<>();

    @Bind(R.id.srl_search_member)
    SuperSwipeRefreshLayout srlSearchMember;
    @Bind(R.id.srl_search_keyword)
    SuperSwipeRefreshLayout srlSearchKeyword;

    private SubscriberOnNextListener getSearchMenberOnNext , getNewersaySearchOnNext,//搜索的回调类
            followOnNext, unFollowOnNext, getTopicWordOnNext;//关注和取消关注

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newer_search;
    }

    @Override
    public void initView() {
        setUpView();
        onNetBack();
        //设置标签的点击事件
        flHotwords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                IntentParam intent=new IntentParam();
                // The tag position indexes mTopics. This works because mTopicWords is built from
                // mTopics in the same order, so tag i and topic i line up.
                intent.putExtra("topicId",mTopics.get(position).getTopicsId());
                IntentUtil.launch(NewerSaySearchActivity.this, intent, TopicNewerSayActivity.class);
                return false;
            }
        });
        //初始化一个fallback，默认值
        flHotwords.setAdapter(new TagAdapter<String>(textList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mTextIndicator = (TextView) LayoutInflater.from(NewerSaySearchActivity.this).inflate(R.layout.layout_flow_tag,
                        flHotwords, false);
                mTextIndicator.setText(s);
                return mTextIndicator;
            }
        });

        soEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label doubles as the button mode. onClick checks whether it contains 搜索 to
                // choose between searching and closing the screen, so clearing the input turns the
                // button back into 取消.
                tvCancel.setText(soEditText.length() > 0 ? "搜索" : "取消");

            }
        });
        // Spacing is added only to the staggered post grid, not to the user list.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_recy_dip);
        rvSearchKeyword.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
    }
    @Override
    public void initData() {
        // Only the topic tags load at start; no search request is sent until the user taps 搜索.
        getTopicWord();
    }

    private List<NewersayTopicBean> mTopics = new ArrayList<>();//话题集合
    private List<String> mTopicWords = new ArrayList<>();//话题集合

    //获取系统配置的话题集合
    private void getTopicWord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        // The answer is delivered to getTopicWordOnNext, so this relies on onNetBack (called from
        // initView) having assigned that listener before this request is made.
        HttpMethods.getInstance().getTopicWord(new ProgressSubscriber<>(getTopicWordOnNext, this), map);
    }

    /**
     * Sends the user search for the current input text and page. When there is no connection it
     * only shows a toast, so getSearchMenberOnNext does not run and the list stays unchanged.
     */
    private void getUserList() {
        if (!AppUtil.isConnNet()){
            Toast.makeText(NewerSaySearchActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        }else{
            HashMap<String, String> map = new HashMap<>();
            map.put("keyWord", soEditText.getText().toString());
            map.put("token", GlobalVar.getToken());
            map.put("page", pageNumber1 + "");
            map.put("rows", Constants.PAGE_SIZE + "");
            HttpMethods.getInstance().getSearchMenber(new ProgressSubscriber<>(getSearchMenberOnNext, this), map);
        }
    }
    /**
     * Same paging scheme as getUserList, but for 新人说 posts; results go to getNewersaySearchOnNext.
     */
    private void getKeyWordList() {
        if (!AppUtil.isConnNet()){
            Toast.makeText(NewerSaySearchActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        }else{
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("keyWord", soEditText.getText().toString() );
            map.put("page", pageNumber1 + "");
            map.put("rows", Constants.PAGE_SIZE + "");
            HttpMethods.getInstance().getNewersaySearchData(new ProgressSubscriber<>(getNewersaySearchOnNext, this), map);
        }
    }


    /**
     * Wires both result lists. Users go into a vertical linear list and posts into a two-column
     * staggered grid, and each list has its own pull-to-refresh and item-child click handling.
     */
    private void setUpView() {
        //下拉刷新
        srlSearchMember.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 加载最新数据的代码...
                new Handler().postDelayed(new Runnable() { // 1.5s后执行Runnable中的run方法
                    @Override
                    public void run() {
                        // Resetting both values before the request makes getSearchMenberOnNext
                        // clear the list and footer and start again from page 1.
                        isNew = true;
                        pageNumber1 = 1;
                        //搜索用户
                        getUserList();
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

        rvSearchMember.setHasFixedSize(true);
        layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchMember.setLayoutManager(layoutManager);
        rvSearchMember.setItemAnimator(new DefaultItemAnimator());
        searchMemberAdapter = new NewerSaySearchMemberAdapter(this, searchMemberBeans);
        searchMemberAdapter.openLoadAnimation();//加载数据时的动画效果
        // Load-more from this adapter calls back onLoadMoreRequested, which picks the request by
        // tag, not by which list scrolled.
        searchMemberAdapter.setOnLoadMoreListener(this);
        searchMemberAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvSearchMember.setAdapter(searchMemberAdapter);
        rvSearchMember.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                super.onItemChildClick(adapter, view, i);
                switch (view.getId()) {
                    case R.id.rl_item:
                        //跳到用户主页
                        IntentParam intentParam = new IntentParam();
                        // The member id is passed as a string extra.
                        intentParam.putExtra("memberId", searchMemberAdapter.getItem(i).getMemeberId() + "");
                        IntentUtil.launch(NewerSaySearchActivity.this, intentParam, UserNewerSayActivity.class);
                        break;
                    case R.id.iv_btn_guanzhu:
                        // When not logged in, tapping the follow button does nothing.
                        if (GlobalVar.isLogin()){
                            // The button's selected state stands for "already following"; follow
                            // and unFollow flip it only after the server answers.
                            if (view.isSelected()) {
                                //取消关注
                                unFollow(searchMemberAdapter.getItem(i).getMemeberId(), view);
                            } else {
                                //去关注
                                follow(searchMemberAdapter.getItem(i).getMemeberId(), view);
                            }
                        }
                        break;
                }
            }
        });

        //下拉刷新
        srlSearchKeyword.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 加载最新数据的代码...
                new Handler().postDelayed(new Runnable() { // 1.5s后执行Runnable中的run方法
                    @Override
                    public void run() {
                        // Same reset as the user refresh, so getNewersaySearchOnNext replaces the
                        // grid from page 1.
                        isNew = true;
                        pageNumber1 = 1;
                        //搜索新人说
                        getKeyWordList();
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

        rvSearchKeyword.setHasFixedSize(true);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSearchKeyword.setLayoutManager(staggeredGridLayoutManager);
        // With gap handling off, the grid does not move items on its own to close column gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvSearchKeyword.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reassigns items to columns whenever the scroll state changes, which closes gaps
                // that GAP_HANDLING_NONE leaves when item heights differ.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        meikeAdapter = new MeikeAdapter(this, meikeItemBeanList);
        meikeAdapter.openLoadAnimation();//加载数据时的动画效果
        // Shares onLoadMoreRequested with the member adapter; tag decides which search is
        // continued.
        meikeAdapter.setOnLoadMoreListener(this);
        meikeAdapter.openLoadMore(Constants.PAGE_SIZE);
        rvSearchKeyword.setAdapter(meikeAdapter);

        rvSearchKeyword.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                super.onItemChildClick(adapter, view, i);
                switch (view.getId()) {
                    case R.id.ll_item_content:
                        IntentParam intentParam = new IntentParam();
                        // The detail screen receives the content URL and summary fields of the
                        // tapped post. Numeric fields are turned into strings by concatenating an
                        // empty string.
                        intentParam.putExtra("url", meikeAdapter.getItem(i).getContentUrl());
                        intentParam.putExtra("bizId", meikeAdapter.getItem(i).getCoupleTalkId()+"");
                        intentParam.putExtra("memberId", meikeAdapter.getItem(i).getMemberId()+"");
                        intentParam.putExtra("content", meikeAdapter.getItem(i).getSummary()+"");
                        intentParam.putExtra("cover", meikeAdapter.getItem(i).getFrontCover()+"");
                        intentParam.putExtra("title", meikeAdapter.getItem(i).getTitle()+"");
                        intentParam.putExtra("heart", meikeAdapter.getItem(i).getHeart()+"");
                        intentParam.putExtra("type", "86");
                        IntentUtil.launch(NewerSaySearchActivity.this, intentParam, WebviewNewsDetailActivity.class);
                        break;
                    case R.id.ll_topic:
                        IntentParam topicIntentParam = new IntentParam();
                        topicIntentParam.putExtra("topicId", meikeAdapter.getItem(i).getTopicsId());
                        IntentUtil.launch(NewerSaySearchActivity.this, topicIntentParam, TopicNewerSayActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Builds the response listeners that the request methods hand to ProgressSubscriber. It must
     * run before any request is sent, which initView ensures by calling it before initData.
     */
    private void onNetBack() {
        getTopicWordOnNext = new SubscriberOnNextListener<List<NewersayTopicBean>>() {
            @Override
            public void onNext(final List<NewersayTopicBean> topicWords) {
                // An empty topic list keeps whatever tags are already shown.
                if (topicWords.size()>0){
                    mTopics = topicWords;
                    mTopicWords = new ArrayList<>();
                    for (NewersayTopicBean topicWord:topicWords){
                        mTopicWords.add(topicWord.getTopicsName());
                    }
                    // A fresh adapter is installed instead of updating the old one, because the
                    // placeholder adapter is bound to textList, not mTopicWords.
                    flHotwords.setAdapter(new TagAdapter<String>(mTopicWords) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView mTextIndicator = (TextView) LayoutInflater.from(NewerSaySearchActivity.this).inflate(R.layout.layout_flow_tag,
                                    flHotwords, false);
                            mTextIndicator.setText(s);
                            return mTextIndicator;
                        }
                    });
                }
            }
        };
        getSearchMenberOnNext = new SubscriberOnNextListener<List<SearchMemberBean>>() {
            @Override
            public void onNext(List<SearchMemberBean> searchMemberBeanBeanList) {
                // The empty view and toast apply only on page 1. An empty later page just ends
                // paging through the short-page branch below.
                if (pageNumber1 == 1 && searchMemberBeanBeanList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(NewerSaySearchActivity.this, "未搜到该用户");
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
                // Clears old results on a refresh or a new search, and stops the refresh spinner.
                // Without this, a new keyword's page 1 would be appended under the old results.
                if (srlSearchMember.isRefreshing() || isNew) {
                    searchMemberAdapter.setNewData(new ArrayList<SearchMemberBean>());
                    searchMemberAdapter.removeAllFooterView();
                    srlSearchMember.setRefreshing(false);
                }
                // A page shorter than Constants.PAGE_SIZE is the last one: it is appended, the
                // footer is shown, and pageNumber1 stays put. A full page appends, moves
                // pageNumber1 from, say, 1 to 2, and clears isNew so the next load-more appends.
                if (searchMemberBeanBeanList.size() < Constants.PAGE_SIZE) {
                    searchMemberAdapter.addData(searchMemberBeanBeanList);
                    // A view can have only one parent, so a footer already attached to either list
                    // is replaced by a freshly inflated one.
                    if (notLoadingView == null || notLoadingView.getParent() != null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSearchMember.getParent(), false);
                    }
                    searchMemberAdapter.addFooterView(notLoadingView);
                } else {
                    searchMemberAdapter.addData(searchMemberBeanBeanList);
                    pageNumber1++;
                    isNew = false;
                }
            }
        };
        getNewersaySearchOnNext = new SubscriberOnNextListener<List<EssenceBean>>() {
            @Override
            public void onNext(List<EssenceBean> essenceBeanList) {
                // Same page-1 empty check as the user search, with its own message.
                if (pageNumber1 == 1 && essenceBeanList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(NewerSaySearchActivity.this, "未搜到相关新人说");
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
                 // Same replace-on-refresh-or-new-search rule as the user callback, applied to the
                 // post grid.
                 if (srlSearchKeyword.isRefreshing() || isNew) {
                     meikeAdapter.setNewData(new ArrayList<EssenceBean>());
                     meikeAdapter.removeAllFooterView();
                     srlSearchKeyword.setRefreshing(false);
                 }
                // Same last-page rule: a short page shows the footer, and a full page advances
                // pageNumber1 and switches to appending.
                if (essenceBeanList.size() < Constants.PAGE_SIZE) {
                    meikeAdapter.addData(essenceBeanList);
                    if (notLoadingView == null || notLoadingView.getParent() != null) {
                        notLoadingView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvSearchKeyword.getParent(), false);
                    }
                    meikeAdapter.addFooterView(notLoadingView);
                } else {
                    meikeAdapter.addData(essenceBeanList);
                    isNew = false;
                    pageNumber1++;
                }
            }
        };
    }

    /**
     * Continues whichever search tag selects. Because pageNumber1 and isNew are shared, the page
     * number belongs to the most recent search.
     */
    @Override
    public void onLoadMoreRequested() {
        if (tag == 0) {
            getKeyWordList();
        } else {
            getUserList();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.iv_xiala, R.id.tv_search_type})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The label reads 搜索 only while the input is non-empty (see afterTextChanged), so
                // an empty box closes the screen instead of searching.
                if (tvCancel.getText().toString().contains("搜索")) {//搜索
                    pageNumber1 = 1;
                    isNew = true;
                    // The mode chosen in the popup takes effect here. Each branch shows its own
                    // refresh layout and hides the other.
                    if (tag == 0) {
                        getKeyWordList();
                        srlSearchMember.setVisibility(View.GONE);
                        srlSearchKeyword.setVisibility(View.VISIBLE);
                        // The post grid is emptied at once, before the answer arrives; the user
                        // branch relies on isNew in its callback instead.
                        meikeAdapter.setNewData(new ArrayList());
                    } else if (tag==1){
                        getUserList();
                        srlSearchMember.setVisibility(View.VISIBLE);
                        srlSearchKeyword.setVisibility(View.GONE);
                    }
                    // Hides the soft keyboard after a search is started, in either mode.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(soEditText.getWindowToken(), 0);

                } else {
                    finish();
                }

                break;
            case R.id.iv_xiala:
            case R.id.tv_search_type:
                //显示筛选
                showPopupWindow(tvSearchType);
                break;
        }
    }

    /**
     * Shows the mode picker under the type label. Picking an entry only changes tag, the hint and
     * the label; no search runs until 搜索 is tapped again.
     */
    private void showPopupWindow(View v) {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search, null);
        TextView tvNewer = (TextView) contentView.findViewById(R.id.tv_pop_newer);
        TextView tvUsesr = (TextView) contentView.findViewById(R.id.tv_pop_user);

        tvUsesr.setText("用户");
        tvNewer.setText("新人说");
        // The size is 88 by 100 dp, converted to pixels. The last argument makes the popup
        // focusable so it can take touches and be dismissed from outside.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                Tools.dip2px(this, 88), Tools.dip2px(this, 100), true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        tvUsesr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to user search; the new mode applies to the next search tap and to
                // later load-more requests.
                tag = 1;
                soEditText.setHint("搜索用户");
                tvSearchType.setText("用户");
                popupWindow.dismiss();
            }
        });
        tvNewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to 新人说 post search, the default mode.
                tag = 0;
                soEditText.setHint("搜索您感兴趣的内容");
                tvSearchType.setText("新人说");
                popupWindow.dismiss();
            }
        });
        //设置背景图片
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.pop_bag));

        //显示PopupWindow
        popupWindow.showAsDropDown(v);
    }

    /**
     * 关注
     */
    private void follow(final int memberId, final View ivGuanzhu) {
        // A new listener is built on each tap so the callback updates the exact button that was
        // tapped. The field is overwritten each time, but each request keeps the listener it was
        // created with.
        followOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                ivGuanzhu.setSelected(true);
            }
        };
        // When offline the request is skipped silently and the button keeps its state.
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", memberId + "");
            // The same follow type value, 0, is sent here and by unFollow.
            map.put("type", 0 + "");
            HttpMethods.getInstance().follow(new ProgressSubscriber<>(followOnNext, this), map);
        }
    }

    /**
     * 取消关注
     */
    private void unFollow(final int memberId, final View ivGuanzhu) {
        // Mirror of follow: the callback clears the tapped button's selected state once the server
        // confirms the unfollow.
        unFollowOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                ivGuanzhu.setSelected(false);
            }
        };
        if (AppUtil.isConnNet()) {
            HashMap<String, String> map = new HashMap();
            map.put("token", GlobalVar.getToken());
            map.put("followingId", memberId + "");
            map.put("type", 0 + "");
            HttpMethods.getInstance().unFollow(new ProgressSubscriber<>(unFollowOnNext, this), map);
        }
    }
}
