/*
 * Shows a goods detail page in a WebView and drives the native title bar, bottom bars, favourite
 * icon, cart and order buttons around it. initView reads the intent extras and picks a starting
 * bar layout from custom, wedGoods and bizType. It then loads the page and requests the favourite
 * status and the goods info. The goods-info callback may pick a new layout from canOrder.
 * MyWebViewClient treats page navigations as commands: it toggles bars, stores the selected style
 * JSON and its prices, or switches to another goods by taking its id from the URL and repeating
 * both requests. The click handler uses the shared fields goodsId, name, prices and extendsJson to
 * save cart entries to the local database with a curve animation, open the order or payment
 * screen, or toggle the favourite.
 */
package com.jalberen.marriage.activity.web;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.WVJBWebViewClient;
import com.jalberen.marriage.activity.home.SmartHomeVideoActivity;
import com.jalberen.marriage.activity.user.BuildOrderActivity;
import com.jalberen.marriage.activity.user.CartActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.PayOrderActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;
import com.jalberen.marriage.entity.CollectionStatusBean;
import com.jalberen.marriage.entity.DressPriceBean;
import com.jalberen.marriage.entity.GoodsInfoBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.DbUtil;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.JsonParseUtils;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewGoodsDetailActivity extends BaseActivity {
    /**
     * Intent extra keys; initView reads URL, BIZID and BIZTYPE to get the page address, the goods
     * id and the business type.
     */
    public static final String URL = "url";
    public static final String BIZID = "bizId";
    public static final String GOODSIMG = "goodsImg";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String PRICE = "price";
    public static final String BIZTYPE = "bizType";
    /**
     * Running sum of the WebView's vertical scroll deltas; once it is above 10 the floating title
     * bar turns opaque.
     */
    int totalDy = 0;
    @Bind(R.id.btn_add_cart)
    Button btnAddCart;
    @Bind(R.id.iv_cart_flag)
    ImageView ivCartFlag;
    @Bind(R.id.iv_goCart)
    ImageView ivGoCart;
    @Bind(R.id.btn_order_bulter)
    Button btnOrderBulter;
    @Bind(R.id.iv_soucang)
    ImageView ivSoucang;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.leftImgBtn)
    ImageView leftImgBtn;


    @Bind(R.id.rightBtn)
    Button rightBtn;
    @Bind(R.id.iv_share)
    ImageView ivFenxiang;
    @Bind(R.id.wb_client)
    ObservableWebView webView;
    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;
    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;
    @Bind(R.id.fuke_net_refresh)
    TextView fukeNetRefresh;
    @Bind(R.id.ll_order_bot)
    RelativeLayout llOrderBot;
    @Bind(R.id.rl_detail_bar)
    RelativeLayout rlDetailBar;
    @Bind(R.id.head_shadow)
    ImageView headShadow;

    @Bind(R.id.ll_tell_bot)
    LinearLayout llTelBot;
    @Bind(R.id.rl_cart)
    RelativeLayout rlCart;
    @Bind(R.id.rl_bot)
    RelativeLayout rlBot;
    @Bind(R.id.rl_down_bot)
    RelativeLayout rlDownBot;
    @Bind(R.id.tv_custom)
    TextView tvCustom;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.rl)
    RelativeLayout rl;
    private ValueAnimator valueAnimator;

    /**
     * url and bizId start as the intent values and are replaced when the page navigates to another
     * goods or example page.
     */
    private String url = "";
    private String bizId = "";
    /**
     * Sent as dataType with every favourite status and favourite toggle request.
     */
    private String type = "87";
    /**
     * Favourite state: set from the status response, flipped after each successful toggle, and
     * used to choose the next toggle action.
     */
    private int collectionFlag;
    private String goodsImg = "";
    private String goodsPhoto = "";
    private String price = "";
    private String salaPrice = "";

    private String name = "";
    private String user = "";
    private SubscriberOnNextListener collectionStatusOnNext;
    private SubscriberOnNextListener collectionOnNext;
    /**
     * 1 asks the server to add the favourite and 0 to remove it; collection() recomputes it from
     * collectionFlag just before each request.
     */
    private int action = 1;
    /**
     * Goods id from the goods-info response, used for cart database rows and order item maps; it
     * stays 0 until that response arrives.
     */
    private int goodsId;
    /**
     * Decoded style-selection JSON taken from the page; it stays empty until the page reports a
     * selection, and it is then copied into every cart row and order item.
     */
    private String extendsJson = "";
    private DbUtil dbUtil = new DbUtil();
    private CustomDialog customDialog;
    /**
     * Item sets for a single order launch; onClick clears each one right after its screen is
     * started, so the next order again holds one item.
     */
    private Set<HashMap<String, Object>> cartItemList = new HashSet<HashMap<String, Object>>();
    private Set<HashMap<String, Object>> payItemList = new HashSet<HashMap<String, Object>>();
    /**
     * Non-null custom, like bizType 91, selects the telephone-bar layout without the favourite
     * icon and the case image bucket.
     */
    private String custom;
    /**
     * 91 and 9 choose the telephone-bar layouts in initView, and 9 also stops the goods-info
     * callback from switching to that bar a second time.
     */
    private int bizType = 0;

    //动画所需要的
    private PathMeasure mPathMeasure;
    /**
     * 当执行贝塞尔曲线动画时，动态获取到当前的位置
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Order mode from the goods-info response: 1 and 3 show the cart and order bar with different
     * button labels, 2 shows rlDownBot, and 0 shows the telephone bar.
     */
    private int canOrder;
    /**
     * Prices parsed from the latest style selection; the getters are read right after parsing to
     * fill price and salaPrice.
     */
    private DressPriceBean dressPriceBean;
    private String wedGoods;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_goods_detail;
    }

    @Override
    public void initView() {

        Intent cIntent = getIntent();
        if (cIntent != null) {
            url = cIntent.getStringExtra(URL);
            bizId = cIntent.getStringExtra(BIZID);
            custom = cIntent.getStringExtra("custom");
            bizType = cIntent.getIntExtra(BIZTYPE, 0);
            wedGoods = cIntent.getStringExtra("wedGoods");
        }
        // The custom/91 and wedGoods/9 branches both swap the order bar and cart for the telephone
        // bar, but only the second keeps the favourite icon; every other page gets the full order
        // layout.
        if (custom != null || bizType == 91) {
            ivSoucang.setVisibility(View.GONE);
            llOrderBot.setVisibility(View.GONE);
            llTelBot.setVisibility(View.VISIBLE);
            rlDownBot.setVisibility(View.GONE);
            rlCart.setVisibility(View.GONE);
        } else if (wedGoods != null || bizType == 9) {
            ivSoucang.setVisibility(View.VISIBLE);
            llOrderBot.setVisibility(View.GONE);
            llTelBot.setVisibility(View.VISIBLE);
            rlDownBot.setVisibility(View.GONE);
            rlCart.setVisibility(View.GONE);
        } else {
            ivSoucang.setVisibility(View.VISIBLE);
            llOrderBot.setVisibility(View.VISIBLE);
            llTelBot.setVisibility(View.GONE);
            rlDownBot.setVisibility(View.GONE);
            rlCart.setVisibility(View.VISIBLE);
        }


        // The retry text in the offline panel simply repeats loadUrl, which checks the network
        // again.
        fukeNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });


        //初始化wecView相关配置
        initWebView();

        // The listener must be assigned before getGoodsInfo runs at the end of initView, because
        // that call hands this field to the subscriber.
        goodsInfoOnNext = new SubscriberOnNextListener<GoodsInfoBean>() {
            @Override
            public void onNext(GoodsInfoBean goodsInfoBean) {
                if (goodsInfoBean != null) {
                    goodsId = goodsInfoBean.getGoodsId();
                    name = goodsInfoBean.getGoodsName();
                    // Thousands separators are removed, so "1,299.00" is stored as "1299.00" for
                    // the cart database and the payment screen.
                    if (!TextUtils.isEmpty(goodsInfoBean.getPrice())) {
                        salaPrice = goodsInfoBean.getPrice().replace(",", "");
                    }
                    if (!TextUtils.isEmpty(goodsInfoBean.getMarketPrice())) {
                        price = goodsInfoBean.getMarketPrice().replace(",", "");
                    }
                    // Custom and type-91 pages take their cover from the case bucket with the
                    // "view24" style, and the rest from the goods bucket with "view2". goodsPhoto
                    // keeps the raw cover path for the order screens.
                    if (custom != null || bizType == 91) {
                        goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CASE, "view24", goodsInfoBean.getCoverImg());
                    } else {
                        goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2", goodsInfoBean.getCoverImg());
                    }
                    goodsPhoto = goodsInfoBean.getCoverImg();
                    canOrder = goodsInfoBean.getCanOrder();
                }

                // The layout is chosen again from canOrder. Value 0 switches to the telephone bar
                // only for plain goods pages. If the response was null, canOrder keeps its earlier
                // value. Any value other than 0 to 3 leaves the initView layout as it is.
                if (canOrder == 0 && bizType != 9 && wedGoods == null && custom == null) {
                    ivSoucang.setVisibility(View.VISIBLE);
                    rlCart.setVisibility(View.GONE);
                    llOrderBot.setVisibility(View.GONE);
                    llTelBot.setVisibility(View.VISIBLE);
                    rlDownBot.setVisibility(View.GONE);
                } else if (canOrder == 1) {
                    rlCart.setVisibility(View.VISIBLE);
                    ivSoucang.setVisibility(View.VISIBLE);
                    llOrderBot.setVisibility(View.VISIBLE);
                    llTelBot.setVisibility(View.GONE);
                    rlDownBot.setVisibility(View.GONE);
                    btnOrderBulter.setText("立即体验");
                } else if (canOrder == 2) {
                    ivSoucang.setVisibility(View.GONE);
                    rlCart.setVisibility(View.GONE);
                    llOrderBot.setVisibility(View.GONE);
                    llTelBot.setVisibility(View.GONE);
                    rlDownBot.setVisibility(View.VISIBLE);
                } else if (canOrder == 3) {
                    KLog.e("canOrder------->" + canOrder);
                    rlCart.setVisibility(View.VISIBLE);
                    ivSoucang.setVisibility(View.VISIBLE);
                    llOrderBot.setVisibility(View.VISIBLE);
                    llTelBot.setVisibility(View.GONE);
                    rlDownBot.setVisibility(View.GONE);
                    btnOrderBulter.setText("立即购买");
                }

            }
        };

        // Each request reads the intent values already stored in url and bizId.
        // getCollectionStatus sends nothing when the user is not logged in.
        hideShares();
        loadUrl();
        getCollectionStatus(ivSoucang);
        getGoodsInfo();
    }

    /**
     * Configures the WebView: JavaScript, single-column non-zooming layout, DOM and database
     * storage, app cache, the chrome client that hides the spinner, the bridge client and the
     * scroll listener.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        //设置浏览器
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSavePassword(false);
        settings.setBuiltInZoomControls(true);
        settings.setSaveFormData(false);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);// 关键点
        settings.setLoadWithOverviewMode(true);
        // Cached copies are used even when stale; loadUrl appends a timestamp so the top
        // document's URL is new on each load.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Databases and the app cache share one "webcache" folder under the app's private files
        // directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay is hidden only when progress reaches 100, and the null check
                // guards against a missing view binding.
                if (newProgress == 100) {
                    if (rlPro != null) {
                        rlPro.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        MyWebViewClient webViewClient = new MyWebViewClient(webView);
        webViewClient.enableLogging();
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        // Because totalDy is a running sum, scrolling down 15 and then up 10 leaves 5, so the bar
        // becomes transparent again and the shadow is hidden.
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                totalDy += dy;
                if (totalDy > 10) {
                    headShadow.setVisibility(View.VISIBLE);
                    rlDetailBar.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    headShadow.setVisibility(View.GONE);
                    rlDetailBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
            }
        });

    }
    /**
     * Bridge client whose shouldOverrideUrlLoading turns page navigations into native UI commands.
     */
    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    Toast.makeText(WebviewGoodsDetailActivity.this, "readyThisOrder called:" + data, Toast.LENGTH_LONG).show();
                    callback.callback("Response from testObjcCallback!");
                }
            });
            enableLogging();
            registerHandler("selectGoodsStyle", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                }
            });
            send("A string sent from ObjC before Webview has loaded.", new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    Toast.makeText(WebviewGoodsDetailActivity.this, "ObjC got response! :" + data, Toast.LENGTH_LONG).show();
                }
            });

            try {
                callHandler("testJavascriptHandler", new JSONObject("{\"foo\":\"before ready\" }"), new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        Toast.makeText(WebviewGoodsDetailActivity.this, "ObjC call testJavascriptHandler got response! :" + data, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Always returns true, so the WebView never loads a URL on its own; only the goods/example
         * branch reloads the view. Two independent if-chains are checked against the same URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String reUrl) {
            // The text between the first and second "=" is URL-decoded as UTF-8 into extendsJson.
            // For example, "...details/selectGoodsStyle?d=%7B%7D" yields "{}". If decoding throws,
            // the previous extendsJson is parsed again.
            if (reUrl.contains("details/selectGoodsStyle")) {
                String[] strs = reUrl.split("=");
                KLog.e(strs[1]);
                String s = strs[1];

                try {
                    //decode解码
                    String s1 = URLDecoder.decode(s, "utf-8");
                    extendsJson = s1;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Missing prices in the selection become "0", so the cart row and the payment
                // screen never receive null.
                dressPriceBean = new DressPriceBean();
                JsonParseUtils.dressParse(extendsJson, dressPriceBean);
                if (dressPriceBean.getMarketPrice() == null) {
                    price = "0";
                } else {
                    price = dressPriceBean.getMarketPrice();
                }
                if (dressPriceBean.getSalaPrice() == null) {
                    salaPrice = "0";
                } else {
                    salaPrice = dressPriceBean.getSalaPrice();
                }

                // Unlike the goods-info callback, these branches also force the bottom bar, the
                // shadow and the title bar visible; canOrder 3 matches none of them and leaves the
                // layout unchanged.
                if (canOrder == 0) {
                    ivSoucang.setVisibility(View.GONE);
                    rlCart.setVisibility(View.GONE);
                    llOrderBot.setVisibility(View.GONE);
                    rlBot.setVisibility(View.VISIBLE);
                    llTelBot.setVisibility(View.VISIBLE);
                    rlDownBot.setVisibility(View.GONE);
                    headShadow.setVisibility(View.VISIBLE);
                    rlDetailBar.setVisibility(View.VISIBLE);
                } else if (canOrder == 1) {
                    rlBot.setVisibility(View.VISIBLE);
                    rlCart.setVisibility(View.VISIBLE);
                    ivSoucang.setVisibility(View.VISIBLE);
                    llOrderBot.setVisibility(View.VISIBLE);
                    llTelBot.setVisibility(View.GONE);
                    rlDownBot.setVisibility(View.GONE);
                    headShadow.setVisibility(View.VISIBLE);
                    rlDetailBar.setVisibility(View.VISIBLE);
                } else if (canOrder == 2) {
                    rlBot.setVisibility(View.VISIBLE);
                    ivSoucang.setVisibility(View.GONE);
                    rlCart.setVisibility(View.GONE);
                    llOrderBot.setVisibility(View.GONE);
                    llTelBot.setVisibility(View.GONE);
                    rlDownBot.setVisibility(View.VISIBLE);
                    headShadow.setVisibility(View.VISIBLE);
                    rlDetailBar.setVisibility(View.VISIBLE);
                }
            } else if (reUrl.contains("details_hyjd/hide")) {
                //潮搭详情的沉浸式 隐藏悬浮标题
                rlDetailBar.setVisibility(View.GONE);
            } else if (reUrl.contains("details_hyjd/show")) {
                rlDetailBar.setVisibility(View.VISIBLE);
            } else if (reUrl.contains("details/allS")) {
                //黄页详情显示标题
                llOrderBot.setVisibility(View.VISIBLE);
                rlDetailBar.setVisibility(View.VISIBLE);
            } else if (reUrl.contains("details/allH")) {
                //黄页隐藏标题
                llOrderBot.setVisibility(View.GONE);
                rlDetailBar.setVisibility(View.GONE);
            } else if (reUrl.contains("goods") || reUrl.contains("example")) {
                url = reUrl;
                String[] strArray = url.split("/");
                String goodsId = strArray[strArray.length - 1].split("[?#]")[0].replace(".html", "");
                bizId = goodsId;
                getCollectionStatus(ivSoucang);
                getGoodsInfo();
                view.loadUrl(url);
            }
            // This chain runs even after a branch of the first one matched, so one URL can change
            // both the bars and the footer.
            if (reUrl.contains("details/footerH")) {
                rlBot.setVisibility(View.GONE);
                rlDetailBar.setVisibility(View.GONE);
            } else if (reUrl.contains("details/footerS")) {
                rlBot.setVisibility(View.VISIBLE);
                rlDetailBar.setVisibility(View.VISIBLE);
            } else if (!TextUtil.isEmpty(reUrl) && reUrl.contains("zhinengjiaju/video")) {
                IntentParam intentParam = new IntentParam();
                String[] strArray = reUrl.split("=");
                String mp4Url = strArray[strArray.length - 1];
                intentParam.putExtra("mp4", mp4Url);
                intentParam.putExtra("url", "");
                intentParam.putExtra("name", "");
                intentParam.putExtra("bizId", "");
                IntentUtil.launch(WebviewGoodsDetailActivity.this, intentParam, SmartHomeVideoActivity.class);
            }
            return true;
        }
    }

    /**
     * Starts an online order for one unit of the current goods. The item set comes from
     * setCartItemList, and the goods name and cover go with it for display.
     */
    private void orderNow() {
        Intent intent = new Intent(this, BuildOrderActivity.class);
        intent.putExtra("ordertag", "onlineorder");
        intent.putExtra("goodsNum", "1");
        intent.putExtra("cartitemlist", (Serializable) setCartItemList());
        intent.putExtra("goodsimg", goodsPhoto);
        intent.putExtra("firstGoodsName", name);
        startActivity(intent);
    }

    /**
     * Hides the share and favourite icons when user equals "user"; it runs once during initView.
     */
    private void hideShares() {
        if ("user".equals(user)) {
            ivFenxiang.setVisibility(View.GONE);
            ivSoucang.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    SubscriberOnNextListener goodsInfoOnNext;

    /**
     * Loads goods info for bizId. A null or non-numeric bizId makes Integer.parseInt throw, so no
     * request is sent and the initView layout stays in place.
     */
    private void getGoodsInfo() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("goodsId", Integer.parseInt(bizId));
        } catch (NumberFormatException e) {
            return;
        }
        map.put("mobile", GlobalVar.getMoblie());
        map.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().getGoodsInfo(new ProgressSubscriber<GoodsInfoBean>(goodsInfoOnNext, this),
                map);
    }

    /**
     * Online, the WebView is shown with a cache-busting "?t=<millis>" query. Offline, the WebView
     * is hidden and the retry panel and a toast are shown.
     */
    private void loadUrl() {
        //判断网络状态
        if (AppUtil.isConnNet()) {
            webView.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            String webUrl = url + "?t=" + new Date().getTime();
            webView.loadUrl(webUrl);
        } else {
            webView.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            ToastUtils.showToast(this, getString(R.string.no_network_text));
        }
    }

    /**
     * Goes back through the WebView's history first, including goods pages reached through the
     * goods/example branch, and finishes only when no history is left.
     */
    private void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Toggles the favourite. The selection state and collectionFlag change only in the success
     * callback. For example, flag 0 sends action 1 (add), and on success the icon becomes selected
     * and the flag becomes 1.
     */
    private void collection(final View view) {
        collectionOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String baseBean) {
                if (view != null) {
                    view.setSelected(!view.isSelected());
                }
                if (collectionFlag == 1) {
                    collectionFlag = 0;
                    ToastUtils.showToast(WebviewGoodsDetailActivity.this, "取消成功");
                } else {
                    collectionFlag = 1;
                    ToastUtils.showToast(WebviewGoodsDetailActivity.this, "收藏成功");
                }
            }
        };
        if (collectionFlag == 0) {
            action = 1;
        } else {
            action = 0;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("action", action);
        map.put("dataId", bizId);
        map.put("dataType", type);

        HttpMethods.getInstance().collection(new ProgressSubscriber<String>(
                collectionOnNext, this),  map);

    }


    /**
     * Requests the favourite state only when logged in. isHeart 0 clears the icon's selection and
     * any other value selects it; the raw value is stored in collectionFlag.
     */
    private void getCollectionStatus(final View view) {
        if (isLogin()) {
            collectionStatusOnNext = new SubscriberOnNextListener<CollectionStatusBean>() {
                @Override
                public void onNext(CollectionStatusBean collectionStatusBean) {
                    collectionFlag = collectionStatusBean.getIsHeart();
                    if (collectionStatusBean.getIsHeart() == 0) {
                        view.setSelected(false);
                    } else {
                        view.setSelected(true);
                    }
                }
            };

            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("dataId", bizId);
            map.put("dataType", type);
            HttpMethods.getInstance().collectionStatus(new ProgressSubscriber<CollectionStatusBean>(
                    collectionStatusOnNext, this),  map);
        }
    }

    /**
     * Favourite, cart, order and add-to-cart require login. The favourite case opens LoginActivity
     * directly, and the others call startLogin, which does the same.
     */
    @OnClick({R.id.iv_share, R.id.iv_soucang, R.id.iv_goCart, R.id.btn_order_bulter, R.id.leftImgBtn, R.id.btn_add_cart, R.id.ib_custom,
            R.id.tv_custom})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                startShare();
                break;
            case R.id.iv_soucang:
                if (isLogin()) {
                    collection(view);
                } else {
                    IntentUtil.launch(this, LoginActivity.class);
                }
                break;
            case R.id.iv_goCart:
                if (!isLogin()) {
                    startLogin();
                    return;
                }
                IntentUtil.launch(this, CartActivity.class);
                break;
            case R.id.tv_custom:
                contactCostomService();
                break;
            case R.id.btn_order_bulter:
                if (!isLogin()) {
                    startLogin();
                    return;
                }
                // Mode 1 goes through the order-building screen, and mode 3 goes straight to
                // payment with the sale price. Each item set is cleared after launch; any other
                // mode does nothing.
                if (canOrder==1){
                    orderNow();
                    cartItemList.clear();
                }else if (canOrder==3){
                    IntentParam intentParam1 = new IntentParam();
                    intentParam1.putExtra("cartitemlist", (Serializable) setPayItemList(goodsId));
                    intentParam1.putExtra("goodsimg", goodsPhoto);
                    intentParam1.putExtra("firstGoodsName", name);
                    intentParam1.putExtra("salaPrice", salaPrice);
                    IntentUtil.launch(this, intentParam1, PayOrderActivity.class);
                    payItemList.clear();
                }
                break;
            // Cancelling a running cart animation also fires its end callback, which removes the
            // flying icon before the activity finishes.
            case R.id.leftImgBtn:
                if (valueAnimator != null) {
                    if (valueAnimator.isRunning()) {
                        valueAnimator.cancel();
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.btn_add_cart:
                if (!isLogin()) {
                    startLogin();
                    return;
                }
                // name is set only by the goods-info response, so adding before that response
                // arrives shows the failure toast. On success the animation starts and a database
                // row is saved with the current prices and style JSON.
                if (!TextUtils.isEmpty(name)) {
                    addCart(ivGoCart);
                    dbUtil.addDataBase(this, goodsId, name, goodsImg, price, salaPrice, extendsJson);
                } else {
                    ToastUtils.showToast(this, "加入体验单失败");
                }
                break;
            // Same dialog as contactCostomService. The positive button opens the dialer with the
            // number filled in and does not place the call.
            case R.id.ib_custom:
                customDialog = new CustomDialog(this);
                customDialog.baseDialog(this, "客服电话", "400 000 0000 ", "取消", "确定",
                        new CustomDialog.NegativeOnClick() {
                            @Override
                            public void onNegativeClick() {
                                customDialog.closeDialog();
                            }
                        }, new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400 000 0000 "));
                                startActivity(intent);
                                customDialog.closeDialog();
                            }
                        });
                break;
        }
    }

    /**
     * Shows the service-phone dialog for the tv_custom button. Cancel only closes it, and confirm
     * opens the dialer before closing.
     */
    private void contactCostomService() {
        customDialog = new CustomDialog(this);
        customDialog.baseDialog(this, "客服电话", "400 000 0000 ", "取消", "确定",
                new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.closeDialog();
                    }
                }, new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400 000 0000 "));
                        startActivity(intent);
                        customDialog.closeDialog();
                    }
                });
    }

    /**
     * Adds the share source query unless the URL already has it. For example, ".../goods/5.html"
     * becomes ".../goods/5.html?source=9xi_app_share". All share result callbacks are empty.
     */
    private void startShare() {
        String shareUrl = "";
        if (!TextUtil.isEmpty(url) && url.contains("source=9xi_app_share")) {
            shareUrl = url;
        } else {
            shareUrl = url + "?source=9xi_app_share";
        }
        KLog.e(goodsImg);
        ShareDialog dialog = new ShareDialog(this, name, "我在久囍有发现，绝对适合你，速来围观~", shareUrl, goodsImg,
                R.drawable.logo_jalberen, new UMShareListener() {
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

    /**
     * Adds one map with goodsId, a quantity of 1 and the style JSON to cartItemList. HashSet
     * compares maps by content, so adding an equal map twice keeps one entry.
     */
    private Set<HashMap<String, Object>> setCartItemList() {
        //将商品条目拼接成一个商品集合
        HashMap<String, Object> goodsInfo = new HashMap<>();
        goodsInfo.put("goodsId", goodsId);
        goodsInfo.put("num", 1);
        goodsInfo.put("extendsJson", extendsJson);//商品类型json
        cartItemList.add(goodsInfo);
        return cartItemList;
    }

    /**
     * 加入购物车的抛物线动画
     *
     * @param iv 动画终点的视图
     */
    private void addCart(final ImageView iv) {
        /**
         * 创建出执行动画的主题 -----> 本质上其实是一张标准的png图片
         */
        final ImageView goods = new ImageView(this);
        goods.setImageResource(R.drawable.icon_cart_red);
        //设定imageview的大小
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);

        //将goods添加到动画执行的容器当中
        rl.addView(goods, params);

        //得到父布局的起始点坐标
        int[] parentLocaltion = new int[2];
        rl.getLocationInWindow(parentLocaltion);

        /**
         * 得到起始点坐标
         */
        int startloc[] = new int[2];
        btnAddCart.getLocationInWindow(startloc);


        /**
         * 得到终点坐标
         */
        int endLoc[] = new int[2];
        iv.getLocationInWindow(endLoc);

        /**
         * 在不设置偏移量的情况下，是位于View左上方的
         */
        //起点坐标
        float startX = startloc[0] - parentLocaltion[0] + btnAddCart.getWidth() / 2;
        float startY = startloc[1] - parentLocaltion[1] + btnAddCart.getHeight() / 2;

        //终点坐标
        float toX = endLoc[0] - parentLocaltion[0] + iv.getWidth() / 5;
        float toY = endLoc[1] - parentLocaltion[1];

        /***
         * 使用贝塞尔曲线实现动画，因此需要一个path的路径，然后使用PathMeasure来
         * 计算出路径
         */
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits midway in x at the end's height, so the path flattens into the
        // target. For example, start (500,1800) and end (100,100) give the control point
        // (300,100).
        path.quadTo((startX + toX) / 2, toY, toX, toY);

        mPathMeasure = new PathMeasure(path, false);

        //属性动画
        valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();

                //根据value获取当前坐标
                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });


        valueAnimator.start();

        // The listener is added after start, which still works because the end callback comes in a
        // later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rl != null) {
                    rl.removeView(goods);
                } else {
                    rl = (RelativeLayout) findViewById(R.id.rl);
                }
                showRed();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    public boolean isLogin() {
        return GlobalVar.isLogin();
    }

    public void startLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Refreshes the cart dot on each return, for example after items are removed on the cart
     * screen.
     */
    @Override
    protected void onResume() {
        showRed();
        super.onResume();
    }

    /**
     * Shows the dot when the local goods table has any rows and hides it when it is empty. When
     * logged out, the dot's visibility is left unchanged.
     */
    private void showRed() {
        if (isLogin()) {
            if (dbUtil.getGoods().size() != 0) {
                ivCartFlag.setVisibility(View.VISIBLE);
            } else {
                ivCartFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same item map as setCartItemList, but the goods id is passed in and the map is added to
     * payItemList for the direct-payment path.
     */
    private Set<HashMap<String, Object>> setPayItemList(int goodsId) {
        //将商品条目拼接成一个商品集合
        HashMap<String, Object> goodsInfo = new HashMap<>();
        goodsInfo.put("goodsId", goodsId);
        goodsInfo.put("num", 1);
        goodsInfo.put("extendsJson", extendsJson);//商品类型json
        payItemList.add(goodsInfo);
        return payItemList;
    }


}
