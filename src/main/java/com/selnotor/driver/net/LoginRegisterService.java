/*
 * Retrofit interface for the account calls around login: login, SMS code, registration, password
 * recovery and change, and credential lookup. All six methods POST their request object to a path
 * relative to the Retrofit base URL and carry the fixed header change:change. With an RxJava
 * adapter, each subscription to a returned Observable sends the call again. Only modifyPassword
 * passes a caller-supplied value, and it sends it under the header name Authentication.
 */
package com.selnotor.driver.net;

import com.selnotor.driver.net.Request.FetchVerifyCodeRequest;
import com.selnotor.driver.net.Request.FindPasswordRequest;
import com.selnotor.driver.net.Request.ForgetPayPwdRequest;
import com.selnotor.driver.net.Request.LoginRequest;
import com.selnotor.driver.net.Request.ModifyPasswordRequest;
import com.selnotor.driver.net.Request.RegisterRequest;
import com.selnotor.driver.net.Response.ForgetPayPwdResponse;
import com.selnotor.driver.net.Response.LoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 登录注册相关接口
 */

public interface LoginRegisterService {

    /**
     * 登陆
     *
     * @param request 登陆请求
     * @return 返回值
     */
    @Headers("change:change")
    @POST("account/login")
    Observable<LoginResponse> login(@Body LoginRequest request);

    /**
     * 获取验证码
     *
     * @param request 获取验证码请求
     * @return 返回值
     */
    @Headers("change:change")
    @POST("m/account/smsAuthCode/send")
    Observable<Object> fetchVerifyCode(@Body FetchVerifyCodeRequest request);

    /**
     * 注册
     *
     * @param request 注册请求
     * @return 返回值
     */
    @Headers("change:change")
    @POST("account/register")
    Observable<Object> register(@Body RegisterRequest request);

    /**
     * 找回密码
     *
     * @param request 找回密码请求
     * @return 返回值
     */
    @Headers("change:change")
    @POST("account/findPassword")
    Observable<Object> findPassword(@Body FindPasswordRequest request);

    /**
     * 修改密码
     *
     * @param request 修改密码请求
     * @return 返回值
     */
    @Headers("change:change")
    @POST("account/modifyPassword")
    Observable<Object> modifyPassword(@Header("Authentication") String authentication, @Body ModifyPasswordRequest request);


    /**
     * Posts a ForgetPayPwdRequest to account/credential and parses the reply into
     * ForgetPayPwdResponse. No token header is sent, unlike the pay-password calls in RetrofitApi.
     */
    @Headers("change:change")
    @POST("account/credential")
    Observable<ForgetPayPwdResponse> getCredential(@Body ForgetPayPwdRequest forgetPayPwdRequest);

}
