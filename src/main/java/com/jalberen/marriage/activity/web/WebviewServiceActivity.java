/*
 * Shows a web page whose address arrives as an intent extra, with a loading overlay and a
 * no-network panel. launch stores the URL in the intent, and initData then calls loadUrl. When
 * connected, loadUrl shows the web view and loads the URL with a timestamp query appended;
 * otherwise it hides the web view, shows the panel and shows a toast. The refresh view calls
 * loadUrl again, the back button finishes the activity, and the chrome client hides the overlay
 * once progress reaches 100. The view fields come from the ButterKnife binder, so they must be
 * bound before initView or loadUrl use them.
 */
package com.jalberen.marriage.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.Date;

public class WebviewServiceActivity extends BaseActivity {

    @Bind(R.id.wb_client)
    ObservableWebView wbClient;

    @Bind(R.id.ib_back)
    ImageButton ibBack;

    @Bind(R.id.fuke_net_refresh)
    TextView fukeNetRefresh;

    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;

    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;

    /**
     * Stores url under Constants.WEB_VIEW_URL, the same key loadUrl reads back, then starts the
     * activity.
     */
    public static void launch(Context context, String url) {
        Intent it = new Intent(context, WebviewServiceActivity.class);
        it.putExtra(Constants.WEB_VIEW_URL, url);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_service;
    }

    @Override
    public void initView() {
        // Progress values below 100 leave the overlay visible; the null check covers a callback
        // that arrives after unbind has cleared rlPro.
        wbClient.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 页面加载完成后隐藏加载进度
                if (newProgress == 100 && rlPro != null) {
                    rlPro.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Link clicks are loaded into this same web view instead of leaving the screen; the
        // remaining overrides only call through to the default behaviour.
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
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        //设置网络异常刷新点击监听
        fukeNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through loadUrl, which checks connectivity again and builds a
                // fresh timestamped URL.
                loadUrl();
            }
        });

        //返回
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the one beneath it in the back stack.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Runs the first load; the same method serves later retries from the refresh view.
        loadUrl();
    }

    private void loadUrl() {
        // Connectivity is checked before every load, and the web view and no-network panel are
        // always switched as a pair, so exactly one of them is visible.
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            // The current time in milliseconds is appended as t, so page.html becomes
            // page.html?t=<current ms> and each load requests a distinct URL.
            String webUrl = getIntent().getStringExtra(Constants.WEB_VIEW_URL) + "?t=" + new Date().getTime();
            wbClient.loadUrl(webUrl);
        } else {
            // Without a connection nothing is loaded; the panel's refresh view is the way to try
            // again.
            wbClient.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

}
