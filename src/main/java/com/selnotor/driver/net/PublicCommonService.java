package com.selnotor.driver.net;

import com.selnotor.common.network.model.BaseResponse;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Request.FetchVerifyCodeRequest;
import com.selnotor.driver.net.Request.UpdateAppRequest;
import com.selnotor.driver.net.Response.CarTypeResponse;
import com.selnotor.driver.net.Response.UpdateAppResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 公共接口
 * 主要是使用带{@link Url}的接口
 */
public interface PublicCommonService {

    /**
     * 软件更新
     *
     * @param url     动态host
     * @param request 软件更新请求
     * @return 返回结果
     */
    @POST("")
    Observable<UpdateAppResponse> updateApp(@Url String url, @Header("Authorization") String auth, @Body UpdateAppRequest request);

    /**
     * 获取公共区域车型
     *
     * @param url     动态url
     * @param request 获取车型
     * @return 返回结果
     */
    @POST("")
    Observable<CarTypeResponse> gainCarType(@Url String url, @Header("Authorization") String auth, @Body CommonRequest request);

    /**
     * 获取验证码
     *
     * @param url     动态URL
     * @param request 验证码请求
     * @return 返回结果
     */
    @POST("")
    Observable<BaseResponse> fetchVerifyCode(@Url String url, @Header("Authorization") String auth, @Body FetchVerifyCodeRequest request);
}
