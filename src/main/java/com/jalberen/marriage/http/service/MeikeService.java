/*
 * Declares the three moment (美刻) endpoints: top-level categories, a content list and a detail
 * view. category accepts only string values in its body map, while list and detail accept any
 * objects. Each returns an Observable of HttpResult.
 */
package com.jalberen.marriage.http.service;

import com.jalberen.marriage.entity.MeikeCategoryBean;
import com.jalberen.marriage.entity.MeikeCotentBean;
import com.jalberen.marriage.entity.MeikeDetailBean;
import com.jalberen.marriage.http.result.HttpResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MeikeService {

    /**
     * 美刻一级菜单
     * @param map
     * @return
     */
    @POST("moment/category")
    Observable<HttpResult<List<MeikeCategoryBean>>> category(@Body HashMap<String, String> map);

    /**
     * 美刻列表
     * @param map
     * @return
     */
    @POST("moment/list")
    Observable<HttpResult<MeikeCotentBean>> list(@Body HashMap<String, Object> map);

    /**
     * 美刻结婚细节
     * @param map
     * @return
     */
    @POST("moment/detail")
    Observable<HttpResult<MeikeDetailBean>> detail(@Body HashMap<String, Object> map);

}
