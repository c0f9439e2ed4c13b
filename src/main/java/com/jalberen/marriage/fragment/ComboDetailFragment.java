/*
 * Shows a package detail page in a WebView and lets the page's JavaScript drive native actions.
 * setupViews reads the url argument, then getData configures the WebView, registers two bridge
 * handlers and installs MyWebViewClient before loadUrl starts loading, so bridge calls and link
 * interception are ready for the first page. The readyThisOrder handler opens the order screen
 * from the page's data, or the login screen when no user is logged in. callThisManager opens a
 * dial dialog, goods links open in a separate detail activity, and goBack steps back through the
 * WebView history.
 */
package com.jalberen.marriage.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.WVJBWebViewClient;
import com.jalberen.marriage.activity.user.BuildOrderActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.MealBean;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.JsonParseUtils;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * @说明 套餐详情
 */
public class ComboDetailFragment extends BaseFragment {
    @Bind(R.id.wb_client)
    WebView wbClient;
    /**
     * Set in setupViews from the fragment arguments and read only by loadUrl.
     */
    private String url;
    private WVJBWebViewClient webViewClient;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;
    /**
     * Last id taken from an intercepted goods link; it starts empty and is overwritten on each
     * interception.
     */
    private String bizId = "";
    /**
     * Order items passed to BuildOrderActivity; setCartItemList fills this same set and returns
     * it.
     */
    private Set<HashMap<String, Object>> cartItemList = new HashSet<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_webview_goods_detail;
    }

    @Override
    public void setupViews(View view) {
        // Assumes the fragment was created with arguments. getData must run before loadUrl so the
        // settings, handlers and client apply to the first request.
        url = getArguments().getString("url");
        getData();
        loadUrl();
    }


    /**
     * Returns true when the WebView had history and stepped back, and false when it is already at
     * its first page, so a caller can fall back to its own back handling.
     */
    public boolean goBack() {
        boolean back = false;
        if (wbClient.canGoBack()) {
            wbClient.goBack();
            back = true;
        }
        return back;
    }


    private void loadUrl() {
        //加载需要显示的网页
        wbClient.setVisibility(View.VISIBLE);
        String webUrl = url;
        wbClient.loadUrl(webUrl);
    }

    private void getData() {
        //设置WebView属性，能够执行Javascript脚本
        wbClient.getSettings().setJavaScriptEnabled(true);
        //WebSettings.LOAD_CACHE_ELSE_NETWORK只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        wbClient.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wbClient.getSettings().setDefaultTextEncodingName("utf-8");
        wbClient.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the progress layout once loading reaches 100. rlPro is null after
                // onDestroyView unbinds the views, and a late progress callback would otherwise
                // throw.
                if (newProgress == 100 && rlPro != null) {
                    rlPro.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

        });


        // The client is created before the handlers are registered on it, and it is attached to
        // the WebView only at the end of this method.
        webViewClient = new MyWebViewClient(wbClient);
        webViewClient.enableLogging();

        // 立即购买
        webViewClient.registerHandler("readyThisOrder", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                KLog.e(data);
                // Without a login only the login screen opens, and nothing else happens for this
                // request.
                if (!isLogin()) {
                    startLogin();
                } else {
                    MealBean mealBean = new MealBean();
                    // packageParse fills mealBean from the bridge data; an empty goods list
                    // launches nothing.
                    JsonParseUtils.packageParse(data, mealBean);
                    if (mealBean.getGoodsList().size() > 0) {
                        String goodsAllImg = mealBean.getGoodsList().get(0).getGoods_logo();
                        String comboName = mealBean.getGoodsList().get(0).getGoods_name();
                        // The first goods item supplies the image and name shown on the order
                        // screen, and goodsNum is the item count as text, so three goods give "3".
                        String comboItemNum = mealBean.getGoodsList().size() + "";
                        Intent intent = new Intent(getActivity(), BuildOrderActivity.class);
                        intent.putExtra("setMeal", mealBean.getSetMeal());
                        intent.putExtra("ordertag", "onlineorder");
                        intent.putExtra("goodsNum", comboItemNum);
                        // The cast to Serializable selects the putExtra overload that takes it;
                        // HashSet and HashMap both implement Serializable.
                        intent.putExtra("cartitemlist", (Serializable) setCartItemList(mealBean));
                        intent.putExtra("goodsAllImg", goodsAllImg);
                        intent.putExtra("firstGoodsName", comboName);
                        startActivity(intent);
                    }

                }
            }
        });
        //呼叫管家
        webViewClient.registerHandler("callThisManager", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                contactCustomService();
            }
        });

        wbClient.setWebViewClient(webViewClient);
    }

    private void contactCustomService() {
        final CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.baseDialog(getActivity(), "客服电话", "400 123 4567 ", "取消", "确定", new CustomDialog.NegativeOnClick() {
            @Override
            public void onNegativeClick() {
                customDialog.closeDialog();
            }
        }, new CustomDialog.PositiveOnClick() {
            @Override
            public void onPositiveClick() {
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400 123 4567 "));
                startActivity(intent);
                customDialog.closeDialog();
            }
        });
    }

    /**
     * Builds one map per goods item with quantity 1 and the item's sale and market prices, then
     * adds the maps to cartItemList. Because the set holds HashMaps, two items with the same id
     * and prices give equal maps and are stored only once.
     */
    private Set<HashMap<String, Object>> setCartItemList(MealBean mealBean) {
        for (int i = 0; i < mealBean.getGoodsList().size(); i++) {
            HashMap<String, Object> goodsInfo = new HashMap<>();
            goodsInfo.put("goodsId", mealBean.getGoodsList().get(i).getGoodsId());
            goodsInfo.put("num", 1);
            goodsInfo.put("salePrice", mealBean.getGoodsList().get(i).getGoods_price());
            goodsInfo.put("marketPrice", mealBean.getGoodsList().get(i).getGoods_yuanPrice());
            cartItemList.add(goodsInfo);
        }
        return cartItemList;
    }

    public boolean isLogin() {
        return GlobalVar.isLogin();
    }

    public void startLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);

    }

    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            KLog.e("url------------->" + url);
            boolean result = false;
            // Links containing "goods" or "example" open in WebviewGoodsDetailActivity, and
            // returning true stops this WebView from loading them; other links get the bridge
            // client's default handling. The id is the last path segment without ".html", so a URL
            // ending in /goods/123.html gives "123".
            if (url.contains("goods") || url.contains("example")) {
                String[] strings = url.split("/");
                String bizId = strings[strings.length - 1].replace(".html", "");
                ComboDetailFragment.this.bizId = bizId;
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("bizId", ComboDetailFragment.this.bizId);
                intentParam.putExtra("url", url);
                IntentUtil.launch(getActivity(), intentParam, WebviewGoodsDetailActivity.class);
                result = true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases wbClient and rlPro through the binder's unbind after the base view teardown has
        // run.
        ButterKnife.unbind(this);
    }

}
