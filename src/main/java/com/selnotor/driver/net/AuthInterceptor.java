/*
 * OkHttp interceptor that reads every response body as text. When the JSON resultCode is 101021,
 * it logs in again with the last saved phone and password, stores the new token, and resends the
 * original request with that token as Authorization. The login call goes through chain.proceed, so
 * it reaches only the interceptors after this one, and this check is never applied to the login
 * reply. The volatile token field carries the new token from saveTokenFromResponse to intercept.
 * Every other reply is returned with its body rebuilt from the text already read.
 */
package com.selnotor.driver.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.common.network.model.BaseResponse;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.Request.LoginRequest;

import app.util.AesEncryptor;

import java.io.IOException;

import app.login.LoginManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

/**
 * 拦截器，结果码为101021时重新登录并带新token重试请求
 */

public class AuthInterceptor implements Interceptor {

    //存要重新设定的token,以便进行重试
    private volatile String token;

    private Gson gson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

            //查看响应结果
            String finalResponse = response.body().string();
            XGLog.logger_d("intercept " + finalResponse);

            BaseResponse baseResponse;
            try {
                baseResponse = gson.fromJson(finalResponse,BaseResponse.class);
            } catch (JsonParseException e) {
                baseResponse = null;
            }
            // Gson returns null for an empty body, and a body that is not JSON counts as none. In
            // both cases the original text is still returned.
            if(baseResponse!=null){
                // Calling equals on the literal sends a null resultCode down the rebuild path. If
                // reLogin returns false, control falls through to the rebuild at the end, so the
                // caller still receives the 101021 reply.
                if("101021".equals(baseResponse.resultCode)){
                   if(reLogin(chain)){
                       // header() replaces any Authorization value already on the request instead
                       // of adding a second one. The retried reply is returned as is, without
                       // being parsed here.
                       request = request.newBuilder()
                               .header("Authorization", token)
                               .build();
                       return chain.proceed(request);
                   }
                }else {
                    return rebuildResponse(response,finalResponse);
                }
            }
        return  rebuildResponse(response,finalResponse);
    }

    //重新登录
    public boolean reLogin(Chain chain) throws IOException {

        Request loginRequest = buildLoginRequest();
        Response loginResponse = chain.proceed(loginRequest);
        if (saveTokenFromResponse(loginResponse)) {
           return true;
        }
        return false;
    }

    public Request buildLoginRequest() {
        LoginRequest loginRequest = new LoginRequest();


        final String phone = LoginManager.getInstance().getLastLogin().getPhone();
        final String password = LoginManager.getInstance().getLastLogin().getPassword();
        loginRequest.password = AesEncryptor.encrypt(password);
        loginRequest.phone =phone;
        RequestBody body = new RequestBody() {

            @Override
            public MediaType contentType() {
                return MediaType.parse("application/json;charset=utf-8");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // writeTo builds and encrypts a fresh LoginRequest from the captured phone and
                // password each time it runs, so the body can be written more than once.
                LoginRequest newRequest = new LoginRequest();
                newRequest.phone =phone;
                newRequest.password = AesEncryptor.encrypt(password);

                sink.write(new Gson().toJson(newRequest).getBytes());
            }
        };
        final String url =  String.format("%s%s",ServerConfig.getBaseUrl(),"account/login");
        return new Request.Builder()
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .url(url)
                .post(body)
                .build();

    }

    /**
     * Returns true only if the reply parses and its resultData map holds a token key. In that case
     * the token is copied to this field, to CavalierApplication and to LoginManager. Unlike in
     * intercept, a parse failure here is not caught and propagates out of intercept.
     */
    public boolean saveTokenFromResponse(Response loginResponse) throws IOException {
        String response = loginResponse.body().string();
        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
        if (baseResponse == null) {
            return false;
        }
        LinkedTreeMap<String, String> linkedTreeMap = (LinkedTreeMap<String, String>) baseResponse.resultData;

        if (linkedTreeMap != null && linkedTreeMap.containsKey("token")) {
            token = linkedTreeMap.get("token");
            CavalierApplication.setToken(token);
            LoginManager.getInstance().updateToken(token);
            return true;

        }
        return false;
    }

    /**
     * The original body was consumed by string(), so a new body is built from the saved text with
     * the original content type. The status and headers still come from response.
     */
    private Response rebuildResponse(Response response, String finalResponse) {
        return response.newBuilder()
                .headers(response.headers())
                .body(ResponseBody.create(response.body().contentType(),finalResponse))
                .build();
    }

}
