/*
 * A Retrofit endpoint that posts an UpdateRequest as the body to the relative path update,
 * returning the response as an RxJava Observable.
 */
package com.xg.updatelib.interfaces;

import com.xg.updatelib.bean.UpdateRequest;
import com.xg.updatelib.bean.UpdateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICheckVersionService {
    @POST("update")
    Observable<UpdateResponse> checkVersion(@Body UpdateRequest request);
}
