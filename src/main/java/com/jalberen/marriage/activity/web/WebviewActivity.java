/*
 * Shows a web page full screen in a WebView, with a back button, an optional bottom bar and a
 * service button that offers to open the dialer with a phone number. The launch overloads put the
 * URL in the Intent and store the bottom-bar choice in a static field. initView configures the
 * WebView and reads that field, and initData calls loadUrl. loadUrl either loads the page with a
 * cache-busting timestamp or swaps the WebView for a no-network panel, whose refresh text retries
 * it.
 */
package com.jalberen.marriage.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.socks.library.KLog;

import java.util.Date;

public class WebviewActivity extends BaseActivity {
    /**
     * launch sets this and initView reads it. It is static rather than an Intent extra, so an
     * instance sees whatever value the most recent launch call stored.
     */
    private static boolean bottomVisible = false;

    @Bind(R.id.wb_client)
    ObservableWebView wbClient;
    @Bind(R.id.rl_detail_bar)
    RelativeLayout rlDetailBar;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.fuke_net_refresh)
    TextView fukeNetRefresh;
    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;

    public static void launch(Context context,
                              String url,
                              boolean bottom_visible) {
        // Passes flag false, so the activity starts without the new-task and clear-top flags.
        launch(context, url, bottom_visible, false);
    }

    public static void launch(Context context,
                              String url,
                              boolean bottom_visible,
                              boolean flag) {
        // Stored before the Intent is sent, so the value is already in place when the new
        // instance's initView runs.
        WebviewActivity.bottomVisible = bottom_visible;

        Intent it = new Intent(context, WebviewActivity.class);
        it.putExtra(Constants.WEB_VIEW_URL, url);
        if(flag) {
            // NEW_TASK lets a non-activity context start the activity. CLEAR_TOP finishes any
            // activities above an existing instance rather than stacking another copy on top of
            // them.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }

        context.startActivity(it);
    }

    public static void launch(Context context,String url) {
        launch(context,url,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_normal;
    }

    @Override
    public void initView() {
        // JavaScript, DOM storage and the database are enabled so that scripted pages run, and the
        // wide-viewport and overview settings fit wide pages to the screen width.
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
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // Build.VERSION_CODES.KITKAT
        if(Build.VERSION.SDK_INT < 19) {
            settings.setDatabasePath("/data/data/" + getApplicationContext().getPackageName() + "/databases/");
        }

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Tapping the refresh text in the no-network panel runs the connectivity check and the
        // load again.
        fukeNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });

        wbClient.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // rlPro is checked for null because unbind clears it, while a page load can still
                // report progress afterwards.
                if(newProgress == 100 && rlPro != null) {
                    rlPro.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wbClient.setWebViewClient(new WebViewClient() {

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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        llBottom.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        loadUrl();
    }


    /**
     * The URL comes from the Intent extra plus ?t= and the current time in milliseconds, so each
     * retry requests a new URL; for example, page.html becomes page.html?t=1234 when the clock
     * reads 1234. When offline, the WebView is hidden, the no-network panel is shown, a toast is
     * raised and nothing is loaded.
     */
    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            String url = getIntent().getStringExtra(Constants.WEB_VIEW_URL)+"?t="+new Date().getTime();
            KLog.e(url);
            wbClient.loadUrl(url);
        }else{
            wbClient.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

    /**
     * leftImgBtn closes the page, and ib_custom opens a two-button dialog showing the phone
     * number.
     */
    @OnClick({ R.id.leftImgBtn, R.id.ib_custom })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImgBtn:
                finish();
                break;
            case R.id.ib_custom:
                final CustomDialog customDialog=new CustomDialog(this);
                // The negative button only closes the dialog. The positive button opens the dialer
                // with the number through a tel: URI and then closes the dialog.
                customDialog.baseDialog(this, "客服电话", "400 123 4567 ", "取消",
                        "确定", new CustomDialog.NegativeOnClick() {
                            @Override
                            public void onNegativeClick() {
                                customDialog.closeDialog();
                            }
                        }, new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {

                                // ACTION_DIAL only fills in the dialer, so the user still places
                                // the call and no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400 123 4567 "));
                                startActivity(intent);
                                customDialog.closeDialog();
                            }
                        });
                break;
        }
    }
}
