/*
 * Shows a banner's web page in a WebView, with a title bar that turns opaque on scroll and a share
 * button. launch puts the URL and two node ids in the Intent. initView reads these along with
 * other extras and configures the WebView, and initData loads the page through loadUrl, which also
 * keeps the loaded URL for sharing. Links that look like product pages open a separate detail
 * activity instead of loading in place. Sharing first needs a banner record from the server: the
 * first tap fetches it, and later taps share straight away.
 */
package com.jalberen.marriage.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.view.CustomMarqueeTextView;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.entity.HomeBannerBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.umeng.UmengShare;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.HashMap;

public class WebviewBannerActivity extends BaseActivity {


    @Bind(R.id.wb_client)
    ObservableWebView wbClient;
    @Bind(R.id.rl_detail_bar)
    RelativeLayout rlDetailBar;
    @Bind(R.id.fuke_net_refresh)
    TextView fukeNetRefresh;
    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;
    @Bind(R.id.custom_marquee_textview)
    CustomMarqueeTextView customMarqueeTextview;

    private UmengShare share;
    private boolean hasFinish = false;
    private String title = "";
    /**
     * Both ids default to -1 when the Intent lacks them, and they are sent unchanged in the banner
     * request.
     */
    private int parentId;
    private int nodeId;
    private int bannerType;


    /**
     * This is only tested for null: once a fetch succeeds, later share taps skip the request.
     */
    private HomeBannerBean mHomeBannerBean;
    /**
     * loadUrl sets this to the exact URL it loaded, timestamp included.
     */
    private String shareUrl;
    private String logoUrl;

    public static void launch(Context context, String url, int parentID, int nodeId) {

        Intent it = new Intent(context, WebviewBannerActivity.class);
        it.putExtra(Constants.WEB_VIEW_URL, url);
        it.putExtra(Constants.WEB_VIEW_ParentId, parentID);
        it.putExtra(Constants.WEB_VIEW_NodeId, nodeId);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_banner;
    }

    @Override
    public void initView() {

        parentId = getIntent().getIntExtra(Constants.WEB_VIEW_ParentId, -1);
        nodeId = getIntent().getIntExtra(Constants.WEB_VIEW_NodeId, -1);
        // launch puts none of the type, name or logoUrl extras, so an Intent built by launch
        // leaves bannerType at -1 and title and logoUrl null.
        bannerType = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("name");

        logoUrl = getIntent().getStringExtra("logoUrl");
        customMarqueeTextview.setText(title);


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
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // Build.VERSION_CODES.KITKAT
        if(Build.VERSION.SDK_INT < 19) {
            settings.setDatabasePath("/data/data/" + getApplicationContext().getPackageName() + "/databases/");
        }

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        fukeNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });

        wbClient.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress == 100 && rlPro != null) {
                    rlPro.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wbClient.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing goods or example opens the goods detail activity instead. The
                // id is the last path segment cut at its first .html; for example,
                // a/goods/123.html gives the segment 123.html and a bizId of 123. A segment
                // without .html is used whole.
                if (url.contains("goods") || url.contains("example")) {
                    // String.split drops trailing empty strings, so for a URL ending in a slash
                    // the segment before that slash is taken.
                    String[] strArray = url.split("/");
                    String lastSegment = strArray[strArray.length - 1];
                    int htmlIndex = lastSegment.indexOf(".html");
                    String idStr = htmlIndex >= 0 ? lastSegment.substring(0, htmlIndex) : lastSegment;
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtra("bizId", idStr);
                    intentParam.putExtra("url", url);
                    IntentUtil.launch(WebviewBannerActivity.this, intentParam, WebviewGoodsDetailActivity.class);
                } else {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from loading the URL itself; the else branch
                // has already loaded it directly.
                return true;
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        wbClient.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

            // This sums every dy since the callback was set, so it follows the scroll position
            // rather than only the last step.
            int totalDy = 0;

            @Override
            public void onScroll(int dx, int dy) {
                totalDy += dy;

                // The bar is white once the total passes 5 and transparent (alpha 00) otherwise;
                // for example, scrolling 10 down and then 8 up gives a total of 2, so the bar
                // turns transparent again.
                if (totalDy > 5) {
                    rlDetailBar.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    rlDetailBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
            }
        });
    }

    @Override
    public void initData() {
        loadUrl();
    }


    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            // Appending ?t= and the current milliseconds makes every load a new URL; for example,
            // page.html becomes page.html?t=1234.
            String url = getIntent().getStringExtra(Constants.WEB_VIEW_URL) + "?t=" + new Date().getTime();
            shareUrl = url;
            wbClient.loadUrl(url);
        } else {
            wbClient.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

    /**
     * 获取Banner的接口
     */
    private void getBannerInfo() {

        // When offline, no request is sent and the tap has no visible effect.
        if (AppUtil.isConnNet()) {
            SubscriberOnNextListener<HomeBannerBean> getBannerInfoOnNext = new SubscriberOnNextListener<HomeBannerBean>() {
                @Override
                public void onNext(HomeBannerBean homeBannerBean) {
                    // Stores the record so that later taps skip this request, then opens the share
                    // dialog.
                    mHomeBannerBean = homeBannerBean;
                    share();
                }
            };
            HashMap<String, Object> map = new HashMap<>();
            // The request carries the token and mobile number from GlobalVar, together with the
            // two ids read from the Intent.
            map.put("token", GlobalVar.getToken());
            map.put("nodeId", nodeId);
            map.put("parentId", parentId);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().getLeaf(new ProgressSubscriber<HomeBannerBean>(getBannerInfoOnNext, this), map);
        }
    }

    @OnClick({R.id.leftImgBtn, R.id.iv_share})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImgBtn:
                finish();
                break;
            case R.id.iv_share:
                share = new UmengShare(this);
                // The first tap fetches the banner record and shares when it arrives; after that,
                // share runs directly.
                if (mHomeBannerBean == null) {
                    getBannerInfo();
                } else {
                    share();
                }
                break;
        }
    }


    private void share() {
        String icon;
        String url;
        String desc;

        // A bannerType of -1, the default when the Intent has no type extra, gives a fixed generic
        // description and no icon. Any other type uses logoUrl as the icon along with a different
        // fixed description.
        if (bannerType == -1) {
            icon = null;
            desc = "快来关注，久囍结婚大事件";
            url = shareUrl;
            // The source marker is appended only when it is missing; for example, page.html?t=1234
            // gains &source= and the marker value. The ampersand works because loadUrl always
            // starts a query with ?t=.
            if (!TextUtil.isEmpty(url) && url.contains("source=9xi_app_share")) {
                url = shareUrl;
            }else {
                url = shareUrl + "&source=9xi_app_share";
            }
        } else {
            icon = logoUrl;
            desc = "我在久囍结婚又有新发现，快来看看";

            url = shareUrl;
            // Same rule as the other branch: the marker is appended when the URL is empty or does
            // not already contain it.
            if (TextUtil.isEmpty(url) || !url.contains("source=9xi_app_share")) {
                url = shareUrl + "&source=9xi_app_share";
            }
        }

        ShareDialog dialog = new ShareDialog(this, title, desc, url, icon, R.drawable.logo_jalberen, new UMShareListener() {
            // All three listener callbacks are empty, so the result of a share, whether success,
            // error or cancel, is not acted on here.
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
