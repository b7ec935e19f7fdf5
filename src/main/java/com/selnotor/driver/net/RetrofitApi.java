package com.selnotor.driver.net;

import com.selnotor.driver.net.Request.ApplyRequest;
import com.selnotor.driver.net.Request.BankInfoRequest;
import com.selnotor.driver.net.Request.BdCodeRequest;
import com.selnotor.driver.net.Request.CapitalAccountRequest;
import com.selnotor.driver.net.Request.CertificationResultRequest;
import com.selnotor.driver.net.Request.ChargeBackRequest;
import com.selnotor.driver.net.Request.CheckRequest;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Request.IdentifyRetryModelRequest;
import com.selnotor.driver.net.Request.ImageUpLoadRequest;
import com.selnotor.driver.net.Request.LoadFinishedMissionListRequest;
import com.selnotor.driver.net.Request.LoadMissionDetailRequest;
import com.selnotor.driver.net.Request.LoadStoreImagesRequest;
import com.selnotor.driver.net.Request.ModifyContractWayRequest;
import com.selnotor.driver.net.Request.ModifyHeadImageRequest;
import com.selnotor.driver.net.Request.ModifyPayPwdRequest;
import com.selnotor.driver.net.Request.PushSettingRequest;
import com.selnotor.driver.net.Request.RechargeRequest;
import com.selnotor.driver.net.Request.ResetPayPwdRequest;
import com.selnotor.driver.net.Request.TradeListRequest;
import com.selnotor.driver.net.Request.WalletInfoRequest;
import com.selnotor.driver.net.Request.WithdrawRequest;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.net.Response.GetFinishedMissionList;
import com.selnotor.driver.net.Response.ImageUploadResponseList;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.Response.NoticeStatus;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.net.Response.PersonalTodayDataRequest;
import com.selnotor.driver.net.Response.RechargeInfo;
import com.selnotor.driver.net.Response.StoreImages;
import com.selnotor.driver.net.Response.TradeInfoResponse;
import com.selnotor.driver.net.Response.WalletInfo;

import fo.n_2;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * retrofit接口
 *
 */
public interface RetrofitApi {

    /**
     * 查询骑士信息
     *
     * @param request 请求
     * @return 返回
     */
    @POST("info/query")
    n_2<PersonalResponse> queryCavalierInfo(@Header("Authorization") String auth, @Body CommonRequest request);

    /**
     * 获取钱包信息
     * @param request 请求
     * @return 返回
     */
    @POST("account/query")
    n_2<WalletInfo> loadWalletInfo(@Header("Authorization") String auth, @Body WalletInfoRequest request);

    /**
     * 查询交易记录
     * @param request 请求
     * @return 返回
     */
    @POST("account/tradeRecordList")
    n_2<TradeInfoResponse> loadTradeList(@Header("Authorization") String auth, @Body TradeListRequest request);

    /**
     * 请求提现
     * @param request 请求
     * @return 返回
     */
    @POST("account/withdraw")
    n_2<Object> requestWithdraw(@Header("Authorization") String auth, @Body WithdrawRequest request);

    /**
     * 请求充值
     * @param request 请求
     * @return 返回
     */
    @POST("account/recharge")
    n_2<RechargeInfo> requestRecharge(@Header("Authorization") String auth, @Body RechargeRequest request);

    /**
     * 修改支付密码
     * @param request 请求
     * @return 返回
     */
    @POST("account/resetPwd")
    n_2<Object> modifyPayPwd(@Header("Authorization") String auth, @Body ModifyPayPwdRequest request);

    /**
     * 重置支付密码
     * @param request 请求
     * @return 返回
     */
    @POST("account/forgetPwd")
    n_2<Object> resetPayPwd(@Header("Authorization") String auth, @Body ResetPayPwdRequest request);

    // 银行卡修改
    @POST("account/updateBankInfo")
    n_2<Object> capitalAccountModify(@Header("Authorization") String auth, @Body CapitalAccountRequest request);

    // 认证信息
    @POST("info/apply/auth_v2")
    n_2<Object> apply(@Header("Authorization") String auth, @Body ApplyRequest request);

    /**
     * 更新银行卡号
     */
    @POST("account/updateBankInfo")
    n_2<Object> updateBankInfo(@Header("Authorization") String auth, @Body BankInfoRequest request);

    /**
     * 提交bd邀请码
     * @param auth token
     * @param request 请求
     * @return 返回结果
     */
    @POST("info/update/bd")
    n_2<Object> submitBdCode(@Header("Authorization") String auth, @Body BdCodeRequest request);

    /**
     * 获取当前进行中的任务
     */
    @POST("task/doing")
    n_2<MissionDetailResponse> loadCurrentMission(@Header("Authorization") String auth, @Body Object request);


    /**
     * 获取订单详情
     */
    @POST("task/detail")
    n_2<MissionDetailResponse> loadMissionDetail(@Header("Authorization") String auth, @Body LoadMissionDetailRequest request);

    /**
     * 完成的任务列表
     */
    @POST("task/list")
    n_2<GetFinishedMissionList> loadFinishedMissionList(@Header("Authorization") String auth, @Body LoadFinishedMissionListRequest request);

    /**
     * Posts to order/merchantPhoto and parses the reply as StoreImages. The path is relative, so
     * it keeps any path segment in the Retrofit base URL.
     */
    @POST("order/merchantPhoto")
    n_2<StoreImages> loadStoreImages(@Header("Authorization") String auth, @Body LoadStoreImagesRequest request);

    // 上传图片，地址由调用方传入
    @POST("")
    n_2<ImageUploadResponseList> imageUpload(@Url String url, @Header("Authorization") String auth, @Body ImageUpLoadRequest request);

    /**
     * Posts to info/detail/query and parses the reply as CertificationInfoResponse.
     */
    @POST("info/detail/query")
    n_2<CertificationInfoResponse> getCertificationResult(@Header("Authorization") String auth, @Body CertificationResultRequest request);

    /**
     * Resubmits rider info as an IdentifyRetryModelRequest. The reply is typed as Object, so its
     * fields are not mapped to a model.
     */
    @POST("info/update/applyRiderInfo")
    n_2<Object> applyRiderRetry(@Header("Authorization") String auth, @Body IdentifyRetryModelRequest request);

    /**
     * Posts a CheckRequest to task/card. The reply is typed as Object.
     */
    @POST("task/card")
    n_2<Object> checkCard(@Header("Authorization") String auth, @Body CheckRequest request);

    /**
     * Posts a ModifyHeadImageRequest to info/update/headImage. The reply is typed as Object.
     */
    @POST("info/update/headImage")
    n_2<Object> modifyHeadImage(@Header("Authorization") String auth, @Body ModifyHeadImageRequest request);

    /**
     * Posts a ModifyContractWayRequest to info/update/phone. The reply is typed as Object.
     */
    @POST("info/update/phone")
    n_2<Object> modifyContractWay(@Header("Authorization") String auth, @Body ModifyContractWayRequest request);

    /**
     * The reply is parsed into PersonalTodayDataRequest, which lives in the Response package.
     */
    @POST("info/todayData")
    n_2<PersonalTodayDataRequest> getPersonTodayCount(@Header("Authorization") String auth, @Body CommonRequest request);

    /**
     * The leading slash makes Retrofit resolve this path from the host root. Any path segment in
     * the base URL is dropped, unlike the relative paths above. The body is a plain Object and is
     * serialized by the configured converter.
     */
    @POST("/task/pushSetupRead")
    n_2<NoticeStatus> getPushSettingStatus(@Header("Authorization") String auth, @Body Object obj);

    /**
     * Resolves from the host root in the same way as pushSetupRead.
     */
    @POST("/task/pushSetupSave")
    n_2<Object> pushSetting(@Header("Authorization") String auth, @Body PushSettingRequest request);

    /**
     * Overloads pushSetting, and Java picks this overload by the ChargeBackRequest argument type.
     * It posts to info/update/settings, not task/pushSetupSave. A bare null argument would match
     * both overloads and fail to compile.
     */
    @POST("info/update/settings")
    n_2<Object> pushSetting(@Header("Authorization") String auth, @Body ChargeBackRequest request);
}
