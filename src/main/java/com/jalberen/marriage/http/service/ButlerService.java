/*
 * Declares the Retrofit endpoints for butlers (管家): booking a butler, checking and updating a
 * member's binding to a butler, querying wedding-preparation steps and listing butlers. Each
 * method posts its HashMap as the request body and returns an Observable of HttpResult wrapping
 * the typed payload. The request goes out when that Observable is subscribed to.
 */
package com.jalberen.marriage.http.service;

import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.BulterStepBean;
import com.jalberen.marriage.entity.ButlerBindingResultBean;
import com.jalberen.marriage.entity.ButlerInfoBean;
import com.jalberen.marriage.entity.ButlerReserveResultBean;
import com.jalberen.marriage.http.result.HttpResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ButlerService {
    /**
     * 管家预约操作
     * @param map
     * @return
     */
    @POST("presaleservice/reserve")
    Observable<HttpResult<ButlerReserveResultBean>> reserve(@Body HashMap<String, Object> map);
    /**
     * 管家是否已绑定
     * @param map
     * @return
     */
    @POST("user/getmembermanagernoconfirm")
    Observable<HttpResult<ButlerBindingResultBean>> getmembermanagernoconfirm(@Body HashMap<String, Object> map);
    /**
     * 更新用户与管家的绑定关系
     * @param map
     * @return
     */
    @POST("user/updatemembermanagerrelation")
    Observable<HttpResult<BaseBean>> updatemembermanagernoconfirm(@Body HashMap<String, Object> map);
    /**
     * 管家就绪步骤查询
     * @param map
     * @return
     */
    @POST("manager/stepWedding")
    Observable<HttpResult<List<BulterStepBean>>> stepWedding(@Body HashMap<String, Object> map);
    /**
     * Lists butlers. Like the other calls it takes a free-form map, so the caller sets the keys
     * the server reads; this signature does not fix them.
     */
    @POST("manager/getManagers")
    Observable<HttpResult<List<ButlerInfoBean>>> getManagers(@Body HashMap<String, Object> map);
}
