/*
 * Previews an invitation-card template in a web view and lets the user choose it. initData reads
 * the template id and page address from the intent, prepares the response listener, and loads the
 * page. The use button records the template as chosen in shared preferences and then requests the
 * user's card edit data for that id. A non-null response opens CardWeddingInfoActivity with the
 * bean and closes this preview. When offline, a no-network panel replaces the web view, and its
 * refresh text retries the load.
 */
package com.jalberen.marriage.activity.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.card.CardWeddingInfoActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import java.util.HashMap;

/**
 * 请帖模板预览界面
 */
public class WebviewCardPreviewActivity extends BaseActivity {
    @Bind(R.id.fuke_net_refresh)
    TextView fukeNetRefresh;
    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;
    @Bind(R.id.wb_client)
    ObservableWebView wbClient;
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;
    @Bind(R.id.tv_use)
    TextView tvUse;
    /**
     * Template id taken from the intent extra dlInvitationTemplateBeanID, or -1 when absent. It is
     * used both in the preference key and as mainId in the request.
     */
    int tempMainId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_card_preview;
    }

    @Override
    public void initView() {

        wbClient.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loading layout only once progress reaches 100. rlPro is null-checked
                // because unbind clears it.
                if (newProgress == 100 && rlPro != null) {
                    rlPro.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wbClient.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps followed links inside this web view.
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
        fukeNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This refresh text lives inside the no-network panel, so it is the retry path
                // after an offline load. It reads the same intent address again.
                loadUrl();
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewCardPreviewActivity.this.finish();
            }
        });

        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标记选过此花样
                SPUtil.putData(Constants.spKeyForInvitationCardCover + tempMainId, true);
                // The flag key is the cover key followed by the id, so id 7 gives key plus "7" and
                // each template keeps its own flag. The flag is written before the request, so it
                // is set even when the request is not sent for lack of network.
                dLInvitationTemplate(tempMainId);
            }
        });
    }


    @Override
    public void initData() {
        // -1 is passed on unchanged if the extra is missing.
        tempMainId = getIntent().getIntExtra("dlInvitationTemplateBeanID", -1);
        // Every request made by dLInvitationTemplate wraps this one listener in its
        // ProgressSubscriber.
        dLInvitationTemplateOnNext = new SubscriberOnNextListener<DLInvitationTemplateBean>() {
            @Override
            public void onNext(DLInvitationTemplateBean dLInvitationTemplateBean) {
                // A null bean does nothing: no navigation happens and the preview stays open.
                if (dLInvitationTemplateBean != null) {
                    IntentParam cardWeddingIntentParam = new IntentParam();
                    cardWeddingIntentParam.putExtra("dlInvitationTemplateBean", dLInvitationTemplateBean);
                    IntentUtil.launch(WebviewCardPreviewActivity.this, cardWeddingIntentParam, CardWeddingInfoActivity.class);
                    // Finishing here removes the preview from the back stack, so going back from
                    // the info screen skips it.
                    WebviewCardPreviewActivity.this.finish();
                }
            }
        };
        loadUrl();
    }

    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            // The address is read from the intent on every call, so a refresh reloads the same
            // page.
            String webUrl = getIntent().getStringExtra(Constants.WEB_VIEW_URL);
            wbClient.loadUrl(webUrl);
        } else {
            wbClient.setVisibility(View.GONE);
            // The no-network panel and the web view are shown in turn, so exactly one of them is
            // visible after each call.
            llNoNet.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }

    }

    /**
     * Assigned in initData and read by dLInvitationTemplate when it builds each subscriber.
     */
    private SubscriberOnNextListener<DLInvitationTemplateBean> dLInvitationTemplateOnNext;

    /**
     * 获取用户的请帖编辑信息
     *
     * @param mainId
     */
    private void dLInvitationTemplate(int mainId) {
        // Offline: only a toast is shown and no request is made.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(WebviewCardPreviewActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // The request carries the user's mobile and token from GlobalVar, the chosen template
            // id, and a templateType that is always 1 from this screen.
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            map.put("mainId", mainId);
            map.put("templateType", 1);
            // The ProgressSubscriber gets this activity as its context, and the response reaches
            // dLInvitationTemplateOnNext.
            HttpMethods.getInstance().dLInvitationTemplate(new ProgressSubscriber<DLInvitationTemplateBean>(dLInvitationTemplateOnNext,
                    WebviewCardPreviewActivity.this), map);
        }
    }

}
