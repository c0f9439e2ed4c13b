/*
 * Shows an event page in a WebView with a native sign-up bar below it, and drives sign-up and
 * sharing for one event id. initView reads the extras and configures the WebView, and initData
 * builds the response listeners and loads the page. Every onResume fetches the event detail and
 * the sign-up state from the server again. The state code returned by eventState is kept in state
 * and decides both the bar's styling and what the sign button does, while eventDetail, filled by
 * getActionDetail, feeds the confirmation dialog and the share payload. A successful signEvent
 * shows a success dialog and queries the state again.
 */
package com.jalberen.marriage.activity.web;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.ActionListActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.view.CustomMarqueeTextView;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.entity.ActionDetailBean;
import com.jalberen.marriage.entity.EventStateBean;
import com.jalberen.marriage.entity.HomeBannerBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.HashMap;

public class WebviewBannerEventActivity extends BaseActivity {

    @Bind(R.id.wb_client)
    ObservableWebView wbClient;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_fun)
    TextView tvFun;
    @Bind(R.id.btn_sign)
    Button btnSign;
    @Bind(R.id.custom_marquee_textview)
    CustomMarqueeTextView customMarqueeTextview;
    @Bind(R.id.iv_huo)
    ImageView ivHuo;
    /**
     * Page address read from the "url" extra; loadUrl and share each append their own query string
     * to it.
     */
    private String url;
    //活动id
    private String bizId;
    private boolean hasFinish = false;
    //分享
    private String shareUrl;
    private String logoUrl;
    /**
     * parentId and nodeId fall back to -1 when their extras are absent and are sent only by
     * getBannerInfo.
     */
    private int parentId;
    private int nodeId;

    private HomeBannerBean mHomeBannerBean;

    /**
     * Stays null until the detail request answers. Until then showSignDialog leaves its text
     * fields unfilled and share returns without doing anything.
     */
    private ActionDetailBean eventDetail = null;
    private Dialog signDialog;
    private Dialog successDialog;
    /**
     * Last sign-up state code from eventState. It is 0 until the first answer arrives, and onClick
     * treats 0 like an open event and shows the sign dialog.
     */
    private int state;
    /**
     * Response listeners built once by onNetBack. Each request method passes the field's current
     * value to its ProgressSubscriber, so onNetBack has to run before any request is made.
     */
    private SubscriberOnNextListener signOnNext;
    private SubscriberOnNextListener getEventStateOnNext;
    private SubscriberOnNextListener getActionDetailOnNext;


    /**
     * Stores the URL and both ids under the Constants keys. initView reads the ids back under the
     * same keys, while the page address and event id come from the "url" and "bizId" extras.
     */
    public static void launch(Context context, String url, int parentID, int nodeId) {
        Intent it = new Intent(context, WebviewBannerEventActivity.class);
        it.putExtra(Constants.WEB_VIEW_URL, url);
        it.putExtra(Constants.WEB_VIEW_ParentId, parentID);
        it.putExtra(Constants.WEB_VIEW_NodeId, nodeId);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_banner_event;
    }

    @Override
    public void initView() {

        Intent cIntent = getIntent();
        if (cIntent != null) {
            // bizId is sent as the event id by every server request and is embedded in the share
            // link.
            url = cIntent.getStringExtra("url");
            bizId = cIntent.getStringExtra("bizId");
        }
        parentId = getIntent().getIntExtra(Constants.WEB_VIEW_ParentId, -1);
        nodeId = getIntent().getIntExtra(Constants.WEB_VIEW_NodeId, -1);
        logoUrl = getIntent().getStringExtra("logoUrl");
        // JavaScript, DOM storage and the database are enabled for the page's scripts, and wide
        // viewport with overview mode fits the page to the screen width.
        WebSettings settings = wbClient.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        // enable navigator.geolocation
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // Below API 19 the WebView database path is set to this app's own databases folder, built
        // from its package name.
        if (Build.VERSION.SDK_INT < 19) {
            settings.setDatabasePath("/data/data/"
                    + getApplicationContext().getPackageName() + "/databases/");
        }
        // Hides the loading overlay once progress reaches 100. The null check covers callbacks
        // that arrive after unbind has cleared rlPro.
        wbClient.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    if (rlPro != null) {
                        rlPro.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        wbClient.setWebViewClient(new WebViewClient() {

            // Loads every navigated link inside this same WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        wbClient.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            int totalDy = 0;

            @Override
            public void onScroll(int dx, int dy) {
                totalDy += dy;
            }
        });
    }

    /**
     * onNetBack runs first so the listeners exist before any request, and loadUrl then starts the
     * page load.
     */
    @Override
    public void initData() {
        onNetBack();
        loadUrl();
    }

    /**
     * Querying again on every resume refreshes the bar after returning from login or the event
     * list, so a user who just signed in gets their own state instead of the anonymous one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getActionDetail();
        eventState();
    }

    private void onNetBack() {
        // After a successful sign-up, both dialogs are closed before the success dialog is shown.
        // The state is then fetched again so the button switches to whatever the server now
        // reports.
        signOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (signDialog != null)
                    signDialog.dismiss();
                if (successDialog != null)
                    successDialog.dismiss();
                showSuccessDialog();
                eventState();
            }
        };
        getEventStateOnNext = new SubscriberOnNextListener<EventStateBean>() {
            @Override
            public void onNext(EventStateBean eventState) {
                // Codes 248 and 255 grey out the label, icon and count and show the ended or
                // closed text, and 254 shows the signed-up text. Codes 253, 246 and 247 all get
                // the same active styling and the sign-up prompt, and any other code leaves the
                // bar as it was.
                state = eventState.getActivitySignState();
                if (state == 248) {//活动已结束
                    tvFun.setTextColor(getResources().getColor(R.color.gbdbdbd));
                    ivHuo.setImageResource(R.drawable.icon_huo_disabled);
                    tvCount.setTextColor(getResources().getColor(R.color.gbdbdbd));
                    btnSign.setText("活动已结束");
                    btnSign.setBackgroundResource(R.drawable.button_disable);
                } else if (state == 255) {//报名已截止
                    tvFun.setTextColor(getResources().getColor(R.color.gbdbdbd));
                    ivHuo.setImageResource(R.drawable.icon_huo_disabled);
                    tvCount.setTextColor(getResources().getColor(R.color.gbdbdbd));
                    btnSign.setText("报名已截止");
                    btnSign.setBackgroundResource(R.drawable.button_disable);
                } else if (state == 254) {//已报名
                    tvFun.setTextColor(getResources().getColor(R.color.black3));
                    ivHuo.setImageResource(R.drawable.icon_huo);
                    tvCount.setTextColor(getResources().getColor(R.color.gd2001E));
                    btnSign.setText("我已报名，去查看");
                    btnSign.setBackgroundResource(R.drawable.bg_btn_free_test);
                } else if (state == 253) {
                    tvFun.setTextColor(getResources().getColor(R.color.black3));
                    ivHuo.setImageResource(R.drawable.icon_huo);
                    tvCount.setTextColor(getResources().getColor(R.color.gd2001E));
                    btnSign.setText("立即报名");
                    btnSign.setBackgroundResource(R.drawable.bg_btn_free_test);
                } else if (state == 246) {
                    tvFun.setTextColor(getResources().getColor(R.color.black3));
                    ivHuo.setImageResource(R.drawable.icon_huo);
                    tvCount.setTextColor(getResources().getColor(R.color.gd2001E));
                    btnSign.setText("立即报名");
                    btnSign.setBackgroundResource(R.drawable.bg_btn_free_test);
                } else if (state == 247) {
                    tvFun.setTextColor(getResources().getColor(R.color.black3));
                    ivHuo.setImageResource(R.drawable.icon_huo);
                    tvCount.setTextColor(getResources().getColor(R.color.gd2001E));
                    btnSign.setText("立即报名");
                    btnSign.setBackgroundResource(R.drawable.bg_btn_free_test);
                }
            }
        };
        getActionDetailOnNext = new SubscriberOnNextListener<ActionDetailBean>() {
            @Override
            public void onNext(ActionDetailBean actionDetail) {
                // The detail is kept for the sign dialog and for share, and the browse count is
                // turned into text by appending an empty string.
                eventDetail = actionDetail;
                tvCount.setText(eventDetail.getBrowseCount() + "");
                customMarqueeTextview.setText(eventDetail.getActivityName());
            }
        };
    }

    private void signEvent() {
        // Sign-up needs a connection and a logged-in user. It is reached only through the sign
        // dialog's button, which onClick opens after its login check.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("signActivityId", bizId);
            HttpMethods.getInstance().signEvent(new ProgressSubscriber(signOnNext, this), map);
        }
    }

    private void eventState() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // Logged-out users send empty token and mobile strings instead of leaving out the
            // keys.
            if (GlobalVar.isLogin()) {
                map.put("token", GlobalVar.getToken());
                map.put("mobile", GlobalVar.getMoblie());
            } else {
                map.put("token", "");
                map.put("mobile", "");
            }
            map.put("activityId", bizId);
            HttpMethods.getInstance().eventState(new ProgressSubscriber(getEventStateOnNext, this), map);
        }
    }

    /**
     * Unlike eventState and signEvent, this request is sent without a connectivity check.
     */
    public void getActionDetail() {
        HashMap<String, Object> map = new HashMap<>();
        if (GlobalVar.isLogin()) {
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
        } else {
            map.put("token", "");
            map.put("mobile", "");
        }
        map.put("activityId", bizId);
        HttpMethods.getInstance().actionDetail(new ProgressSubscriber(getActionDetailOnNext, this), map);
    }

    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            // A timestamp parameter makes every load a distinct URL: a url ending in /event
            // becomes /event?t= followed by the current time in milliseconds. The same string is
            // kept as shareUrl.
            String webUrl = url + "?" + "t=" + new Date().getTime();
            shareUrl = webUrl;
            wbClient.loadUrl(webUrl);
        } else {
            wbClient.setVisibility(View.GONE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

    /**
     * Fetches the banner node for nodeId and parentId, stores it, and then opens the share dialog.
     * share itself reads eventDetail, not the banner.
     */
    private void getBannerInfo() {
        if (AppUtil.isConnNet()) {
            SubscriberOnNextListener getBannerInfoOnNext = new SubscriberOnNextListener<HomeBannerBean>() {
                @Override
                public void onNext(HomeBannerBean homeBannerBean) {
                    mHomeBannerBean = homeBannerBean;
                    share();
                }
            };
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("nodeId", nodeId);
            map.put("parentId", parentId);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().getLeaf(new ProgressSubscriber(getBannerInfoOnNext, WebviewBannerEventActivity.this), map);
        }
    }

    @OnClick({R.id.iv_share, R.id.leftImgBtn, R.id.btn_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.leftImgBtn:
                finish();
                break;
            case R.id.btn_sign:
                // Logged-out users are sent to login, and onResume refreshes state when they come
                // back. For logged-in users, 254 opens the event list, 255 and 248 only show a
                // toast, and every other code, including the initial 0, opens the confirmation
                // dialog.
                if (!GlobalVar.isLogin()) {
                    IntentUtil.launch(this, LoginActivity.class);
                } else {
                    if (state == 254) {
                        IntentUtil.launch(this, ActionListActivity.class);
                    } else if (state == 255) {
                        Toast.makeText(this, "报名已截止", Toast.LENGTH_SHORT).show();
                    } else if (state == 248) {
                        Toast.makeText(this, "活动已结束", Toast.LENGTH_SHORT).show();
                    } else {
                        showSignDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 报名确认
     */
    public void showSignDialog() {
        // A new dialog is built on each tap and replaces the field, so signOnNext dismisses only
        // the latest one.
        signDialog = new Dialog(this, R.style.Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.event_sign_dialog, null);
        // Tapping the backdrop closes the dialog; the window is sized below to fill the whole
        // screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signDialog.dismiss();
            }
        });
        TextView tvEvent = (TextView) view.findViewById(R.id.tv_event);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
        TextView tvTitleLocation = (TextView) view.findViewById(R.id.tv_location_title);
        if (eventDetail != null) {
            tvEvent.setText(eventDetail.getActivityName());
            tvTime.setText(DateUtils.mi2datemm(eventDetail.getStartTime()));
            // Without an address, both the label and the value are hidden so no empty location row
            // appears.
            if (TextUtil.isEmpty(eventDetail.getActivityAddress())) {
                tvTitleLocation.setVisibility(View.GONE);
                tvLocation.setVisibility(View.GONE);
            } else {
                tvTitleLocation.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(eventDetail.getActivityAddress());
            }
        }
        Button buttonSign = (Button) view.findViewById(R.id.btn_sign);
        buttonSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the sign-up request; the dialog stays open until signOnNext closes it on
                // success.
                signEvent();
            }
        });
        signDialog.setContentView(view);
        signDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = signDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        signDialog.getWindow().setAttributes(params);
        signDialog.show();
    }

    /**
     * 报名成功
     */
    public void showSuccessDialog() {
        // Uses the same full-screen layout as the sign dialog. The check option closes it and
        // opens the event list, and cancel only closes it.
        successDialog = new Dialog(this, R.style.Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.event_success_dialog, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
            }
        });
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvCheck = (TextView) view.findViewById(R.id.tv_check);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                IntentUtil.launch(WebviewBannerEventActivity.this, ActionListActivity.class);
            }
        });
        successDialog.setContentView(view);
        successDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = successDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        successDialog.getWindow().setAttributes(params);
        successDialog.show();
    }

    private void share() {
        // 活动详情尚未加载时无法分享
        if (eventDetail == null) {
            return;
        }
        // A null icon leaves bannerUrl as an empty string instead of building an image path.
        String bannerUrl = "";
        if (eventDetail.getActivityIcon() != null) {
            bannerUrl = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_SLIDER, "view11", eventDetail.getActivityIcon());
        }
        // The shared link carries a source marker, the event id and the current state: bizId 12
        // with state 254 gives url?source=9xi_app_share&activityId=12&activityState=254. The
        // listener ignores result, error and cancel alike.
        ShareDialog dialog = new ShareDialog(this, eventDetail.getActivityName(), "线下店超超超赞的活动，快来报名！", url + "?source=9xi_app_share" + "&activityId=" + bizId + "&activityState=" + state, bannerUrl, R.drawable.logo_share, new UMShareListener() {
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
        CustomDialog.showCenterDialog(this, dialog);
    }

}
