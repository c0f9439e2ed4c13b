/*
 * Wraps the app's Retrofit service interfaces behind one lazily created singleton, so a screen can
 * start a request by passing a subscriber and a parameter map. init builds one OkHttpClient and
 * one Retrofit. It reads the base address from SPUtil once, and adds an interceptor that rewrites
 * requests aimed at the fixed pay prefix to a pay address that is read again on every request.
 * Every public method follows the same path: call a service proxy, unwrap the HttpResult envelope
 * with HttpResultFunc, then hand the chain to toSubscribe. HttpResultFunc turns a non-success code
 * into an ApiException and otherwise keeps only the payload, and toSubscribe runs the call on an
 * IO thread and delivers results on the Android main thread. Two nested interceptor classes add a
 * Connection: close header or gzip a request body.
 */
package com.jalberen.marriage.http;

import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.bean.ScheduleDate;
import com.jalberen.marriage.calendar.bean.ScheduleNormalBean;
import com.jalberen.marriage.entity.ActionDetailBean;
import com.jalberen.marriage.entity.ActionListBean;
import com.jalberen.marriage.entity.ArticleBean;
import com.jalberen.marriage.entity.AttentionBean;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.BulterStepBean;
import com.jalberen.marriage.entity.ButlerBindingResultBean;
import com.jalberen.marriage.entity.ButlerInfoBean;
import com.jalberen.marriage.entity.ButlerMessageBean;
import com.jalberen.marriage.entity.ButlerReserveResultBean;
import com.jalberen.marriage.entity.CaptchaBean;
import com.jalberen.marriage.entity.CollectionStatusBean;
import com.jalberen.marriage.entity.CommentBean;
import com.jalberen.marriage.entity.CoupleTalkDetailBean;
import com.jalberen.marriage.entity.CustomWeddingBean;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
import com.jalberen.marriage.entity.DLInvitationTemplateContentPageBean;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.entity.EventStateBean;
import com.jalberen.marriage.entity.FansBean;
import com.jalberen.marriage.entity.FilterBean;
import com.jalberen.marriage.entity.GoodsAgainBean;
import com.jalberen.marriage.entity.GoodsAppointmentBean;
import com.jalberen.marriage.entity.GoodsBean;
import com.jalberen.marriage.entity.GoodsInfoBean;
import com.jalberen.marriage.entity.HeartBean;
import com.jalberen.marriage.entity.HomeBannerBean;
import com.jalberen.marriage.entity.HomeBean;
import com.jalberen.marriage.entity.HomeChildBean;
import com.jalberen.marriage.entity.HomeComboBean;
import com.jalberen.marriage.entity.HomeHotGoodsBean;
import com.jalberen.marriage.entity.HomeHotWordsBean;
import com.jalberen.marriage.entity.HomeTimeLimitBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.entity.InvitationRelySizeBean;
import com.jalberen.marriage.entity.InvitationReplyListBean;
import com.jalberen.marriage.entity.InvitationTemplateListBean;
import com.jalberen.marriage.entity.JourneyPhotoHeadBean;
import com.jalberen.marriage.entity.ListByYearBean;
import com.jalberen.marriage.entity.MeikeCategoryBean;
import com.jalberen.marriage.entity.MeikeCotentBean;
import com.jalberen.marriage.entity.MeikeDetailBean;
import com.jalberen.marriage.entity.MessageBean;
import com.jalberen.marriage.entity.NewersayRecommendBean;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.entity.OrderBean;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.entity.PhotoWeddingBean;
import com.jalberen.marriage.entity.RecommendGoodsBean;
import com.jalberen.marriage.entity.RegistBean;
import com.jalberen.marriage.entity.ResetPwdBean;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.entity.SearchMemberBean;
import com.jalberen.marriage.entity.SmartHomeBean;
import com.jalberen.marriage.entity.TaskListBean;
import com.jalberen.marriage.entity.TaskTypeListBean;
import com.jalberen.marriage.entity.TopicDetailBean;
import com.jalberen.marriage.entity.TravelWeddingBean;
import com.jalberen.marriage.entity.UpdataPwdBean;
import com.jalberen.marriage.entity.UploadImageBean;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.entity.UserInfoBean;
import com.jalberen.marriage.entity.UserNewerBean;
import com.jalberen.marriage.entity.VersionBean;
import com.jalberen.marriage.entity.WeatherBean;
import com.jalberen.marriage.http.exception.ApiException;
import com.jalberen.marriage.http.result.HttpResult;
import com.jalberen.marriage.http.service.ButlerService;
import com.jalberen.marriage.http.service.FileUpLoadService;
import com.jalberen.marriage.http.service.MeikeService;
import com.jalberen.marriage.http.service.MessageService;
import com.jalberen.marriage.http.service.NewerSayFragment.NewerSayFragmentService;
import com.jalberen.marriage.http.service.UserFragment.UserService;
import com.jalberen.marriage.http.service.homefragment.HomeFragmentService;
import com.jalberen.marriage.pay.bean.WXPayRequest;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every public method returns void, so results and errors reach the caller only through the
 * Subscriber it passes in. The caller cancels an in-flight request by unsubscribing that same
 * subscriber.
 */
public class HttpMethods {
    /**
     * Default base address, used when nothing is stored under Constants.spKeyForBaseUrl.
     * Retrofit's builder rejects a base URL whose path does not end in "/", so this value and any
     * stored replacement must keep the trailing slash.
     */
    public static final String  BASE_URL = "https://api.marriage-app.example/marriage-api/";
    /**
     * In seconds, and applied only as the connect timeout, so reading and writing keep OkHttp's
     * own defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    private static final String PAY_URL = "https://pay.vendor.example/";

    /**
     * The service proxies below are all created once by init from the same Retrofit, so they share
     * one OkHttpClient, its interceptor and the Gson and RxJava adapters. None of them is
     * reassigned afterwards.
     */
    private UserService userService;
    private Retrofit retrofit;
    private HomeFragmentService homeFragmentService;
    private NewerSayFragmentService newerSayFragmentService;
    private MeikeService meikeService;
    private ButlerService butlerService;
    private MessageService messageService;
    private FileUpLoadService fileUpLoadService;

    //构造方法私有
    private HttpMethods() {
        // Runs once, because only SingletonHolder calls this constructor. A runtime exception
        // thrown here reaches the first getInstance caller as ExceptionInInitializerError, and
        // later getInstance calls then fail with NoClassDefFoundError.
        init();
    }

    //在访问HttpMethods时创建单例
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class on its first use inside getInstance, and class
         * initialization runs once under the JVM's lock. Concurrent first callers therefore all
         * get this single instance, and nothing is built until the first request.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    //获取单例
    public static HttpMethods getInstance() {
        // Returns the one shared instance; the first call pays for building the client and all
        // seven service proxies.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the HTTP stack. The base address is read from SPUtil here and fixed into the Retrofit
     * instance, so a value stored under spKeyForBaseUrl later in the same process is not seen by
     * this singleton. The pay address, by contrast, is looked up on each request.
     */
    private void init() {
        // One client is shared by every service created below, so any setting added to this
        // builder applies to every request this class sends.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //支付服务器: UserService 里的绝对地址转到设置的地址 (同 spKeyForBaseUrl)
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Only URLs that begin with PAY_URL exactly, character for character and scheme
                // included, are rewritten. Every other request passes on as it came.
                Request request = chain.request();
                String url = request.url().toString();
                // Read on each request rather than once, so a new pay address stored under
                // spKeyForPayUrl takes effect from the next request. With nothing stored the
                // default is PAY_URL itself, and the rebuilt URL equals the original.
                String payUrl = SPUtil.getStringIndependentUser(Constants.spKeyForPayUrl, PAY_URL);
                return chain.proceed(url.startsWith(PAY_URL) ? request.newBuilder().url(payUrl + url.substring(PAY_URL.length())).build() : request);
            }
        });
        // Gson turns each JSON response into the HttpResult envelope that the service method
        // declares, and the RxJava adapter lets service methods return Observables. These
        // Observables are cold, so no request goes out until toSubscribe subscribes.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(SPUtil.getStringIndependentUser(Constants.spKeyForBaseUrl, BASE_URL))
                .build();

        // Each create call returns a proxy whose requests are defined by that interface's
        // annotations. All seven are assigned before getInstance returns, so the public methods
        // never see a null service.
        userService = retrofit.create(UserService.class);
        homeFragmentService = retrofit.create(HomeFragmentService.class);
        meikeService = retrofit.create(MeikeService.class);
        butlerService = retrofit.create(ButlerService.class);
        newerSayFragmentService = retrofit.create(NewerSayFragmentService.class);
        messageService = retrofit.create(MessageService.class);
        fileUpLoadService = retrofit.create(FileUpLoadService.class);
    }

    /**
     * Shared tail of every public method. The HTTP call is subscribed on the IO scheduler, so it
     * never runs on the caller's thread. onNext, onCompleted and onError arrive on the Android
     * main thread, including ApiException from HttpResultFunc and network failures, so subscribers
     * may update views directly. Unsubscribing is also moved to IO, so cancelling the underlying
     * call is not done on the main thread.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Unwraps the server's envelope inside the Observable chain. Because it runs in map, a thrown
     * ApiException ends the stream and reaches the subscriber's onError instead of escaping to the
     * method's caller.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            // "000000" is the only code treated as success, and the comparison is exact string
            // equality, so "0" or "00000" also fail. get_code() is dereferenced here, so an
            // envelope with no code ends in a NullPointerException, which also reaches onError.
            if (!httpResult.get_code().equals("000000")) {
                // Carries both the server code and the server message, so the subscriber's onError
                // can tell failures apart. No onNext is emitted for that request.
                throw new ApiException(httpResult.get_code(), httpResult.get_msg());
            }
            // When the code is a success but the payload is null, onNext receives null.
            // Subscribers for String, BaseBean, Object and list results must therefore accept a
            // null value as a successful reply.
            return httpResult.get_data() == null ? null : httpResult.get_data();
        }
    }

    /**
     * 文件上传
     */
    public void uploadFile(Subscriber<UploadImageBean> subscriber, RequestBody requestBody,
                           String modleCode, String modlerType) {

        // The two strings become text parts built with a null media type, so they carry no
        // Content-Type and are encoded as UTF-8. The argument order (modleCode, modlerType, then
        // the file body) must match the service method's parameter order. Observable is used raw
        // here and in every wrapper, so the compiler does not check that the subscriber's type
        // matches the type given to HttpResultFunc; each method keeps the two equal by hand.
        Observable observable = fileUpLoadService.uploadImage(RequestBody.create(null, modleCode),
                RequestBody.create(null, modlerType), requestBody)
                .map(new HttpResultFunc<UploadImageBean>());
        toSubscribe(observable, subscriber);
    }

    public void uploadFile(Subscriber<UploadImageBean> subscriber, RequestBody requestBody,
                           String modleCode) {

        // The same upload without the second text part. It calls the two-argument uploadImage
        // overload, so only modleCode travels with the file body.
        Observable observable = fileUpLoadService.uploadImage(RequestBody.create(null, modleCode),
                requestBody)
                .map(new HttpResultFunc<UploadImageBean>());

        toSubscribe(observable, subscriber);
    }

    /**
     * UserService 接口
     */
    public void login(Subscriber<UserBean> subscriber, HashMap<String, String> map) {
        // The map is sent as the caller built it. This class adds no keys, tokens or headers of
        // its own, so everything the server needs must already be in the map.
        Observable observable = userService.login(map)
                .map(new HttpResultFunc<UserBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * HomeFragmentService 接口
     */
    public void getHomeData(Subscriber<HomeBean> subscriber, HashMap<String, Object> map) {
        // Takes a map with Object values, unlike most home calls, which take String values, so
        // callers can put non-string values in it. How they are encoded is decided by the
        // HomeFragmentService declaration.
        Observable observable = homeFragmentService.getHomeData(map)
                .map(new HttpResultFunc<HomeBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The home list calls that follow share one shape. A JSON array payload arrives as a List,
     * possibly empty; a missing payload arrives as null. A server error code always goes to
     * onError, never to an empty list.
     */
    public void getHomeComboData(Subscriber<List<HomeComboBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeCombosData(map)
                .map(new HttpResultFunc<List<HomeComboBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getHomeHotGoodsData(Subscriber<List<HomeHotGoodsBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeHotGoodesData(map)
                .map(new HttpResultFunc<List<HomeHotGoodsBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getRecommendGoodsData(Subscriber<List<RecommendGoodsBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getRecommendGoodsData(map)
                .map(new HttpResultFunc<List<RecommendGoodsBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getChildrensData(Subscriber<List<HomeChildBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getChildrens(map)
                .map(new HttpResultFunc<List<HomeChildBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The home and newer-say keyword calls hit different HomeFragmentService methods but emit the
     * same HomeHotWordsBean list, so code written for one subscriber type serves both.
     */
    public void getHomeHotKeyword(Subscriber<List<HomeHotWordsBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeHotKeyword(map)
                .map(new HttpResultFunc<List<HomeHotWordsBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getNewerHotKeyword(Subscriber<List<HomeHotWordsBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getNewerHotKeyword(map)
                .map(new HttpResultFunc<List<HomeHotWordsBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getHomeTimeLimitData(Subscriber<List<HomeTimeLimitBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeTimeLimitData(map)
                .map(new HttpResultFunc<List<HomeTimeLimitBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits a single JourneyPhotoHeadBean rather than a list, while getHomeJourneyPhotoData below
     * emits the list of BaseBean entries from a separate request.
     */
    public void getHomeJourneyPhotoHead(Subscriber<JourneyPhotoHeadBean> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeJourneyPhotoHead(map)
                .map(new HttpResultFunc<JourneyPhotoHeadBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * getChildren and getFilterData both take Object maps and emit List<FilterBean>; they differ
     * only in which HomeFragmentService method they call.
     */
    public void getChildren(Subscriber<List<FilterBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.children(map)
                .map(new HttpResultFunc<List<FilterBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getHomeHoneyMoonData(Subscriber<TravelWeddingBean> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeHoneyMoon(map)
                .map(new HttpResultFunc<TravelWeddingBean>());
        toSubscribe(observable, subscriber);
    }

    public void getHomeSmartHomeWedding(Subscriber<SmartHomeBean> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeSmartHomeWedding(map)
                .map(new HttpResultFunc<SmartHomeBean>());
        toSubscribe(observable, subscriber);
    }

    public void getHomeJourneyPhotoData(Subscriber<List<BaseBean>> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeJourneyPhotoData(map)
                .map(new HttpResultFunc<List<BaseBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getHomeCustomWeddingMoon(Subscriber<CustomWeddingBean> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomeCustomWeddingMoon(map)
                .map(new HttpResultFunc<CustomWeddingBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes an Object map, so non-string search values can be passed without converting them to
     * String first.
     */
    public void searchGoods(Subscriber<List<SearchGoodBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.searchGoods(map)
                .map(new HttpResultFunc<List<SearchGoodBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getFilterData(Subscriber<List<FilterBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getFilterData(map)
                .map(new HttpResultFunc<List<FilterBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getHomephotoWedding(Subscriber<PhotoWeddingBean> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getHomehotoWedding(map)
                .map(new HttpResultFunc<PhotoWeddingBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * NewerSayFragmentService 接口
     */
    public void getEssenceData(Subscriber<List<EssenceBean>> subscriber, HashMap<String, String> map) {
        // getEssenceData, getFocusCoupletalkList, getNewersaySearchData, getOwnerNewerSayData,
        // getListbyTopicId and getSubscribeData all emit List<EssenceBean>, so one subscriber type
        // can render any of these feeds.
        Observable observable = newerSayFragmentService.getEssenceData(map)
                .map(new HttpResultFunc<List<EssenceBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getFocusCoupletalkList(Subscriber<List<EssenceBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getFocusCoupletalkList(map)
                .map(new HttpResultFunc<List<EssenceBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getHeartsData(Subscriber<List<HeartBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getHeartData(map)
                .map(new HttpResultFunc<List<HeartBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits a single CommentBean for the whole reply rather than a list of comments.
     */
    public void getCommentList(Subscriber<CommentBean> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getCommentList(map)
                .map(new HttpResultFunc<CommentBean>());
        toSubscribe(observable, subscriber);
    }

    public void getTopicDetail(Subscriber<TopicDetailBean> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getTopicDetail(map)
                .map(new HttpResultFunc<TopicDetailBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * follow, batchFollow and unFollow emit only a String payload. Success is signalled by onNext,
     * possibly with null, and failure by onError with ApiException. batchFollow alone takes an
     * Object map, so it can carry non-string values.
     */
    public void follow(Subscriber<String> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.follow(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void batchFollow(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = newerSayFragmentService.batchFollow(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void unFollow(Subscriber<String> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.unFollow(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void getNewersaySearchData(Subscriber<List<EssenceBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.geNewersaySearchData(map)
                .map(new HttpResultFunc<List<EssenceBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getOwnerNewerSayData(Subscriber<List<EssenceBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getOwnerNewerSayData(map)
                .map(new HttpResultFunc<List<EssenceBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls the service method getUserNewerSayData and emits a UserNewerBean, a different type
     * from the EssenceBean lists that getOwnerNewerSayData returns.
     */
    public void getUserrNewerSayData(Subscriber<UserNewerBean> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getUserNewerSayData(map)
                .map(new HttpResultFunc<UserNewerBean>());
        toSubscribe(observable, subscriber);
    }

    public void getCoupleTalkDetail(Subscriber<CoupleTalkDetailBean> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getCoupleTalkDetail(map)
                .map(new HttpResultFunc<CoupleTalkDetailBean>());
        toSubscribe(observable, subscriber);
    }

    public void getListbyTopicId(Subscriber<List<EssenceBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getListbyTopicId(map)
                .map(new HttpResultFunc<List<EssenceBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getSearchMenber(Subscriber<List<SearchMemberBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getSearchMenber(map)
                .map(new HttpResultFunc<List<SearchMemberBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getRecommendKeyword(Subscriber<List<NewersayRecommendBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getRecommendKeyword(map)
                .map(new HttpResultFunc<List<NewersayRecommendBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getTopicWord(Subscriber<List<NewersayTopicBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getTopicWord(map)
                .map(new HttpResultFunc<List<NewersayTopicBean>>());
        toSubscribe(observable, subscriber);
    }


    public void getSubscribeData(Subscriber<List<EssenceBean>> subscriber, HashMap<String, String> map) {
        Observable observable = newerSayFragmentService.getSubscribeeData(map)
                .map(new HttpResultFunc<List<EssenceBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sent through FileUpLoadService rather than NewerSayFragmentService, so its request shape
     * comes from the upload service's declaration, while the result is still a String payload.
     */
    public void sendNewerSay(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = fileUpLoadService.sendNewerSay(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The captcha and password calls go through UserService. getCaptecha emits a CaptchaBean and
     * checkCaptecha a BaseBean; each is a separate request with no state kept between them in this
     * class.
     */
    public void getCaptecha(Subscriber<CaptchaBean> subscriber, HashMap<String, String> map) {
        Observable observable = userService.getCaptecha(map)
                .map(new HttpResultFunc<CaptchaBean>());
        toSubscribe(observable, subscriber);
    }

    public void checkCaptecha(Subscriber<BaseBean> subscriber, HashMap<String, String> map) {
        Observable observable = userService.checkCaptecha(map)
                .map(new HttpResultFunc<BaseBean>());
        toSubscribe(observable, subscriber);
    }

    public void resetPwd(Subscriber<ResetPwdBean> subscriber, HashMap<String, String> map) {
        Observable observable = userService.resetPwd(map)
                .map(new HttpResultFunc<ResetPwdBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Unlike resetPwd, which takes String values, updatePwd takes an Object map, and its result
     * type is UpdataPwdBean.
     */
    public void updatePwd(Subscriber<UpdataPwdBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.updatePwd(map)
                .map(new HttpResultFunc<UpdataPwdBean>());
        toSubscribe(observable, subscriber);
    }

    public void getOrderList(Subscriber<List<OrderBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.orderlist(map)
                .map(new HttpResultFunc<List<OrderBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The envelope payload is mapped straight to WXPayRequest. No fields are added, signed or
     * checked here, so whatever the server returns is what the subscriber gets.
     */
    public void getWxPayInfo(Subscriber<WXPayRequest> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.wxPayInfo(map)
                .map(new HttpResultFunc<WXPayRequest>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The payload is a String, and a null payload still counts as success and arrives through
     * onNext.
     */
    public void generateOrderInfo(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.generateOrderInfo(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void getOrderDetail(Subscriber<OrderDetailBean> subscriber, HashMap<String, String> map) {
        Observable observable = userService.orderdetail(map)
                .map(new HttpResultFunc<OrderDetailBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * deleteOrder and cancelOrder both emit BaseBean and take String maps; they differ only in the
     * UserService method called.
     */
    public void deleteOrder(Subscriber<BaseBean> subscriber, HashMap<String, String> map) {
        Observable observable = userService.deleteOrder(map)
                .map(new HttpResultFunc<BaseBean>());
        toSubscribe(observable, subscriber);
    }

    public void cancelOrder(Subscriber<BaseBean> subscriber, HashMap<String, String> map) {
        Observable observable = userService.cancelOrder(map)
                .map(new HttpResultFunc<BaseBean>());
        toSubscribe(observable, subscriber);
    }

    public void register(Subscriber<RegistBean> subscriber, HashMap<String, String> map) {
        Observable observable = userService.register(map)
                .map(new HttpResultFunc<RegistBean>());
        toSubscribe(observable, subscriber);
    }

    public void getArticleData(Subscriber<List<ArticleBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.getArticleData(map)
                .map(new HttpResultFunc<List<ArticleBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getGoodsData(Subscriber<List<GoodsBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.getGoodsData(map)
                .map(new HttpResultFunc<List<GoodsBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Goes through NewerSayFragmentService.collect although it sits among the UserService calls.
     * Its state check, collectionStatus, goes through the same service.
     */
    public void collection(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = newerSayFragmentService.collect(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * signEvent and eventState both use HomeFragmentService; signEvent emits a String payload and
     * eventState an EventStateBean.
     */
    public void signEvent(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.signUp(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void eventState(Subscriber<EventStateBean> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.eventState(map)
                .map(new HttpResultFunc<EventStateBean>());
        toSubscribe(observable, subscriber);
    }

    public void collectionStatus(Subscriber<CollectionStatusBean> subscriber, HashMap<String, Object> map) {
        Observable observable = newerSayFragmentService.collectStatus(map)
                .map(new HttpResultFunc<CollectionStatusBean>());
        toSubscribe(observable, subscriber);
    }

    public void heart(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = newerSayFragmentService.heart(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void shareCount(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = newerSayFragmentService.shareCount(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits CollectionStatusBean, the same type as collectionStatus, so one status handler can
     * serve both the heart state and the collection state.
     */
    public void heartStatus(Subscriber<CollectionStatusBean> subscriber, HashMap<String, Object> map) {
        Observable observable = newerSayFragmentService.heartStatus(map)
                .map(new HttpResultFunc<CollectionStatusBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * editUserInfo, getUserInfo and getOtherUserInfo all emit UserInfoBean and take Object maps;
     * only the UserService method differs.
     */
    public void editUserInfo(Subscriber<UserInfoBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.editUserInfo(map)
                .map(new HttpResultFunc<UserInfoBean>());
        toSubscribe(observable, subscriber);
    }

    public void getUserInfo(Subscriber<UserInfoBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.getUserInfo(map)
                .map(new HttpResultFunc<UserInfoBean>());
        toSubscribe(observable, subscriber);
    }

    public void getOtherUserInfo(Subscriber<UserInfoBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.getOtherUserInfo(map)
                .map(new HttpResultFunc<UserInfoBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls NewerSayFragmentService.saveComment and emits a String payload.
     */
    public void saceComment(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = newerSayFragmentService.saveComment(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * getdressWedding and getRingWedding call different endpoints but both decode into
     * DressWeddingBean.
     */
    public void getdressWedding(Subscriber<DressWeddingBean> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getdressWedding(map)
                .map(new HttpResultFunc<DressWeddingBean>());
        toSubscribe(observable, subscriber);
    }

    public void getRingWedding(Subscriber<DressWeddingBean> subscriber, HashMap<String, String> map) {
        Observable observable = homeFragmentService.getRingWedding(map)
                .map(new HttpResultFunc<DressWeddingBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The three meike calls use MeikeService. category takes String values, while detail and list
     * take Object values.
     */
    public void meikeCategory(Subscriber<List<MeikeCategoryBean>> subscriber, HashMap<String, String> map) {
        Observable observable = meikeService.category(map)
                .map(new HttpResultFunc<List<MeikeCategoryBean>>());
        toSubscribe(observable, subscriber);
    }

    public void meikeDetail(Subscriber<MeikeDetailBean> subscriber, HashMap<String, Object> map) {
        Observable observable = meikeService.detail(map)
                .map(new HttpResultFunc<MeikeDetailBean>());
        toSubscribe(observable, subscriber);
    }

    public void meikeList(Subscriber<MeikeCotentBean> subscriber, HashMap<String, Object> map) {
        Observable observable = meikeService.list(map)
                .map(new HttpResultFunc<MeikeCotentBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The first two butler calls: the lookup emits ButlerBindingResultBean, and its update
     * counterpart emits only BaseBean.
     */
    public void getmembermanagernoconfirm(Subscriber<ButlerBindingResultBean> subscriber, HashMap<String, Object> map) {
        Observable observable = butlerService.getmembermanagernoconfirm(map)
                .map(new HttpResultFunc<ButlerBindingResultBean>());
        toSubscribe(observable, subscriber);
    }

    public void updatemembermanagernoconfirm(Subscriber<BaseBean> subscriber, HashMap<String, Object> map) {
        Observable observable = butlerService.updatemembermanagernoconfirm(map)
                .map(new HttpResultFunc<BaseBean>());
        toSubscribe(observable, subscriber);
    }

    public void getManagers(Subscriber<List<ButlerInfoBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = butlerService.getManagers(map)
                .map(new HttpResultFunc<List<ButlerInfoBean>>());
        toSubscribe(observable, subscriber);
    }

    public void stepWedding(Subscriber<List<BulterStepBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = butlerService.stepWedding(map)
                .map(new HttpResultFunc<List<BulterStepBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits ButlerReserveResultBean as the success payload; any non-success code goes to onError
     * as ApiException.
     */
    public void reserve(Subscriber<ButlerReserveResultBean> subscriber, HashMap<String, Object> map) {
        Observable observable = butlerService.reserve(map)
                .map(new HttpResultFunc<ButlerReserveResultBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * getMessages and getButlerMessages both use MessageService but emit different bean lists.
     */
    public void getMessages(Subscriber<List<MessageBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = messageService.getMessages(map)
                .map(new HttpResultFunc<List<MessageBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getButlerMessages(Subscriber<List<ButlerMessageBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = messageService.getButlerMessages(map)
                .map(new HttpResultFunc<List<ButlerMessageBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls UserService.check and emits a VersionBean.
     */
    public void checkVersion(Subscriber<VersionBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.check(map)
                .map(new HttpResultFunc<VersionBean>());
        toSubscribe(observable, subscriber);
    }

    public void getGoodsInfo(Subscriber<GoodsInfoBean> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getGoodsInfo(map)
                .map(new HttpResultFunc<GoodsInfoBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The one wrapper that takes a single String instead of a map. The code is passed to the
     * service exactly as given, and the payload is a String.
     */
    public void getQrInfo(Subscriber<String> subscriber, String qrcode) {
        Observable observable = userService.getQrInfo(qrcode)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits a HomeBannerBean from HomeFragmentService.getLeaf.
     */
    public void getLeaf(Subscriber<HomeBannerBean> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getLeaf(map)
                .map(new HttpResultFunc<HomeBannerBean>());
        toSubscribe(observable, subscriber);
    }

    public void appointment(Subscriber<GoodsAppointmentBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.appointment(map)
                .map(new HttpResultFunc<GoodsAppointmentBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * collectMore goes through UserService, unlike collection above, which goes through
     * NewerSayFragmentService.
     */
    public void collectMore(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.collectMore(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void againList(Subscriber<GoodsAgainBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.againList(map)
                .map(new HttpResultFunc<GoodsAgainBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * attetnionList calls UserService.attentionList; it and fansList each emit a list of their own
     * bean type.
     */
    public void attetnionList(Subscriber<List<AttentionBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.attentionList(map)
                .map(new HttpResultFunc<List<AttentionBean>>());
        toSubscribe(observable, subscriber);
    }

    public void fansList(Subscriber<List<FansBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.fansList(map)
                .map(new HttpResultFunc<List<FansBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * actionList and actionDetail both use UserService, emitting a list and a single bean
     * respectively.
     */
    public void actionList(Subscriber<List<ActionListBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.actionList(map)
                .map(new HttpResultFunc<List<ActionListBean>>());
        toSubscribe(observable, subscriber);
    }

    public void actionDetail(Subscriber<ActionDetailBean> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.actionDetail(map)
                .map(new HttpResultFunc<ActionDetailBean>());
        toSubscribe(observable, subscriber);
    }

    public void delInvitation(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.delInvitation(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void getInvitationTemplateList(Subscriber<List<InvitationTemplateListBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getInvitationTemplateList(map)
                .map(new HttpResultFunc<List<InvitationTemplateListBean>>());
        toSubscribe(observable, subscriber);
    }

    public void findInvitationList(Subscriber<List<InvitationList>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.findInvitationList(map)
                .map(new HttpResultFunc<List<InvitationList>>());
        toSubscribe(observable, subscriber);
    }

    public void getInvitationReplyList(Subscriber<List<InvitationReplyListBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getInvitationReplyList(map)
                .map(new HttpResultFunc<List<InvitationReplyListBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Decodes the payload as Object, so Gson yields maps, lists, strings, booleans or Double for
     * JSON numbers, whatever shape the reply has.
     */
    public void delInvitationReply(Subscriber<Object> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.delInvitationReply(map)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits a list of InvitationRelySizeBean from HomeFragmentService.getInvitationRelySize.
     */
    public void getInvitationRelySize(Subscriber<List<InvitationRelySizeBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getInvitationRelySize(map)
                .map(new HttpResultFunc<List<InvitationRelySizeBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * saveInvitation emits the saved InvitationList as its payload, the same type that pageSorting
     * and delInvitationPage below emit.
     */
    public void saveInvitation(Subscriber<InvitationList> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.saveInvitation(map)
                .map(new HttpResultFunc<InvitationList>());
        toSubscribe(observable, subscriber);
    }

    public void dLInvitationTemplate(Subscriber<DLInvitationTemplateBean> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.dLInvitationTemplate(map)
                .map(new HttpResultFunc<DLInvitationTemplateBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * pageSorting and delInvitationPage go through UserService, while the other invitation calls
     * go through HomeFragmentService.
     */
    public void pageSorting(Subscriber<InvitationList> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.pageSorting(map)
                .map(new HttpResultFunc<InvitationList>());
        toSubscribe(observable, subscriber);
    }

    public void delInvitationPage(Subscriber<InvitationList> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.delInvitationPage(map)
                .map(new HttpResultFunc<InvitationList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits a DLInvitationTemplateContentPageBean, a separate type from the
     * DLInvitationTemplateBean that dLInvitationTemplate returns.
     */
    public void dLInvitationTemplateContentPage(Subscriber<DLInvitationTemplateContentPageBean> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.dLInvitationTemplateContentPage(map)
                .map(new HttpResultFunc<DLInvitationTemplateContentPageBean>());
        toSubscribe(observable, subscriber);
    }

    public void getMatterByDate(Subscriber<List<Schedule>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getMatterByDate(map)
                .map(new HttpResultFunc<List<Schedule>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * getMatterDayByMonth and getMatterDayByWeek both emit List<ScheduleDate>; only the service
     * method differs.
     */
    public void getMatterDayByMonth(Subscriber<List<ScheduleDate>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getMatterDayByMonth(map)
                .map(new HttpResultFunc<List<ScheduleDate>>());
        toSubscribe(observable, subscriber);
    }

    public void getMatterDayByWeek(Subscriber<List<ScheduleDate>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getMatterDayByWeek(map)
                .map(new HttpResultFunc<List<ScheduleDate>>());
        toSubscribe(observable, subscriber);
    }

    public void deleteSchedule(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.deleteSchedule(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void updateScheduleState(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.updateScheduleState(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Goes through UserService while the other schedule calls use HomeFragmentService; the payload
     * is a String.
     */
    public void addOrUpdateMatter(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.addOrUpdateMatter(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    public void getTasktypelist(Subscriber<List<TaskTypeListBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.getTasktypelist(map)
                .map(new HttpResultFunc<List<TaskTypeListBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getTasklist(Subscriber<List<TaskListBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getTasklist(map)
                .map(new HttpResultFunc<List<TaskListBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * getScheduleByTypeList emits Schedule items, while getNormalScheduleByTypeList emits
     * ScheduleNormalBean items from a separate request.
     */
    public void getScheduleByTypeList(Subscriber<List<Schedule>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getScheduleByTypeList(map)
                .map(new HttpResultFunc<List<Schedule>>());
        toSubscribe(observable, subscriber);
    }

    public void getNormalScheduleByTypeList(Subscriber<List<ScheduleNormalBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getNormalScheduleByTypeList(map)
                .map(new HttpResultFunc<List<ScheduleNormalBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getListByYear(Subscriber<List<ListByYearBean>> subscriber, HashMap<String, Object> map) {
        Observable observable = userService.getListByYear(map)
                .map(new HttpResultFunc<List<ListByYearBean>>());
        toSubscribe(observable, subscriber);
    }

    public void deleteAllSchedule(Subscriber<String> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.deleteAllSchedule(map)
                .map(new HttpResultFunc<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Emits a single WeatherBean from HomeFragmentService.getWeatherDate.
     */
    public void getWeatherDate(Subscriber<WeatherBean> subscriber, HashMap<String, Object> map) {
        Observable observable = homeFragmentService.getWeatherDate(map)
                .map(new HttpResultFunc<WeatherBean>());
        toSubscribe(observable, subscriber);
    }

    //拦截器  为请求添加 Connection: close 请求头
    static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // addHeader appends rather than replaces, so a request that already has a Connection
            // header gets a second value. With "close" on the request, OkHttp does not return the
            // connection to its pool after the response, so each request passed through here opens
            // a new connection.
            Request compressedRequest = originalRequest.newBuilder()
                    .addHeader("Connection", "close")
                    .build();
            return chain.proceed(compressedRequest);
        }
    }

    /**
     * Compresses request bodies with gzip and labels them Content-Encoding: gzip; the receiving
     * server must be able to decompress request bodies.
     */
    static class GzipRequsetInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            Request compressedRequest;
            // Requests without a body, such as GET, pass through untouched. A request that already
            // names an encoding is also left alone, so a body is never compressed twice.
            if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
                compressedRequest = originalRequest;
            } else {
                // header() replaces any existing value. method() is given the original method, so
                // a POST stays a POST with the wrapped body in place.
                compressedRequest = originalRequest.newBuilder()
                        .header("Content-Encoding", "gzip")
                        .method(originalRequest.method(), gzip(originalRequest.body()))
                        .build();
            }

            return chain.proceed(compressedRequest);
        }

        /**
         * Wraps rather than copies. The original body is written through the gzip stream only when
         * OkHttp writes this wrapper, so nothing is compressed until the request is sent.
         */
        private RequestBody gzip(final RequestBody body) {

            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    // Keeps the original media type, so after decompressing the server still knows
                    // the content's format.
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // The compressed size is unknown until the body is written. Returning -1 tells
                    // OkHttp the length is unknown, so it sends the body with chunked transfer
                    // encoding instead of a Content-Length header.
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // GzipSink writes the gzip header, deflates what passes through, and appends
                    // the CRC and size when closed. Okio.buffer collects the original body's small
                    // writes before they reach the deflater.
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing finishes the deflate stream and writes the gzip trailer; without it
                    // the server would receive a truncated stream. Closing the GzipSink also
                    // closes the sink passed in.
                    gzipSink.close();
                }
            };
        }
    }

}
