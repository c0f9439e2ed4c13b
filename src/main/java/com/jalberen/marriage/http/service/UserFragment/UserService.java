/*
 * Declares the endpoints of the user section: captcha, registration, login and password flows,
 * version check, profiles, follow and fan lists, collected goods and articles, activities, wedding
 * matters, orders, bookings, invitation pages and payment order creation. Every method but
 * getQrInfo posts a HashMap as the request body and returns an Observable of HttpResult with a
 * typed payload. getQrInfo uses GET and puts a value in the path. Relative paths resolve against
 * the Retrofit base URL, while the two payment methods carry absolute URLs. getGoodsData and
 * getArticleData share one path, so only the map contents and the declared result type tell them
 * apart.
 */
package com.jalberen.marriage.http.service.UserFragment;

import com.jalberen.marriage.entity.ActionDetailBean;
import com.jalberen.marriage.entity.ActionListBean;
import com.jalberen.marriage.entity.ArticleBean;
import com.jalberen.marriage.entity.AttentionBean;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.CaptchaBean;
import com.jalberen.marriage.entity.FansBean;
import com.jalberen.marriage.entity.GoodsAgainBean;
import com.jalberen.marriage.entity.GoodsAppointmentBean;
import com.jalberen.marriage.entity.GoodsBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.entity.ListByYearBean;
import com.jalberen.marriage.entity.OrderBean;
import com.jalberen.marriage.entity.OrderDetailBean;
import com.jalberen.marriage.entity.RegistBean;
import com.jalberen.marriage.entity.ResetPwdBean;
import com.jalberen.marriage.entity.TaskTypeListBean;
import com.jalberen.marriage.entity.UpdataPwdBean;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.entity.UserInfoBean;
import com.jalberen.marriage.entity.VersionBean;
import com.jalberen.marriage.http.result.HttpResult;
import com.jalberen.marriage.pay.bean.WXPayRequest;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * These methods return rx.Observable, so the Retrofit instance that implements this interface must
 * be built with an RxJava call adapter.
 */
public interface UserService {
    /**
     * 获取验证码
     *
     * @param map
     * @return
     */
    @POST("user/getCaptcha")
    Observable<HttpResult<CaptchaBean>> getCaptecha(@Body HashMap<String, String> map);

    /**
     * 验证码校验
     *
     * @param map
     * @return
     */
    @POST("user/validateCaptcha")
    Observable<HttpResult<BaseBean>> checkCaptecha(@Body HashMap<String, String> map);

    /**
     * 注册
     *
     * @param map
     * @return
     */
    @POST("user/register")
    Observable<HttpResult<RegistBean>> register(@Body HashMap<String, String> map);

    /**
     * 登录
     *
     * @param map
     * @return
     */
    @POST("user/login")
    Observable<HttpResult<UserBean>> login(@Body HashMap<String, String> map);

    /**
     * 重置密码
     *
     * @param map
     * @return
     */
    @POST("user/resetPwd")
    Observable<HttpResult<ResetPwdBean>> resetPwd(@Body HashMap<String, String> map);

    /**
     * 修改密码
     *
     * @param map
     * @return
     */
    @POST("user/updatePwd ")
    Observable<HttpResult<UpdataPwdBean>> updatePwd(@Body HashMap<String, Object> map);

    /**
     * 版本检查
     *
     * @param map
     * @return
     */
    @POST("ver/check")
    Observable<HttpResult<VersionBean>> check(@Body HashMap<String, Object> map);

    /**
     * 通过用户id获取个人信息
     *
     * @param map
     * @return
     */
    @POST("user/getUserInfo")
    Observable<HttpResult<UserInfoBean>> getUserInfo(@Body HashMap<String, Object> map);

    /**
     * 通过用户id获取他人信息
     *
     * @param map
     * @return
     */
    @POST("user/getOtherUserInfo")
    Observable<HttpResult<UserInfoBean>> getOtherUserInfo(@Body HashMap<String, Object> map);

    /**
     * 编辑个人信息
     *
     * @param map
     * @return
     */
    @POST("user/editUserInfo")
    Observable<HttpResult<UserInfoBean>> editUserInfo(@Body HashMap<String, Object> map);

    /**
     * 关注列表
     *
     * @param map
     * @return
     */
    @POST("follow/followUsers")
    Observable<HttpResult<List<AttentionBean>>> attentionList(@Body HashMap<String, Object> map);

    /**
     * 粉丝列表
     *
     * @param map
     * @return
     */
    @POST("follow/followers")
    Observable<HttpResult<List<FansBean>>> fansList(@Body HashMap<String, Object> map);

    /**
     * 用户收藏的婚事婚物
     *
     * @param map
     * @return
     */
    @POST("collect/listByCurrentUser")
    Observable<HttpResult<List<GoodsBean>>> getGoodsData(@Body HashMap<String, Object> map);

    /**
     * 用户收藏的美刻
     *
     * @param map
     * @return
     */
    @POST("collect/listByCurrentUser")
    Observable<HttpResult<List<ArticleBean>>> getArticleData(@Body HashMap<String, Object> map);


    /**
     * 用户查看的活动列表
     *
     * @param map
     * @return
     */
    @POST("activity/myActivitiesList")
    Observable<HttpResult<List<ActionListBean>>> actionList(@Body HashMap<String, Object> map);

    /**
     * 用户查看的活动详情
     *
     * @param map
     * @return
     */
    @POST("activity/myActivitiyDetail")
    Observable<HttpResult<ActionDetailBean>> actionDetail(@Body HashMap<String, Object> map);

    /**
     * 获取用户所有婚事信息
     *
     * @param map
     * @return
     */
    @POST("usermarrything/getListByYear")
    Observable<HttpResult<List<ListByYearBean>>> getListByYear(@Body HashMap<String, Object> map);

    /**
     * 任务类型列表
     *
     * @param map
     * @return
     */
    @POST("usermarrything/tasktypelist")
    Observable<HttpResult<List<TaskTypeListBean>>> getTasktypelist(@Body HashMap<String, Object> map);

    /**
     * 历史版本婚事信息插入更新到新版本接口
     *
     * @param map
     * @return
     */
    @POST("usermarrything/insertOrUpdateMatter")
    Observable<HttpResult<String>> addOrUpdateMatter(@Body HashMap<String, Object> map);

    /**
     * 查看用户预约列表
     *
     * @param map
     * @return
     */
    @POST("order/orderlist")
    Observable<HttpResult<List<OrderBean>>> orderlist(@Body HashMap<String, Object> map);

    /**
     * 查看用户预约详情
     *
     * @param map
     * @return
     */
    @POST("order/orderdetail")
    Observable<HttpResult<OrderDetailBean>> orderdetail(@Body HashMap<String, String> map);

    /**
     * This is the only GET in the interface. The code is substituted into the path and URL-encoded
     * by default, so a "/" or a space in it is escaped and does not add path segments.
     */
    @GET("qr/{code}")
    Observable<HttpResult<String>> getQrInfo(@Path("code") String code);

    /**
     * 商品再次预约
     *
     * @param map
     * @return
     */
    @POST("order/createorder")
    Observable<HttpResult<GoodsAppointmentBean>> appointment(@Body HashMap<String, Object> map);

    /**
     * 请柬页面排序
     *
     * @param map
     * @return
     */
    @POST("invitation/pageSorting")
    Observable<HttpResult<InvitationList>> pageSorting(@Body HashMap<String, Object> map);

    /**
     * Deletes an invitation page and, like pageSorting, returns an InvitationList, so both replies
     * can be handled the same way.
     */
    @POST("invitation/delInvitationPage")
    Observable<HttpResult<InvitationList>> delInvitationPage(@Body HashMap<String, Object> map);

    /**
     * 商品删除更新
     *
     * @param map
     * @return
     */
    @POST("collect/update/more")
    Observable<HttpResult<String>> collectMore(@Body HashMap<String, Object> map);

    /**
     * Deleting and cancelling an order both take string-valued maps and return a BaseBean.
     * createorder instead takes Object values and returns a GoodsAppointmentBean.
     */
    @POST("order/deleteorder")
    Observable<HttpResult<BaseBean>> deleteOrder(@Body HashMap<String, String> map);

    /**
     * Cancelling uses its own path, distinct from deleteorder, so the path alone selects which
     * server action runs.
     */
    @POST("order/cancelorder")
    Observable<HttpResult<BaseBean>> cancelOrder(@Body HashMap<String, String> map);

    /**
     * 微信预支付订单生成
     *
     * @param map
     * @return
     */
    @POST("https://pay.vendor.example/vendor-pay/pay/wxpay/unifiedorder_app")
    Observable<HttpResult<WXPayRequest>> wxPayInfo(@Body HashMap<String, Object> map);



    @POST("https://pay.vendor.example/vendor-pay/pay/alipay/generateOrderInfo")
    Observable<HttpResult<String>> generateOrderInfo(@Body HashMap<String, Object> map);

    /**
     * Looks up goods by the ids the caller puts in the map and returns them as one GoodsAgainBean,
     * not as a list.
     */
    @POST("search/searchGoodsByGoodsIds")
    Observable<HttpResult<GoodsAgainBean>> againList(@Body HashMap<String, Object> map);

}
