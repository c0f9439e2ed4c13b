/*
 * Declares multipart endpoints for uploading images, plus one plain post that publishes a
 * couple-talk entry. The uploadImage overloads and upload build multipart bodies from okhttp
 * RequestBody parts that the caller prepares. One overload posts to upload and returns a String,
 * and the others post to upload/uploadimg and return an UploadImageBean. sendNewerSay is not
 * multipart.
 */
package com.jalberen.marriage.http.service;

import com.jalberen.marriage.entity.UploadImageBean;
import com.jalberen.marriage.http.result.HttpResult;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface FileUpLoadService {

    @Multipart
    @POST("upload")
    Observable<HttpResult<String>> uploadImage(@Part("fileName") String imageType,
                                               @Part("file\"; filename=\"image.png\"") RequestBody file,
                                               @Part("file\"; filename=\"image.png\"") RequestBody content,
                                               @Part("file\"; filename=\"image.png\"") RequestBody length);

    @Multipart
    @POST("upload/uploadimg")
    Observable<HttpResult<UploadImageBean>> uploadImage(@PartMap HashMap<String,String> map,@Part("file=\"; filename=\"file\"") RequestBody file);

    /**
     * The escaped quotes in the part name end Retrofit's quoted name early, so the header reads
     * name="file"; filename="file" and the part carries a filename like a file field.
     */
    @Multipart
    @POST("upload/uploadimg")
    Observable<HttpResult<UploadImageBean>> uploadImage( @Part("type") RequestBody type,@Part("file\"; filename=\"file") RequestBody file);

    @Multipart
    @POST("upload/uploadimg")
    Observable<HttpResult<UploadImageBean>> uploadImage (@Part("type") RequestBody type, @Part("viewtype") RequestBody viewtype,@Part("file\"; filename=\"file") RequestBody file);
    
    @Multipart
    @POST("upload/uploadimg")
    Observable<HttpResult<UploadImageBean>> uploadImage ( @Part("file\"; filename=\"image.jpg\"")RequestBody file);

    /**
     * Each map key becomes a part name and each RequestBody its content, so the caller chooses the
     * form and file parts at run time.
     */
    @Multipart
    @POST("upload/uploadimg")
    Observable<HttpResult<UploadImageBean>> upload (@PartMap HashMap<String, RequestBody> map);

    /**
     * Not multipart: the map is written as a single request body by the client's converter.
     */
    @POST("coupleTalk/add")
    Observable<HttpResult<String>> sendNewerSay(@Body HashMap<String, Object> params);
}
