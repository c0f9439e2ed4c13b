/*
 * Shows a web page passed as an intent extra, sliding it in from the bottom, with JavaScript
 * enabled, a loading overlay and a no-network panel. initData calls loadUrl, which loads the URL
 * with a timestamp query when connected; otherwise it shows the panel and a toast, and the panel's
 * refresh view calls loadUrl again. Link clicks stay in this web view, except links containing
 * wedingSteps/goCommodyDetail. Those open WebviewGoodsDetailActivity with a url and bizId cut from
 * the link, and this screen closes. A click on leftImgBtn, wired by the binder, finishes the
 * screen with a slide-out animation.
 */
package com.jalberen.marriage.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;

import java.util.Date;

public class WebviewStepActivity extends BaseActivity {

    @Bind(R.id.wb_client)
    ObservableWebView wbClient;

    @Bind(R.id.fuke_net_refresh)
    TextView fukeNetRefresh;

    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;

    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;

    /**
     * Takes an Activity rather than any Context because overridePendingTransition has to be called
     * on the starting activity, right after startActivity.
     */
    public static void launch(Activity context, String url) {
        Intent it = new Intent(context, WebviewStepActivity.class);
        it.putExtra(Constants.WEB_VIEW_URL, url);
        context.startActivity(it);
        // The new screen enters with push_bottom_in while the current one plays
        // push_bottom_out_static.
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out_static);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_step;
    }

    @Override
    public void initView() {
        WebSettings mWebSettings = wbClient.getSettings();
        // 加上这句话可以使html页面的JS代码起作用
        mWebSettings.setJavaScriptEnabled(true);
        // 用于设置webview访问网络的缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        fukeNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });
        // Only the final progress report of 100 hides the overlay; the null check covers a
        // callback that arrives after unbind has cleared rlPro.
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

        wbClient.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 商品详情链接：取最后一个"="后的地址，文件名作为商品id，跳转到商品详情页
                if (!TextUtil.isEmpty(url) && url.contains("wedingSteps/goCommodyDetail")) {
                    // Example: for a link ending in goCommodyDetail?p=shop/item/123.html, the text
                    // after the last '=' is shop/item/123.html, which is passed as url. Its last
                    // path segment, 123.html, minus .html gives the bizId 123.
                    IntentParam intentParam = new IntentParam();
                    String[] split = url.split("=");
                    url = split[split.length -1];
                    intentParam.putExtra("url", url);
                    split = url.split("/");
                    String s = split[split.length -1].replace(".html","");
                    intentParam.putExtra("bizId", s);
                    // IntentUtil.launch starts the detail screen with these two extras; finishing
                    // afterwards removes this step page from the back stack.
                    IntentUtil.launch(WebviewStepActivity.this, intentParam, WebviewGoodsDetailActivity.class);
                    WebviewStepActivity.this.finish();
                } else {
                    // Every other link loads in this same web view.
                    view.loadUrl(url);
                }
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
    }

    @Override
    public void initData() {
        // Runs the first load; the refresh view reuses loadUrl for retries.
        loadUrl();
    }

    private void loadUrl() {
        // Connectivity decides which one of the web view and the no-network panel is visible.
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            // The current time in milliseconds is appended as t, so step.html becomes
            // step.html?t=<current ms> and each load requests a distinct URL.
            String webUrl = getIntent().getStringExtra(Constants.WEB_VIEW_URL) + "?t=" + new Date().getTime();
            wbClient.loadUrl(webUrl);
        } else {
            wbClient.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

    /**
     * Called by the binder through a debounced listener; the switch on the id lets more ids share
     * this handler.
     */
    @OnClick({R.id.leftImgBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImgBtn:
                finish();
                // Leaves with push_bottom_out and no animation for the screen revealed underneath,
                // mirroring the slide-in used by launch.
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
        }
    }

}
