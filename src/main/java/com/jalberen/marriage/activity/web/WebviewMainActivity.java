/*
 * Shows a web page whose address comes from the launching intent and turns certain page links into
 * app actions. initView reads the address into webUrl and installs the page clients. initData then
 * runs loadUrl, which loads webUrl only when a network connection is present; otherwise it hides
 * the web view and shows a toast. Link taps are matched by substring: one closes the screen, one
 * opens the order screen, one opens a share dialog for webUrl, and the rest load in place.
 */
package com.jalberen.marriage.activity.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.bulter.BulterOrderActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebviewMainActivity extends BaseActivity {

    @Bind(R.id.wb_client)
    ObservableWebView wbClient;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;

    /**
     * Read from the intent extra in initView; loadUrl and the share link both use it, so they see
     * null until initView has run.
     */
    private String webUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_service;
    }

    @Override
    public void initView() {
        webUrl = getIntent().getStringExtra(Constants.WEB_VIEW_URL);
        KLog.e("webUrl------->" + webUrl);

        wbClient.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loading overlay only on the final progress report of 100. The null
                // check covers the field being cleared, which the binder's unbind does.
                if (newProgress == 100) {
                    if (rlPro != null) {
                        rlPro.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wbClient.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks run in order on substrings of the URL, so a URL containing both
                // "backMain" and "calcShare" takes the first branch. Returning true for the middle
                // two branches keeps the web view from navigating; the first and last branches
                // load the URL themselves and return false.
                if (url.contains("backMain")) {
                    finish();
                    view.loadUrl(url);
                    return false;
                } else if (url.contains("optimizedBudget")) {
                    IntentUtil.launch(WebviewMainActivity.this, BulterOrderActivity.class);
                } else if (url.contains("calcShare")) {
                    share(webUrl);
                } else {
                    view.loadUrl(url);
                    return false;
                }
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
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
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
            wbClient.loadUrl(webUrl);
        } else {
            wbClient.setVisibility(View.GONE);
            ToastUtils.showToast(WebviewMainActivity.this, getString(R.string.no_network_text));
        }
    }

    private void share(String finUrl) {
        String shareTitle = "谁是持家小能手，用问么？当然是我";
        String shareUrl;
        // A link that already carries the share marker is reused as is; otherwise the marker is
        // appended as another query parameter, e.g. ".../calc?id=3" becomes
        // ".../calc?id=3&source=9xi_app_share".
        if (!TextUtil.isEmpty(finUrl) && finUrl.contains("source=9xi_app_share")) {
            shareUrl = finUrl;
        } else {
            shareUrl = finUrl + "&source=9xi_app_share";
        }
        String shareImgUrl = "";
        String description = "结婚预算清单，亲爱的快来看";
        // The listener ignores result, error and cancel, so nothing happens in this screen after
        // sharing ends.
        ShareDialog shareDialog = new ShareDialog(this, description, shareTitle, shareUrl, shareImgUrl, R.drawable.logo_jalberen, new UMShareListener() {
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
        CustomDialog.showCenterDialog(this, shareDialog);
    }
}
