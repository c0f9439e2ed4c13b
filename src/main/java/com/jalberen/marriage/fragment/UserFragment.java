/*
 * Shows the signed-in user's profile page and sends taps on its rows to other screens. The page
 * holds the name with a gender icon, the avatar, the signature, the wedding date, the follow, post
 * and fan counts, and the number of locally saved goods. Whenever a login exists, onBack rebuilds
 * the response callbacks and getUserInfo then requests the profile, whose reply fills the views.
 * This happens on setup, on becoming visible, on resume, on a login event and after the edit
 * screen returns. Three bus subscriptions, made in setupViews and cancelled in onDestroyView,
 * reset the page on logout, reload it on login and toggle the unread-message marker. A scan result
 * is cut down to a code and sent to the server, and the URL in the reply opens in a web view.
 */
package com.jalberen.marriage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.ActionListActivity;
import com.jalberen.marriage.activity.user.AttentionActivity;
import com.jalberen.marriage.activity.user.CaptureActivity;
import com.jalberen.marriage.activity.user.CartActivity;
import com.jalberen.marriage.activity.user.CollectActivity;
import com.jalberen.marriage.activity.user.EditDataActivity;
import com.jalberen.marriage.activity.user.FansActivity;
import com.jalberen.marriage.activity.user.IssueActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.MessageActivity;
import com.jalberen.marriage.activity.user.MoreActivity;
import com.jalberen.marriage.activity.user.OrderListActivity;
import com.jalberen.marriage.activity.web.WebviewServiceActivity;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.entity.UserInfoBean;
import com.jalberen.marriage.event.JPushEvent;
import com.jalberen.marriage.event.LoginEvent;
import com.jalberen.marriage.event.UserEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.DbUtil;
import com.jalberen.marriage.utils.EditTextUtils;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 个人中心
 */
public class UserFragment extends BaseFragment {

    @Bind(R.id.rl_user_top)
    RelativeLayout rlUserTop;

    @Bind(R.id.cv_user_photo)
    CircleImageView cvUserPhoto;

    @Bind(R.id.ib_user_setting)
    ImageButton ibUserSetting;

    @Bind(R.id.iv_user_sign)
    ImageView ivUserSign;

    /**
     * 个性签名
     */
    @Bind(R.id.rl_user_sign)
    RelativeLayout rlUserSign;

    @Bind(R.id.tv_user_sign)
    TextView tvUserSign;

    /**
     * 结婚纪念日
     */
    @Bind(R.id.iv_user_marrige_day)
    ImageView ivUserMarrigeDay;

    @Bind(R.id.rl_user_marrytime)
    RelativeLayout rlUserMarrytime;

    @Bind(R.id.tv_user_marrige_day)
    TextView tvUserMarrigeDay;

    /**
     * 用户信息布局
     */
    @Bind(R.id.ll_user_info)
    LinearLayout llUserInfo;

    /**
     * 关注
     */
    @Bind(R.id.rl_user_attention)
    RelativeLayout rlUserAttention;

    @Bind(R.id.tv_user_attention)
    TextView tvUserAttention;

    /**
     * 发布
     */
    @Bind(R.id.rl_user_issue)
    RelativeLayout rlUserIssue;

    @Bind(R.id.tv_user_issue)
    TextView tvUserIssue;

    /**
     * 粉丝
     */
    @Bind(R.id.rl_user_fans)
    RelativeLayout rlUserFans;

    @Bind(R.id.tv_user_fans)
    TextView tvUserFans;

    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    /**
     * 消息key
     */
    @Bind(R.id.ib_user_message)
    ImageButton ibUserMessage;

    /**
     * 订单
     */
    @Bind(R.id.rl_user_morder)
    RelativeLayout rlUserMorder;

    @Bind(R.id.iv_user_order)
    ImageView ivUserOrder;

    @Bind(R.id.ib_user_order_next)
    ImageButton ibUserOrderNext;

    /**
     * 收藏
     */
    @Bind(R.id.rl_user_mcollect)
    RelativeLayout rlUserMcollect;

    @Bind(R.id.iv_user_mcollect)
    ImageView ivUserMcollect;

    @Bind(R.id.ib_user_collect_next)
    ImageButton ibUserCollectNext;

    /**
     * 心愿单
     */
    @Bind(R.id.rl_user_mhope_order)
    RelativeLayout rlUserMhopeOrder;

    @Bind(R.id.iv_user_mhope_order)
    ImageView ivUserMhopeOrder;

    @Bind(R.id.ib_user_hope_next)
    ImageButton ibUserHopeNext;

    @Bind(R.id.tv_user_hope_num)
    TextView tvUserHopeNum;


    /**
     * 扫码
     */
    @Bind(R.id.rl_user_sao)
    RelativeLayout rlUserSao;

    @Bind(R.id.iv_user_sao)
    ImageView ivUserSao;

    @Bind(R.id.ib_user_sao_next)
    ImageButton ibUserSaoNext;

    /**
     * 未读消息标记
     */
    @Bind(R.id.iv_user_message_flag)
    ImageView ivUserMessageFlag;

    /**
     * Same value as Activity.RESULT_OK; onActivityResult compares the capture screen's resultCode
     * against it.
     */
    public static final int RESULT_OK = -1;

    /**
     * Avatar URL last returned by the edit screen under request code 1. It is null until that
     * happens, and the "touxiang" user event redraws the avatar from it.
     */
    private String imgUrl;

    /**
     * Passed to transferBiaoQing in the slot where the other calls give a gender drawable, for the
     * logged-out name and users with no recognised gender.
     */
    private static final int NO_SET_GENDER = 0;

    /**
     * Created in setObserver and kept so that onDestroyView can unsubscribe each one.
     */
    private Subscription rxSubscriptionUser, rxSubscriptionLogin , rxSubscriptionJPush;

    /**
     * Built by onBack. They must be assigned before getUserInfo or getQrInfo runs, because those
     * methods hand the field's current value to a new ProgressSubscriber.
     */
    private SubscriberOnNextListener getUserInfoOnNext, getQrInfoOnNext;


    @Override
    protected int setContentView() {
        // Layout whose view ids the @Bind fields and setTextBold refer to.
        return R.layout.fragment_user_new;
    }

    @Override
    public void setupViews(View view) {
        // Subscribes first, so logout, login and push events posted after setup already reach
        // these views.
        setObserver();
        setTextBold(view);
        // A logged-in user gets fresh callbacks and a fetch. Otherwise the page shows placeholders
        // and hides the signature and wedding-date rows, using the same values as the logout
        // branch in setObserver; keep the two in sync.
        if (GlobalVar.isLogin()) {
            onBack();
            getUserInfo();
        } else {
            tvUserName.setText(EditTextUtils.transferBiaoQing("点击登录", NO_SET_GENDER));
            cvUserPhoto.setImageResource(R.drawable.ic_me_touxiang);
            tvUserAttention.setText("0");
            tvUserIssue.setText("0");
            tvUserFans.setText("0");



            tvUserMarrigeDay.setText("婚期:输入您的婚期");
            rlUserMarrytime.setVisibility(View.GONE);

            rlUserSign.setVisibility(View.GONE);
            tvUserSign.setText("编辑您的个性签名");


            tvUserHopeNum.setText("0");

        }

    }

    /**
     * Turns on fake bold on the paint of the three count views and the name view, looking each one
     * up through the root view.
     */
    private void setTextBold(View view) {
        ((TextView) view.findViewById(R.id.tv_user_attention)).getPaint().setFakeBoldText(true);
        ((TextView) view.findViewById(R.id.tv_user_issue)).getPaint().setFakeBoldText(true);
        ((TextView) view.findViewById(R.id.tv_user_fans)).getPaint().setFakeBoldText(true);
        ((TextView) view.findViewById(R.id.tv_user_name)).getPaint().setFakeBoldText(true);
    }


    /**
     * 根据Token值获取用户信息
     */
    private void getUserInfo() {
        // Without a connection it returns quietly, and the views keep whatever they last showed.
        if (!AppUtil.isConnNet()) {
            return;
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // The token and user id come from GlobalVar and form the request parameters.
            params.put("token", GlobalVar.getToken());
            params.put("userId", GlobalVar.getUserId());
            // The ProgressSubscriber wraps getUserInfoOnNext, so a successful reply arrives as a
            // UserInfoBean in the callback that onBack built.
            HttpMethods.getInstance().getUserInfo(new ProgressSubscriber<UserInfoBean>(getUserInfoOnNext, getActivity()), params);
        }

    }

    /**
     * Only builds the two callbacks and makes no request. Every caller runs it right before
     * getUserInfo, or before starting the scan screen that leads to getQrInfo.
     */
    private void onBack() {
        // 回调
        getUserInfoOnNext = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfo) {
                // Writes the server's nickname back into the cached user in GlobalVar, so other
                // readers of that cache see the same name.
                UserBean userBean = GlobalVar.getUser();
                userBean.setNickName(userInfo.getNickName());
                GlobalVar.setUser(userBean);
                String nickName = userInfo.getNickName();
                // Loads the avatar from the photo URL, with ic_me_touxiang passed as the default
                // drawable.
                PicassoUtils.setImage(cvUserPhoto, userInfo.getPhoto(), R.drawable.ic_me_touxiang);

                // 131: 男, 132: 女
                if (userInfo.getGender() == 131) {
                    if (!"".equals(nickName) && nickName != null)
                        tvUserName.setText(EditTextUtils.transferBiaoQing(userInfo.getNickName(), R.drawable.icon_man));
                    else
                        tvUserName.setText(EditTextUtils.transferBiaoQing("用户" + userInfo.getMobile().substring(7, userInfo.getMobile().length()), R.drawable.icon_man));
                } else if (userInfo.getGender() == 132) {
                    if (!"".equals(nickName) && nickName != null)
                        tvUserName.setText(EditTextUtils.transferBiaoQing(userInfo.getNickName(), R.drawable.icon_women));
                    else
                        tvUserName.setText(EditTextUtils.transferBiaoQing("用户" + userInfo.getMobile().substring(7, userInfo.getMobile().length()), R.drawable.icon_women));
                } else {
                    if (!"".equals(nickName) && nickName != null)
                        tvUserName.setText(EditTextUtils.transferBiaoQing(userInfo.getNickName(), NO_SET_GENDER));
                    else
                        tvUserName.setText(EditTextUtils.transferBiaoQing("用户" + userInfo.getMobile().substring(7, userInfo.getMobile().length()), NO_SET_GENDER));
                }

                // The signature row is made visible here because the logged-out state hides it. An
                // empty or null signature shows the edit prompt instead.
                rlUserSign.setVisibility(View.VISIBLE);
                if (userInfo.getSignself() != null && !"".equals(userInfo.getSignself())) {
                    tvUserSign.setText(userInfo.getSignself());
                } else {
                    tvUserSign.setText("编辑您的个性签名");
                }

                // 婚期
                rlUserMarrytime.setVisibility(View.VISIBLE);
                // A null wedding day shows the prompt. Otherwise the string is parsed with
                // Long.valueOf, so it must hold a decimal number, and the result is passed to
                // DateUtils.mi2time.
                if (userInfo.getWeddingDay() == null)
                    tvUserMarrigeDay.setText("婚期:"+ "输入您的婚期");
                else
                    tvUserMarrigeDay.setText("婚期: " + DateUtils.mi2time(Long.valueOf(userInfo.getWeddingDay())));


                // Each count is turned into text by concatenating it with an empty string before
                // it is displayed.
                if (!TextUtils.isEmpty("" + userInfo.getFocus()))
                    tvUserAttention.setText(userInfo.getFocus() + "");

                if (!TextUtils.isEmpty("" + userInfo.getArticles()))
                    tvUserIssue.setText(userInfo.getArticles() + "");

                if (!TextUtils.isEmpty("" + userInfo.getFollows()))
                    tvUserFans.setText(userInfo.getFollows() + "");

                // The wish-list count is the size of the goods list read from the local database,
                // not a field of the server reply.
                DbUtil dbUtil = new DbUtil();
                String hopeNum = dbUtil.getGoods().size() + "";
                tvUserHopeNum.setText(hopeNum);


            }
        };

        // Receives the URL that getQrInfo's request returns and opens it in
        // WebviewServiceActivity.
        getQrInfoOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String url) {
                WebviewServiceActivity.launch(getActivity(), url);

            }
        };
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When a pager shows this page to a logged-in user, the page refreshes; hiding the page
        // does nothing.
        super.setUserVisibleHint(isVisibleToUser);

        if (GlobalVar.isLogin() && isVisibleToUser) {     //显示
            onBack();
            getUserInfo();
        }
    }

    public boolean isLogin() {
        return GlobalVar.isLogin();
    }

    /**
     * Used by click for every row except settings when no login exists.
     */
    public void startLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    private void setObserver() {
        // 个人信息通知
        rxSubscriptionUser = RxBus.getDefault().toObservable(UserEvent.class).subscribe(new Action1<UserEvent>() {
            @Override
            public void call(UserEvent userEvent) {
                // 110: 退出登录
                if (userEvent.getUserlogout() == 110) {
                    // Restores the same placeholders and hidden rows as the logged-out branch of
                    // setupViews, including the wish-list count of zero.
                    tvUserName.setText(EditTextUtils.transferBiaoQing("点击登录", NO_SET_GENDER));
                    cvUserPhoto.setImageResource(R.drawable.ic_me_touxiang);
                    tvUserAttention.setText("0");
                    tvUserIssue.setText("0");
                    tvUserFans.setText("0");
                    tvUserMarrigeDay.setText("婚期:"+"输入您的婚期");
                    tvUserSign.setText("编辑您的个性签名");
                    rlUserMarrytime.setVisibility(View.GONE);
                    rlUserSign.setVisibility(View.GONE);
                    tvUserHopeNum.setText("0");

                } else if ("touxiang".equals(userEvent.getUserInfoMsg())){
                    PicassoUtils.setImage(cvUserPhoto, imgUrl, R.drawable.ic_me_touxiang);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        // 登录通知
        rxSubscriptionLogin = RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                // A login event with isLogined false is ignored, and a true one triggers the same
                // rebuild and fetch as setupViews.
                if (loginEvent.isLogined()) {
                    onBack();
                    getUserInfo();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });


        //极光推送通知
        rxSubscriptionJPush = RxBus.getDefault().toObservable(JPushEvent.class).subscribe(new Action1<JPushEvent>() {
            @Override
            public void call(JPushEvent userEvent) {
                // The marker follows the event's flag. The message button posts a false event, and
                // this subscriber then hides the marker.
                ivUserMessageFlag.setVisibility(userEvent.isHasNewMessage() ? View.VISIBLE : View.GONE);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes read extras from the intent, so a missing intent ends the method
        // before any case runs.
        if (data == null){
            return;
        }
        switch (requestCode) {
            case 0://二维码扫描，处理扫描后获取的结果
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    if (scanResult!=null){
                        // Only results containing "jalberen-api" are accepted, and their last 10
                        // characters become the code. That marker is 12 characters long, so an
                        // accepted result always has at least 10. For a 40-character result the
                        // code is substring(30, 40).
                        if (scanResult.contains("jalberen-api")) {
                            String str=scanResult.substring(scanResult.length()-10,scanResult.length());
                            getQrInfo(str);
                        }

                        else {
                            // Any other scanned text only shows a toast, and no request is made.
                            ToastUtils.showToast(getActivity(), "请扫描久栖二维码");
                        }
                    }
                }
                break;
            // Request code 1 comes from EditDataActivity. A returned avatar URL is stored in
            // imgUrl and shown; otherwise the default drawable is set. The profile is then fetched
            // again to pick up the other edits.
            case 1:
                if (data.getExtras().getString("imgUrl") != null) {
                    imgUrl = data.getExtras().getString("imgUrl");
                    PicassoUtils.setImage(cvUserPhoto, imgUrl, R.drawable.ic_me_touxiang);
                } else {
                    PicassoUtils.setImage(cvUserPhoto, R.drawable.ic_me_touxiang, R.drawable.ic_me_touxiang);
                }
                onBack();
                getUserInfo();

                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshes the profile before super.onResume on every return to the page, as long as the
        // user is logged in.
        if (GlobalVar.isLogin()) {
            onBack();
            getUserInfo();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Each subscription is cancelled only if it still exists and is active, then nulled.
        // setupViews makes new ones when the view is rebuilt.
        super.onDestroyView();
        if (rxSubscriptionUser != null && !rxSubscriptionUser.isUnsubscribed()) {
            rxSubscriptionUser.unsubscribe();
            rxSubscriptionUser = null;
        }
        if (rxSubscriptionLogin != null && !rxSubscriptionLogin.isUnsubscribed()) {
            rxSubscriptionLogin.unsubscribe();
            rxSubscriptionLogin = null;
        }
        if (rxSubscriptionJPush != null && !rxSubscriptionJPush.isUnsubscribed()) {
            rxSubscriptionJPush.unsubscribe();
            rxSubscriptionJPush = null;
        }
    }


    /**
     * Uses the same connection check as getUserInfo. The reply goes to getQrInfoOnNext, which
     * onBack set up when the scan row was tapped.
     */
    private void getQrInfo(String _code) {
        if (!AppUtil.isConnNet()) {
            return;
        } else {
            String code = _code;
            HttpMethods.getInstance().getQrInfo(new ProgressSubscriber<String>(getQrInfoOnNext, getActivity()), code);
        }

    }

    @OnClick({R.id.ib_user_setting,
            R.id.rl_user_top,
            R.id.rl_user_attention,
            R.id.rl_user_issue,
            R.id.rl_user_fans,
            R.id.rl_user_morder,
            R.id.rl_user_mcollect,
            R.id.rl_user_activity,
            R.id.rl_user_mhope_order,
            R.id.rl_user_sao,
            R.id.cv_user_photo,
            R.id.ib_user_message,
            2131624700})
    void click(View view) {
        // Settings is the only target that opens without a login; every other tap goes to the
        // login screen while logged out.
        if (view.getId() == R.id.ib_user_setting) {
            IntentUtil.launch(getActivity(), MoreActivity.class);
            return;
        }

        if (!isLogin()) {
            startLogin();
            return;
        }

        switch (view.getId()) {
            // The header and the avatar both open the edit screen under request code 1. They pass
            // the trimmed name text as "nick", which is the nickname or the mobile-based fallback.
            case R.id.rl_user_top:
                Intent intent = new Intent(getActivity(), EditDataActivity.class);
                intent.putExtra("nick", tvUserName.getText().toString().trim());
                startActivityForResult(intent, 1);
                break;
            case R.id.cv_user_photo:
                Intent intent1 = new Intent(getActivity(), EditDataActivity.class);
                intent1.putExtra("nick", tvUserName.getText().toString().trim());
               startActivityForResult(intent1, 1);
                break;
            case R.id.rl_user_attention://关注
                IntentUtil.launch(getActivity(), AttentionActivity.class);
                break;
            case R.id.rl_user_issue:
                IntentUtil.launch(getActivity(), IssueActivity.class);
                break;
            case R.id.rl_user_fans:
                IntentUtil.launch(getActivity(), FansActivity.class);
                break;
            case R.id.rl_user_morder://我的订单
                IntentUtil.launch(getActivity(), OrderListActivity.class);
                break;
            case R.id.rl_user_mcollect://收藏
                IntentUtil.launch(getActivity(), CollectActivity.class);
                break;
            case R.id.rl_user_activity:
                IntentUtil.launch(getActivity(), ActionListActivity.class);
                break;
            case R.id.rl_user_mhope_order://心愿单
                IntentUtil.launch(getActivity(), CartActivity.class);
                break;
            case R.id.rl_user_sao:
                // Rebuilds the callbacks before the capture screen opens, so getQrInfoOnNext
                // exists when the scan result comes back under request code 0.
                onBack();
                Intent intent2 = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent2, 0);
                break;

            case R.id.ib_user_message:
                IntentUtil.launch(getActivity(), MessageActivity.class);
                // Posting a false JPushEvent clears the unread marker through this fragment's own
                // JPush subscription.
                RxBus.getDefault().post(new JPushEvent(false));
                break;
        }
    }
}
