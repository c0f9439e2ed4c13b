/*
 * Shows the butler tab: a horizontal list of wedding steps, and either the user's assigned butler
 * with the newest butler news item or the butler reservation and introduction images. Data comes
 * from HttpMethods requests wrapped in ProgressSubscriber, whose onNext callbacks write straight
 * into the ButterKnife-bound views. Which layout shows depends on AppUtil.isConnNet() and
 * GlobalVar.isLogin(), checked again on refresh, on becoming visible and on LoginEvent. RxBus
 * subscriptions made in setupViews react to logout, login and push events and are released in
 * onDestroyView. A logged-in user with no butler is asked through checkBulterMessage whether to
 * confirm a pending reservation, and the answer is reported through informButlerReserve.
 */
package com.jalberen.marriage.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.bulter.BulterOrderActivity;
import com.jalberen.marriage.activity.bulter.BulterRemindNewsActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.MessageActivity;
import com.jalberen.marriage.activity.web.WebviewActivity;
import com.jalberen.marriage.activity.web.WebviewStepActivity;
import com.jalberen.marriage.adapter.bulter.WeddingStepAdapter;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.BulterStepBean;
import com.jalberen.marriage.entity.ButlerBindingResultBean;
import com.jalberen.marriage.entity.ButlerInfoBean;
import com.jalberen.marriage.entity.ButlerMessageBean;
import com.jalberen.marriage.event.JPushEvent;
import com.jalberen.marriage.event.LoginEvent;
import com.jalberen.marriage.event.UserEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements OnRefreshListener so a swipe-to-refresh gesture can rerun the butler lookup and
 * reload the wedding steps through onRefresh.
 */
public class BulterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_user_message_flag)
    ImageView ivUserMessageFlag;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_wedding_step)
    RecyclerView rvWeddingStep;
    @Bind(R.id.ll_news)
    LinearLayout llNews;
    @Bind(R.id.tv_message_time)
    TextView tvMessageTime;
    @Bind(R.id.tv_message_address)
    TextView tvMessageAddress;
    @Bind(R.id.tv_message_content)
    TextView tvMessageContent;
    @Bind(R.id.tv_message_title)
    TextView tvMessageTitle;
    @Bind(R.id.tv_message_list)
    TextView tvMessageList;
    @Bind(R.id.ll_news_child)
    LinearLayout llNewsChild;
    @Bind(R.id.ll_butler_info)
    LinearLayout llButlerInfo;
    @Bind(R.id.iv_butler_reserve)
    ImageView ivButlerReserve;
    @Bind(R.id.iv_butler_serve_intro)
    ImageView ivButlerServeIntro;
    @Bind(R.id.tv_butler_name)
    TextView tvButlerName;
    @Bind(R.id.tv_butler_position)
    TextView tvButlerPosition;
    @Bind(R.id.tv_butler_tel)
    TextView tvButlerTel;
    @Bind(R.id.iv_butler_avar)
    ImageView ivButlerAvar;
    @Bind(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    /**
     * These three subscriptions are created together in setOberverOutlogin and are kept only so
     * onDestroyView can unsubscribe them and the RxBus callbacks stop touching this fragment's
     * views.
     */
    private Subscription rxSubscriptionLogin;
    private Subscription rxSubscriptionJPush;
    private Subscription rxSubscriptionUser;

    @Override
    protected int setContentView() {
        return R.layout.fragment_butler;
    }

    @Override
    public void setupViews(View view) {
        // The wedding steps are requested whether or not the user is logged in, because
        // stepWedding has no login check; the butler panel is filled later by onRefresh,
        // setUserVisibleHint or a LoginEvent.
        stepWedding();
        // Runs on every setupViews call, so each rebuilt view gets new subscriptions;
        // onDestroyView must have released the old ones first.
        setOberverOutlogin();
    }

    @Override
    public void onRefresh() {
        // Both a network connection and a login are needed before getManagers is called; otherwise
        // no request is made and the logged-out layout is shown.
        if (AppUtil.isConnNet() && GlobalVar.isLogin()) {
            getManagers();
        } else {
            llButlerInfo.setVisibility(View.GONE);
            ivLeft.setVisibility(View.GONE);
            ivButlerReserve.setVisibility(View.VISIBLE);
            ivButlerServeIntro.setVisibility(View.VISIBLE);
        }
        // Reloads the step list on each refresh even when offline or logged out, sending whatever
        // mobile and token GlobalVar holds at that moment.
        stepWedding();
    }

    /**
     * 订阅事件
     */
    private void setOberverOutlogin() {
        rxSubscriptionUser = RxBus.getDefault().toObservable(UserEvent.class)
                .subscribe(new Action1<UserEvent>() {
                    @Override
                    public void call(UserEvent userEvent) {
                        //登出
                        int logoutState = userEvent.getUserlogout();
                        // Only the logout state value 110 resets the panel; every other value is
                        // ignored. The butler name, photo and phone listener are left as they
                        // were, only hidden.
                        if (logoutState == 110) {
                            tvTitle.setText("久囍管家");
                            llButlerInfo.setVisibility(View.GONE);
                            ivLeft.setVisibility(View.GONE);
                            ivButlerReserve.setVisibility(View.VISIBLE);
                            ivButlerServeIntro.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    // An empty error handler stops RxJava 1 from throwing
                    // OnErrorNotImplementedException, but after an error this subscription ends
                    // and gets no further events.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        rxSubscriptionLogin = RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(new Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent userEvent) {
                        // A login event alone is not enough; the connection and login state are
                        // read again before asking for the butler.
                        if (AppUtil.isConnNet() && GlobalVar.isLogin()) {
                            getManagers();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        rxSubscriptionJPush = RxBus.getDefault().toObservable(JPushEvent.class)
                .subscribe(new Action1<JPushEvent>() {
                    @Override
                    public void call(JPushEvent userEvent) {
                        // Shows or hides the unread badge from the event flag; onClick posts
                        // JPushEvent(false) after opening the message screen, and that event comes
                        // back through here to hide the badge.
                        ivUserMessageFlag.setVisibility(userEvent.isHasNewMessage() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 我的管家接口方法
     */
    private void getManagers() {
        SubscriberOnNextListener getManagersOnNext = new SubscriberOnNextListener<List<ButlerInfoBean>>() {
            @Override
            public void onNext(List<ButlerInfoBean> userBean) {
                // A null or empty list means no butler is assigned, so the else branch restores
                // the default layout and looks for a pending reservation instead.
                if (userBean != null && userBean.size() > 0) {
                    tvTitle.setText("我的管家");
                    llButlerInfo.setVisibility(View.VISIBLE);
                    ivLeft.setVisibility(View.VISIBLE);
                    ivButlerServeIntro.setVisibility(View.GONE);
                    ivButlerReserve.setVisibility(View.GONE);
                    // Only the first butler in the list is shown; any others are ignored.
                    final ButlerInfoBean butlerInfoBean = userBean.get(0);
                    tvButlerName.setText(butlerInfoBean.getNickName());
                    tvButlerPosition.setText(butlerInfoBean.getBrief());
                    PicassoUtils.setRoundAll(ivButlerAvar, butlerInfoBean.getPhoto(), R.drawable.avar_bulter_default);
                    // Replaces the phone listener on each successful response, so the dialog
                    // always shows the number of the butler loaded most recently.
                    tvButlerTel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final CustomDialog customDialog = new CustomDialog(getActivity());
                            customDialog.baseDialog(getActivity(), "客服电话",
                                    butlerInfoBean.getManagerMobile(), "取消", "确定", new CustomDialog.NegativeOnClick() {
                                        @Override
                                        public void onNegativeClick() {
                                            customDialog.closeDialog();
                                        }
                                    }, new CustomDialog.PositiveOnClick() {
                                        @Override
                                        public void onPositiveClick() {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in and does not place the call, so no call
                                            // permission is needed.
                                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                                    Uri.parse("tel:" + butlerInfoBean.getManagerMobile()));
                                            startActivity(intent);
                                            customDialog.closeDialog();
                                        }
                                    });
                        }
                    });
                    // Butler news is requested only once a butler exists, so the news block keeps
                    // its earlier contents for users without one.
                    getButlerMessageData();
                } else {
                    tvTitle.setText("久囍管家");
                    ivLeft.setVisibility(View.GONE);
                    llButlerInfo.setVisibility(View.GONE);
                    ivButlerServeIntro.setVisibility(View.VISIBLE);
                    ivButlerReserve.setVisibility(View.VISIBLE);
                    // With no butler assigned, the server is asked whether a reservation is
                    // awaiting the user's confirmation.
                    checkBulterMessage();
                }
            }
        };

        // The butler request sends the logged-in user's mobile, member id and token.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", GlobalVar.getMoblie());
        map.put("memberId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());

        HttpMethods.getInstance().getManagers(new ProgressSubscriber<List<ButlerInfoBean>>(getManagersOnNext, getActivity()), map);
    }

    /**
     * 查看我是否预约了管家接口
     */
    private void checkBulterMessage() {
        SubscriberOnNextListener checkBulterMessageOnNext = new SubscriberOnNextListener<ButlerBindingResultBean>() {
            @Override
            public void onNext(final ButlerBindingResultBean butlerInfo) {
                // A null result shows no dialog, so the user sees only the reservation and
                // introduction images.
                if (butlerInfo != null) {
                    final CustomDialog customdialog = new CustomDialog(getActivity());
                    customdialog.butlerReserveInfo(getActivity(), butlerInfo.getManagerName(),
                            new CustomDialog.NegativeOnClick() {
                                @Override
                                public void onNegativeClick() {
                                    // The negative button reports relation value 145 and the
                                    // positive button below reports 141; neither callback closes
                                    // the dialog itself.
                                    informButlerReserve(butlerInfo, 145);
                                }
                            }, new CustomDialog.PositiveOnClick() {
                                @Override
                                public void onPositiveClick() {
                                    informButlerReserve(butlerInfo, 141);
                                }
                            });
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", GlobalVar.getMoblie());
        map.put("memberId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());

        HttpMethods.getInstance().getmembermanagernoconfirm(new ProgressSubscriber<ButlerBindingResultBean>(checkBulterMessageOnNext, getActivity()), map);
    }

    /**
     * 通知后台管家预约情况接口方法
     */
    private void informButlerReserve(ButlerBindingResultBean butlerBindingResultBean, int relation) {
        // The update response is ignored and the layout is not reloaded after it, so the user's
        // choice is not shown until the next refresh.
        SubscriberOnNextListener informButlerReserveOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("managerId", butlerBindingResultBean.getManagerId());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("memberId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        // relationStatus carries the value chosen by the button the user pressed in the
        // reservation dialog.
        map.put("relationStatus", relation);

        HttpMethods.getInstance().updatemembermanagernoconfirm(new ProgressSubscriber<BaseBean>(informButlerReserveOnNext, getActivity()), map);
    }

    /**
     * 首页婚礼步骤方法
     */
    private void stepWedding() {
        SubscriberOnNextListener loginOnNext = new SubscriberOnNextListener<List<BulterStepBean>>() {
            @Override
            public void onNext(List<BulterStepBean> userBean) {
                // A null or empty step list leaves the RecyclerView with whatever adapter and
                // layout it already had.
                if (userBean != null && userBean.size() > 0) {
                    rvWeddingStep.setHasFixedSize(true);
                    // Steps scroll horizontally; FullyLinearLayoutManager is used in place of the
                    // stock manager, with no reverse layout.
                    rvWeddingStep.setLayoutManager(new FullyLinearLayoutManager(getActivity(), OrientationHelper.HORIZONTAL, false));
                    rvWeddingStep.setItemAnimator(new DefaultItemAnimator());

                    // Each successful response builds a new adapter over the new list instead of
                    // updating the old one.
                    final WeddingStepAdapter weddingStepAdapter = new WeddingStepAdapter(userBean);
                    rvWeddingStep.setAdapter(weddingStepAdapter);
                    rvWeddingStep.addOnItemTouchListener(new OnItemClickListener() {

                        @Override
                        public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped position is looked up in the adapter built from this
                            // response, and the step's link opens in WebviewStepActivity.
                            WebviewStepActivity.launch(getActivity(), ((BulterStepBean) weddingStepAdapter.getItem(position)).getLink());
                        }
                    });
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", GlobalVar.getMoblie());
        map.put("token", GlobalVar.getToken());

        HttpMethods.getInstance().stepWedding(new ProgressSubscriber<List<BulterStepBean>>(loginOnNext, getActivity()), map);
    }

    //热点消息
    private void getButlerMessageData() {
        // Offline, the request is skipped silently and the news block keeps its previous state.
        if (AppUtil.isConnNet()) {

            SubscriberOnNextListener messageOnNext = new SubscriberOnNextListener<List<ButlerMessageBean>>() {
                @Override
                public void onNext(List<ButlerMessageBean> messageBeanList) {
                    if (messageBeanList != null && messageBeanList.size() > 0) {
                        llNewsChild.setVisibility(View.VISIBLE);
                        tvEmptyTip.setVisibility(View.GONE);
                        // Only the first message is shown; together with rows and page below, the
                        // request asks for a single item.
                        ButlerMessageBean butlerMessageBean = messageBeanList.get(0);
                        tvMessageTime.setText("时间: " + butlerMessageBean.getExecuteTime());
                        tvMessageAddress.setText("地点: " + butlerMessageBean.getAddress());
                        tvMessageContent.setText("备注: " + butlerMessageBean.getContent());
                        tvMessageTitle.setText(butlerMessageBean.getTitle());

                    } else {
                        // An empty result hides the message details and shows the empty tip in
                        // their place.
                        llNewsChild.setVisibility(View.GONE);
                        tvEmptyTip.setVisibility(View.VISIBLE);
                    }
                }
            };

            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // rows 1 and page 1 request just the first page holding one message.
            map.put("rows", 1);
            map.put("page", 1);
            map.put("mobile", GlobalVar.getMoblie());
            //管家大事件
            map.put("newsTtype", "162");

            HttpMethods.getInstance().getButlerMessages(new ProgressSubscriber<List<ButlerMessageBean>>(messageOnNext, getActivity()), map);
        }
    }

    /**
     * tv_message_list is registered here but has no case in the switch, so tapping it does
     * nothing.
     */
    @OnClick({R.id.iv_right, R.id.iv_left, R.id.iv_butler_serve_intro, R.id.iv_butler_reserve, R.id.ll_news, R.id.tv_message_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The message screen needs a login; a logged-out user is sent to LoginActivity
                // instead.
                if (GlobalVar.isLogin()) {
                    IntentUtil.launch(getActivity(), MessageActivity.class);
                    RxBus.getDefault().post(new JPushEvent(false));
                } else {
                    IntentUtil.launch(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_left:
                // The left title icon, shown only when a butler is assigned, opens the same
                // service introduction page as the introduction image.
                WebviewActivity.launch(getActivity(), Constants.H5_BUTLER_SERVE_INTRO_URL);
                break;
            case R.id.iv_butler_serve_intro:
                WebviewActivity.launch(getActivity(), Constants.H5_BUTLER_SERVE_INTRO_URL);
                break;
            case R.id.iv_butler_reserve:
                // Booking a butler needs a login; otherwise LoginActivity opens.
                if (GlobalVar.isLogin()) {
                    IntentUtil.launch(getActivity(), BulterOrderActivity.class);
                } else {
                    IntentUtil.launch(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_news:
                if (GlobalVar.isLogin()) {
                    // The news list opens with an empty IntentParam and, like the other protected
                    // screens, falls back to LoginActivity when logged out.
                    IntentUtil.launch(getActivity(), new IntentParam(), BulterRemindNewsActivity.class);
                } else {
                    IntentUtil.launch(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reruns the butler check each time the tab becomes visible. Unlike onRefresh, it does not
        // reload the wedding steps.
        if (isVisibleToUser) {
            if (AppUtil.isConnNet() && GlobalVar.isLogin()) {
                getManagers();
            } else {
                llButlerInfo.setVisibility(View.GONE);
                ivLeft.setVisibility(View.GONE);
                ivButlerReserve.setVisibility(View.VISIBLE);
                ivButlerServeIntro.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each subscription is unsubscribed only if it still exists and is active, then set to
        // null so a second call to onDestroyView skips it.
        if (rxSubscriptionJPush != null && !rxSubscriptionJPush.isUnsubscribed()) {
            rxSubscriptionJPush.unsubscribe();
            rxSubscriptionJPush = null;
        }
        if (rxSubscriptionLogin != null && !rxSubscriptionLogin.isUnsubscribed()) {
            rxSubscriptionLogin.unsubscribe();
            rxSubscriptionLogin = null;
        }
        if (null != rxSubscriptionUser && !rxSubscriptionUser.isUnsubscribed()) {
            rxSubscriptionUser.unsubscribe();
            rxSubscriptionUser = null;
        }
    }
}
