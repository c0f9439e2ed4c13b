/*
 * Retrofit endpoint declarations for the home, search, category, goods, activity, invitation and
 * schedule features. Each method posts its HashMap as the request body, written by whichever
 * converter the Retrofit instance uses, to a path resolved against that instance's base URL. Each
 * returns an RxJava Observable of HttpResult wrapping the typed payload, and the request runs only
 * when that Observable is subscribed. Some paths are declared twice with different result types,
 * so the caller picks the parsing by picking the method: category/children yields HomeChildBean or
 * FilterBean lists, and usermarrything/tasklist yields ScheduleNormalBean or TaskListBean lists.
 */
package com.jalberen.marriage.http.service.homefragment;

import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.bean.ScheduleDate;
import com.jalberen.marriage.calendar.bean.ScheduleNormalBean;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.CustomWeddingBean;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
import com.jalberen.marriage.entity.DLInvitationTemplateContentPageBean;
import com.jalberen.marriage.entity.DressWeddingBean;
import com.jalberen.marriage.entity.EventStateBean;
import com.jalberen.marriage.entity.FilterBean;
import com.jalberen.marriage.entity.GoodsInfoBean;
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
import com.jalberen.marriage.entity.PhotoWeddingBean;
import com.jalberen.marriage.entity.RecommendGoodsBean;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.entity.SmartHomeBean;
import com.jalberen.marriage.entity.TaskListBean;
import com.jalberen.marriage.entity.TravelWeddingBean;
import com.jalberen.marriage.entity.WeatherBean;
import com.jalberen.marriage.http.result.HttpResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 首页接口service
 */

public interface HomeFragmentService {
    /**
     * Posts the map to node/category/smartHomeWedding and parses the reply as
     * HttpResult<SmartHomeBean>. The body is String to String, so numeric or boolean parameters
     * must be passed as text; the methods taking String to Object maps have no such limit.
     */
    @POST("node/category/smartHomeWedding")
    Observable<HttpResult<SmartHomeBean>> getHomeSmartHomeWedding(@Body HashMap<String, String> hashMap);
    //获取婚纱摄影数据
    @POST("node/category/photoWedding")
    Observable<HttpResult<PhotoWeddingBean>> getHomehotoWedding(@Body HashMap<String, String> hashMap);
    //获取婚戒婚礼数据
    @POST("node/category/ringWedding")
    Observable<HttpResult<DressWeddingBean>> getRingWedding(@Body HashMap<String, String> hashMap);
    //获取婚纱婚礼数据
    @POST("node/category/dressWedding")
    Observable<HttpResult<DressWeddingBean>> getdressWedding(@Body HashMap<String, String> hashMap);
    //获取度蜜月数据
    @POST("node/category/travelWedding")
    Observable<HttpResult<TravelWeddingBean>> getHomeHoneyMoon(@Body HashMap<String, String> hashMap);
    //获取旅拍婚礼标题
    @POST("node/category/travelPhotoWedding")
    Observable<HttpResult<JourneyPhotoHeadBean>> getHomeJourneyPhotoHead(@Body HashMap<String, String> hashMap);
    //获取定制婚礼数据
    @POST("node/category/customWedding")
    Observable<HttpResult<CustomWeddingBean>> getHomeCustomWeddingMoon(@Body HashMap<String, String> hashMap);
    //获取首页-热门搜索数据(限时、筛选、逛逛首页用)
    @POST("search/hotKeyword")
    Observable<HttpResult<List<HomeHotWordsBean>>> getHomeHotKeyword(@Body HashMap<String, String> hashMap);
    //获取首页-热门搜索数据(新人页)
    @POST("search/coupleHotKeyword")
    Observable<HttpResult<List<HomeHotWordsBean>>> getNewerHotKeyword(@Body HashMap<String, String> hashMap);
    //获取首页-限时数据
    @POST("node/timeLimit")
    Observable<HttpResult<List<HomeTimeLimitBean>>> getHomeTimeLimitData(@Body HashMap<String, String> hashMap);
    //获取首页-热卖数据
    @POST("node/hotGoods")
    Observable<HttpResult<List<HomeHotGoodsBean>>> getHomeHotGoodesData(@Body HashMap<String, String> hashMap);
    //获取首页-推荐数据
    @POST("search/mltSearchGoods")
    Observable<HttpResult<List<RecommendGoodsBean>>> getRecommendGoodsData(@Body HashMap<String, String> hashMap);
    //获取首页-套餐数据
    @POST("node/findLeafs")
    Observable<HttpResult<List<HomeComboBean>>> getHomeCombosData(@Body HashMap<String, String> hashMap);
    //获取旅拍清单数据
    @POST("node/hotKeyword")
    Observable<HttpResult<List<BaseBean>>> getHomeJourneyPhotoData(@Body HashMap<String, String> hashMap);
    //获取记录数据
    @POST("node/home")
    Observable<HttpResult<HomeBean>> getHomeData(@Body HashMap<String, Object> hashMap);
    //获取天气数据
    @POST("node/getWeather")
    Observable<HttpResult<WeatherBean>> getWeatherDate(@Body HashMap<String, Object> hashMap);
    //搜索页面数据
    @POST("search/searchGoods")
    Observable<HttpResult<List<SearchGoodBean>>> searchGoods(@Body HashMap<String, Object> hashMap);
    //获取子分类
    @POST("category/children")
    Observable<HttpResult<List<HomeChildBean>>> getChildrens(@Body HashMap<String, String> hashMap);
    //获取子分类筛选项
    @POST("category/children")
    Observable<HttpResult<List<FilterBean>>> children(@Body HashMap<String, Object> hashMap);
    //分页查询3级 根据1级得到2级和3级内容  筛选 获取所有商品的筛选项，所有状态均为公开
    @POST("category/children2")
    Observable<HttpResult<List<FilterBean>>> getFilterData(@Body HashMap<String, Object> hashMap);
    // 获取 清单/套餐
    @POST("node/getLeaf")
    Observable<HttpResult<HomeBannerBean>> getLeaf(@Body HashMap<String, Object> hashMap);
    //获取商品详情轮播图数据
    @POST("goods/info")
    Observable<HttpResult<GoodsInfoBean>> getGoodsInfo(@Body HashMap<String, Object> paramsMap);
    //活动报名
    @POST("activity/signUpForActivitiy")
    Observable<HttpResult<String>> signUp(@Body HashMap<String, Object> paramsMap);
    //活动时候已关注
    @POST("activity/activitiyViewCount")
    Observable<HttpResult<EventStateBean>> eventState(@Body HashMap<String, Object> paramsMap);

    //邀请函列表
    @POST("invitation/findInvitationList")
    Observable<HttpResult<List<InvitationList>>> findInvitationList(@Body HashMap<String, Object> paramsMap);

    //保存邀请函
    @POST("invitation/saveInvitation")
    Observable<HttpResult<InvitationList>> saveInvitation(@Body HashMap<String, Object> paramsMap);

    //邀请函模板列表
    @POST("invitationTemplate/invitationTemplateList")
    Observable<HttpResult<List<InvitationTemplateListBean>>> getInvitationTemplateList(@Body HashMap<String, Object> paramsMap);

    //邀请函内容列表
    @POST("invitationTemplate/DLInvitationTemplateContentPage")
    Observable<HttpResult<DLInvitationTemplateContentPageBean>> dLInvitationTemplateContentPage(@Body HashMap<String, Object> paramsMap);

    //邀请函模板详情
    @POST("invitationTemplate/DLInvitationTemplate")
    Observable<HttpResult<DLInvitationTemplateBean>> dLInvitationTemplate(@Body HashMap<String, Object> paramsMap);

    //邀请函回复列表
    @POST("invitationRely/getInvitationReplyList")
    Observable<HttpResult<List<InvitationReplyListBean>>> getInvitationReplyList(@Body HashMap<String, Object> paramsMap);

    //删除邀请函回复
    @POST("invitationRely/delete")
    Observable<HttpResult<Object>> delInvitationReply(@Body HashMap<String, Object> paramsMap);
    //删除邀请函
    @POST("invitation/delInvitation")
    Observable<HttpResult<String>> delInvitation(@Body HashMap<String, Object> paramsMap);


    //删除事项
    @POST("usermarrything/deleteMatter")
    Observable<HttpResult<String>> deleteSchedule(@Body HashMap<String, Object> paramsMap);

    //通知历史记录
    @POST("usermarrything/findByType")
    Observable<HttpResult<List<Schedule>>> getScheduleByTypeList(@Body HashMap<String, Object> paramsMap);

    //修改通知状态
    @POST("usermarrything/updateMatterState")
    Observable<HttpResult<String>> updateScheduleState(@Body HashMap<String, Object> paramsMap);

    //通知内容列表
    @POST("usermarrything/tasklist")
    Observable<HttpResult<List<ScheduleNormalBean>>> getNormalScheduleByTypeList(@Body HashMap<String, Object> paramsMap);

    //清空内容
    @POST("usermarrything/deleteMatterBatch")
    Observable<HttpResult<String>> deleteAllSchedule(@Body HashMap<String, Object> paramsMap);

    //任务结果列表
    @POST("usermarrything/tasklist")
    Observable<HttpResult<List<TaskListBean>>> getTasklist(@Body HashMap<String, Object> paramsMap);

    //获取没周的几号
    @POST("usermarrything/getMatterDayByWeek")
    Observable<HttpResult<List<ScheduleDate>>> getMatterDayByWeek(@Body HashMap<String, Object> paramsMap);

    //获取所有月份的几号
    @POST("usermarrything/getMatterDayByMonth")
    Observable<HttpResult<List<ScheduleDate>>> getMatterDayByMonth(@Body HashMap<String, Object> paramsMap);

    //获取任务列表
    @POST("usermarrything/getAllMatterList")
    Observable<HttpResult<List<Schedule>>> getMatterByDate(@Body HashMap<String, Object> paramsMap);

    //邀请函回复数量
    @POST("invitationRely/getSize")
    Observable<HttpResult<List<InvitationRelySizeBean>>> getInvitationRelySize(@Body HashMap<String, Object> paramsMap);
}
