/*
 * Shows the marriage-budget web page inside an ObservableWebView. launch puts the page address
 * into the intent under Constants.WEB_VIEW_URL, and loadUrl reads it back and appends the stored
 * budget as a query parameter. initView installs a chrome client that hides the progress layout
 * when loading completes, a web view client that keeps link navigation in this view, and a back
 * button that closes the screen. With no network the web view is hidden and a toast is shown
 * instead of loading.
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
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

/**
 * 结婚预算网页模块
 */
public class WebviewBudgetActivity extends BaseActivity {

    @Bind(R.id.wb_client)
    ObservableWebView wbClient;
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;


    /**
     * @mContext:上下文
     * @url:endpoint
     */
    public static void launch(Context mContext, String url) {
        // The address travels only through this intent extra; loadUrl reads it back with the same
        // key.
        Intent it = new Intent(mContext, WebviewBudgetActivity.class);
        it.putExtra(Constants.WEB_VIEW_URL, url);
        mContext.startActivity(it);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_service;
    }

    @Override
    public void initView() {

        wbClient.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress values below 100 leave the progress layout showing. The null check
                // covers the binder's unbind, which clears rlPro.
                if (newProgress == 100 && rlPro != null) {
                    rlPro.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wbClient.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tapped link is loaded into this same web view instead of being passed to
                // another app.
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
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewBudgetActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        // Loading starts as soon as data is initialised; there is no separate retry control on
        // this screen.
        loadUrl();
    }


    /**
     * 加载网页
     */
    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            // The budget comes from shared preferences with a default of 0.0. For example, a
            // stored 5000 turns an extra of X into X?budget=5000.0, and with nothing stored it
            // becomes X?budget=0.0.
            String webUrl = getIntent().getStringExtra(Constants.WEB_VIEW_URL)
                    + "?budget="
                    + SPUtil.getFloat(Constants.spKeyForMarriageBudget, 0.0F);
            wbClient.loadUrl(webUrl);
        } else {
            // When offline, the web view is hidden so no blank page shows, and only the toast
            // tells the user why.
            wbClient.setVisibility(View.GONE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

}
