/*
 * Declares two message endpoints: history news as MessageBean items and remind-content news as
 * ButlerMessageBean items. Each posts its map as the request body and returns an Observable of
 * HttpResult.
 */
package com.jalberen.marriage.http.service;

import com.jalberen.marriage.entity.ButlerMessageBean;
import com.jalberen.marriage.entity.MessageBean;
import com.jalberen.marriage.http.result.HttpResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageService {

    @POST("news/getHistoryNews")
    Observable<HttpResult<List<MessageBean>>> getMessages(@Body HashMap<String, Object> map);
    @POST("news/getRemindContentNews")
    Observable<HttpResult<List<ButlerMessageBean>>> getButlerMessages(@Body HashMap<String, Object> map);
}
