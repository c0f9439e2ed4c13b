/*
 * Declares the endpoints behind the couple-talk (新娘说) screens: posts, searches, topics, user
 * profiles, comments, likes, collections, follows and share records. Every method posts a HashMap
 * as the request body and returns an Observable of HttpResult, and the request is sent on
 * subscription. The filter, search, topic, followed-user and own-post queries all return
 * List<EssenceBean>, so one item type serves every one of those lists. getEssenceData and
 * getSubscribeeData both post to coupleTalk/list, so only the map contents set the two apart.
 */
package com.jalberen.marriage.http.service.NewerSayFragment;

import com.jalberen.marriage.entity.CollectionStatusBean;
import com.jalberen.marriage.entity.CommentBean;
import com.jalberen.marriage.entity.CoupleTalkDetailBean;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.entity.HeartBean;
import com.jalberen.marriage.entity.NewersayRecommendBean;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.entity.SearchMemberBean;
import com.jalberen.marriage.entity.TopicDetailBean;
import com.jalberen.marriage.entity.UserNewerBean;
import com.jalberen.marriage.http.result.HttpResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface NewerSayFragmentService {
    /**
     * 筛选
     *
     * @param map
     * @return
     */
    @POST("coupleTalk/list")
    Observable<HttpResult<List<EssenceBean>>> getEssenceData(@Body HashMap<String, String> map);

    /**
     * 搜索
     *
     * @param map
     * @return
     */
    @POST("search/searchCoupleTalk")
    Observable<HttpResult<List<EssenceBean>>> geNewersaySearchData(@Body HashMap<String, String> map);

    /**
     * 根据话题ID获取新娘说列表
     *
     * @param map
     * @return
     */
    @POST("coupleTalk/getlistbytopicsid")
    Observable<HttpResult<List<EssenceBean>>> getListbyTopicId(@Body HashMap<String, String> map);

    /**
     * 特别关注 新娘说列表
     *
     * @param map
     * @return
     */
    @POST("coupleTalk/list")
    Observable<HttpResult<List<EssenceBean>>> getSubscribeeData(@Body HashMap<String, String> map);

    /**
     * Fetches one topic as a TopicDetailBean. The posts under that topic come separately from
     * getListbyTopicId.
     */
    @POST("topics/detail")
    Observable<HttpResult<TopicDetailBean>> getTopicDetail(@Body HashMap<String, String> map);

    /**
     * Lists topics. The map holds only strings, so the caller must turn numeric fields into
     * strings first.
     */
    @POST("topics/list")
    Observable<HttpResult<List<NewersayTopicBean>>> getTopicWord(@Body HashMap<String, String> map);

    /**
     * 获取个人信息
     *
     * @param map
     * @return
     */
    @POST("user/getOtherUserInfo")
    Observable<HttpResult<UserNewerBean>> getUserNewerSayData(@Body HashMap<String, String> map);

    /**
     * 推荐关键字
     *
     * @param map
     * @return
     */
    @POST("coupleTalk/recommendKeyword")
    Observable<HttpResult<List<NewersayRecommendBean>>> getRecommendKeyword(@Body HashMap<String, String> map);

    /**
     * Reads whether an item is collected. It returns CollectionStatusBean, the same type
     * heartStatus returns for likes.
     */
    @POST("collect/whetherCollect")
    Observable<HttpResult<CollectionStatusBean>> collectStatus(@Body HashMap<String, Object> map);

    /**
     * Changes the collection state but returns only a String, so the new state is read through
     * collectStatus.
     */
    @POST("collect/update")
    Observable<HttpResult<String>> collect(@Body HashMap<String, Object> map);

    /**
     * Follow and unfollow use separate paths and take string-only maps.
     */
    @POST("follow/following")
    Observable<HttpResult<String>> follow(@Body HashMap<String, String> map);

    @POST("follow/unfollowing")
    Observable<HttpResult<String>> unFollow(@Body HashMap<String, String> map);

    /**
     * Unlike follow, this takes Object values, so entries other than strings can be sent in one
     * request.
     */
    @POST("follow/batchfollowing")
    Observable<HttpResult<String>> batchFollow(@Body HashMap<String, Object> map);

    /**
     * Records a share through shares/add, and the reply payload is a String.
     */
    @POST("shares/add")
    Observable<HttpResult<String>> shareCount(@Body HashMap<String, Object> map);


    /**
     * Searches members and returns SearchMemberBean items. This is separate from the post search
     * in geNewersaySearchData.
     */
    @POST("search/searchMember")
    Observable<HttpResult<List<SearchMemberBean>>> getSearchMenber(@Body HashMap<String, String> map);

    /**
     * Fetches one post as a CoupleTalkDetailBean. Its comments and likes come from getCommentList
     * and getHeartData.
     */
    @POST("coupleTalk/findById")
    Observable<HttpResult<CoupleTalkDetailBean>> getCoupleTalkDetail(@Body HashMap<String, String> map);

    /**
     * 获取个人新娘说列表
     *
     * @param map
     * @return
     */
    @POST("coupleTalk/listByCurrentUser")
    Observable<HttpResult<List<EssenceBean>>> getOwnerNewerSayData(@Body HashMap<String, String> map);

    /**
     * 获取评论列表
     *
     * @param map
     * @return
     */
    @POST("comment/list")
    Observable<HttpResult<CommentBean>> getCommentList(@Body HashMap<String, String> map);

    /**
     * 获取关注人的新娘说
     *
     * @param map
     * @return
     */
    @POST("coupleTalk/getfocuscoupletalklist")
    Observable<HttpResult<List<EssenceBean>>> getFocusCoupletalkList(@Body HashMap<String, String> map);

    /**
     * 添加评论
     *
     * @param map
     * @return
     */
    @POST("comment/save")
    Observable<HttpResult<String>> saveComment(@Body HashMap<String, Object> map);

    /**
     * 获取点赞列表
     *
     * @param map
     * @return
     */
    @POST("hearts/heartsUserList")
    Observable<HttpResult<List<HeartBean>>> getHeartData(@Body HashMap<String, String> map);

    /**
     * Like status and update follow the same pattern as collectStatus and collect, but post to the
     * hearts paths.
     */
    @POST("hearts/whetherHearts")
    Observable<HttpResult<CollectionStatusBean>> heartStatus(@Body HashMap<String, Object> map);

    @POST("hearts/update")
    Observable<HttpResult<String>> heart(@Body HashMap<String, Object> map);
}
