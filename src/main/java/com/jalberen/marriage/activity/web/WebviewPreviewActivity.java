/*
 * Shows a web page whose URL comes in the intent and lets the user share it as a wedding
 * invitation. initView reads the URL and the InvitationList extra, hides the progress overlay when
 * loading completes, keeps link navigation inside the WebView and wires the share button. initData
 * then calls loadUrl, which loads the page only when AppUtil reports a connection. A share tap
 * builds a title and message from the groom and bride widgets of the invitation cover. It then
 * tags the URL with a source parameter and opens a ShareDialog.
 */
package com.jalberen.marriage.activity.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class WebviewPreviewActivity extends BaseActivity {

    @Bind(R.id.wb_client)
    ObservableWebView wbClient;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Set from the intent in initView and read by loadUrl and by the share click; it stays null if
     * the extra is missing.
     */
    private String webUrl;
    /**
     * Comes from the serializable "invitationList" extra and supplies the cover image URL and the
     * widget names used for sharing.
     */
    private InvitationList invitationList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_preview;
    }

    @Override
    public void initView() {
        // Registers this activity as the top bar's action listener, so the activity must be of
        // that listener's type.
        title.setOnTopBarActionListener(this);
        webUrl = getIntent().getStringExtra(Constants.WEB_VIEW_URL);
        invitationList = (InvitationList) getIntent().getSerializableExtra("invitationList");

        wbClient.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final progress value 100 hides the overlay; earlier values leave it
                // shown.
                if (newProgress == 100) {
                    // rlPro is cleared when the view binder unbinds, so a progress callback that
                    // arrives late must not touch it.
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
                // Every link the page navigates to is logged and loaded into this same WebView.
                KLog.e("url-------->" + url);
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
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads webUrl and invitationList at tap time, so it shares whatever values
                // initView stored.
                startShare(webUrl, invitationList);
            }
        });
    }

    @Override
    public void initData() {
        // Depends on initView having already stored webUrl.
        loadUrl();
    }

    /**
     * 加载url
     */
    private void loadUrl() {
        // With no connection the page is not requested at all: the WebView is hidden and a toast
        // shows the no-network string, with no retry here.
        if (AppUtil.isConnNet()) {
            wbClient.setVisibility(View.VISIBLE);
            wbClient.loadUrl(webUrl);
            KLog.e("url-------->" + webUrl);
        } else {
            wbClient.setVisibility(View.GONE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

    /**
     * 分享
     */
    private void startShare(String url, InvitationList invitationList) {
        List<InvitationList.InvitationCoverBean.WidgetListBean> widgetListBeen = invitationList.getInvitationCover().getWidgetList();
        String title = null;
        String bridegroom = null;
        String bride = null;

        String imgUrl = invitationList.getInvitationCover().getAppImageUrl();
        // Scans every widget; when a name appears twice the later value wins, and a name that
        // never appears stays null.
        for (int i = 0; i < widgetListBeen.size(); i++) {
            if ("新郎".equals(widgetListBeen.get(i).getWidgetName())) {
                bridegroom = widgetListBeen.get(i).getWidgetValue();
            }
            if ("新娘".equals(widgetListBeen.get(i).getWidgetName())) {
                bride = widgetListBeen.get(i).getWidgetValue();
            }
        }

        // For groom "A" and bride "B" the title is "A&B的婚礼邀请", and a missing name is concatenated
        // as the text "null".
        title = bridegroom + "&" + bride + "的婚礼邀请";
        String content = "真诚的邀请您来见证" + bridegroom + "&" + bride + "的幸福时";
        String shareUrl;
        if (TextUtil.isEmpty(url) || !url.contains("source=9xi_app_share")) {
            shareUrl = url + "&source=9xi_app_share";
        } else {
            shareUrl = url;
        }
        KLog.e(imgUrl);
        // ShareDialog receives the title, message, tagged link, cover image URL and the app logo
        // resource.
        ShareDialog dialog = new ShareDialog(this, title, content, shareUrl, imgUrl, R.drawable.logo_jalberen, new UMShareListener() {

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
        // The dialog is handed to CustomDialog.showCenterDialog for display instead of being shown
        // by itself.
        CustomDialog.showCenterDialog(this, dialog);
    }

}
