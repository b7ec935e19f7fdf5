/*
 * Retrofit interface for the logged-in rider API: profile and certification, wallet and bank
 * details, tasks and pickup, gathering and delivery, and per-commodity actions. Every method is a
 * POST, and every method takes the Authorization header value from its caller, so the token is
 * supplied per call rather than by this interface. Most paths are relative to the base URL;
 * imageUpload takes a full address through @Url, and the two push-setup paths start with a slash.
 * The Retrofit converter serializes each @Body and parses each reply into the declared type.
 * Replies typed Object carry no declared fields. account/updateBankInfo is reached by two methods
 * with different body types.
 */
package com.selnotor.driver.net;

import com.selnotor.driver.net.Request.ApplyRequest;
import com.selnotor.driver.net.Request.BankInfoRequest;
import com.selnotor.driver.net.Request.BdCodeRequest;
import com.selnotor.driver.net.Request.CapitalAccountRequest;
import com.selnotor.driver.net.Request.CertificationResultRequest;
import com.selnotor.driver.net.Request.OnDutySettingRequest;
import com.selnotor.driver.net.Request.CheckRequest;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Request.GatheringNoPay;
import com.selnotor.driver.net.Request.GatheringRequest;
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
import com.selnotor.driver.net.Request.CheckFullPickRequest;
import com.selnotor.driver.net.Request.CommodityCheckPickRequest;
import com.selnotor.driver.net.Request.CommodityDetailRequest;
import com.selnotor.driver.net.Request.DeliverInfoRequest;
import com.selnotor.driver.net.Request.GetBDInfoRequest;
import com.selnotor.driver.net.Request.LoadProcessingMissionRequest;
import com.selnotor.driver.net.Request.PickCommodityRequest;
import com.selnotor.driver.net.Request.PickUpRequest;
import com.selnotor.driver.net.Request.ReceiptDetailRequest;
import com.selnotor.driver.net.Request.TabMissionListRequest;
import com.selnotor.driver.net.Request.UploadDeliverInfoRequest;
import com.selnotor.driver.net.Request.UploadNotDeliverInfoRequest;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.net.Response.GetFinishedMissionList;
import com.selnotor.driver.net.Response.ImageUploadResponseList;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.Response.NoticeStatus;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.net.Response.PersonalTodayDataResponse;
import com.selnotor.driver.net.Response.RechargeInfo;
import com.selnotor.driver.net.Response.StoreImages;
import com.selnotor.driver.net.Response.TradeInfoResponse;
import com.selnotor.driver.net.Response.WalletInfo;
import com.selnotor.driver.net.Response.WeiXinPayResponse;
import com.selnotor.driver.net.Response.BDInfoResponse;
import com.selnotor.driver.net.Response.CommodityCheckPickResponse;
import com.selnotor.driver.net.Response.CommodityDetailResponse;
import com.selnotor.driver.net.Response.DeliverInfoResponse;
import com.selnotor.driver.net.Response.HasFullPickResponse;
import com.selnotor.driver.net.Response.ReceiptDetailResponse;
import com.selnotor.driver.net.Response.TabMissionListResponse;

import io.reactivex.Observable;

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
    Observable<PersonalResponse> queryCavalierInfo(@Header("Authorization") String auth, @Body CommonRequest request);

    /**
     * 获取钱包信息
     * @param request 请求
     * @return 返回
     */
    @POST("account/query")
    Observable<WalletInfo> loadWalletInfo(@Header("Authorization") String auth, @Body WalletInfoRequest request);

    /**
     * 查询交易记录
     * @param request 请求
     * @return 返回
     */
    @POST("account/tradeRecordList")
    Observable<TradeInfoResponse> loadTradeList(@Header("Authorization") String auth, @Body TradeListRequest request);

    /**
     * 请求提现
     * @param request 请求
     * @return 返回
     */
    @POST("account/withdraw")
    Observable<Object> requestWithdraw(@Header("Authorization") String auth, @Body WithdrawRequest request);

    /**
     * 请求充值
     * @param request 请求
     * @return 返回
     */
    @POST("account/recharge")
    Observable<RechargeInfo> requestRecharge(@Header("Authorization") String auth, @Body RechargeRequest request);

    /**
     * 修改支付密码
     * @param request 请求
     * @return 返回
     */
    @POST("account/resetPwd")
    Observable<Object> modifyPayPwd(@Header("Authorization") String auth, @Body ModifyPayPwdRequest request);

    /**
     * 重置支付密码
     * @param request 请求
     * @return 返回
     */
    @POST("account/forgetPwd")
    Observable<Object> resetPayPwd(@Header("Authorization") String auth, @Body ResetPayPwdRequest request);

    // 银行卡修改
    @POST("account/updateBankInfo")
    Observable<Object> capitalAccountModify(@Header("Authorization") String auth, @Body CapitalAccountRequest request);

    // 认证信息
    @POST("info/apply/auth_v2")
    Observable<Object> apply(@Header("Authorization") String auth, @Body ApplyRequest request);

    /**
     * 更新银行卡号
     */
    @POST("account/updateBankInfo")
    Observable<Object> updateBankInfo(@Header("Authorization") String auth, @Body BankInfoRequest request);

    /**
     * 提交bd邀请码
     * @param auth token
     * @param request 请求
     * @return 返回结果
     */
    @POST("info/update/bd")
    Observable<Object> submitBdCode(@Header("Authorization") String auth, @Body BdCodeRequest request);

    /**
     * 获取当前进行中的任务
     */
    @POST("task/doing")
    Observable<MissionDetailResponse> loadCurrentMission(@Header("Authorization") String auth, @Body Object request);


    /**
     * 获取订单详情
     */
    @POST("task/detail")
    Observable<MissionDetailResponse> loadMissionDetail(@Header("Authorization") String auth, @Body LoadMissionDetailRequest request);

    /**
     * 完成的任务列表
     */
    @POST("task/list")
    Observable<GetFinishedMissionList> loadFinishedMissionList(@Header("Authorization") String auth, @Body LoadFinishedMissionListRequest request);

    /**
     * Asks order/merchantPhoto for store images with a LoadStoreImagesRequest and parses the reply
     * into StoreImages. Like every call here, it only returns an Observable, and with Retrofit's
     * RxJava adapter nothing is sent until that Observable is subscribed, once per subscription.
     */
    @POST("order/merchantPhoto")
    Observable<StoreImages> loadStoreImages(@Header("Authorization") String auth, @Body LoadStoreImagesRequest request);

    // 上传图片，地址由调用方传入
    @POST("")
    Observable<ImageUploadResponseList> imageUpload(@Url String url, @Header("Authorization") String auth, @Body ImageUpLoadRequest request);

    /**
     * Reads certification details from info/detail/query into CertificationInfoResponse. The
     * related write calls are apply, which posts to info/apply/auth_v2, and applyRiderRetry below,
     * which uses a different path.
     */
    @POST("info/detail/query")
    Observable<CertificationInfoResponse> getCertificationResult(@Header("Authorization") String auth, @Body CertificationResultRequest request);

    /**
     * Posts an IdentifyRetryModelRequest to info/update/applyRiderInfo, not to apply's
     * info/apply/auth_v2. The reply type is Object, so the caller gets whatever the converter
     * builds for an untyped target and no declared fields.
     */
    @POST("info/update/applyRiderInfo")
    Observable<Object> applyRiderRetry(@Header("Authorization") String auth, @Body IdentifyRetryModelRequest request);

    /**
     * Posts a CheckRequest to task/card. The reply is typed Object, so callers can act on whether
     * the Observable emits or errors, but not on named result fields.
     */
    @POST("task/card")
    Observable<Object> checkCard(@Header("Authorization") String auth, @Body CheckRequest request);

    /**
     * Posts a ModifyHeadImageRequest to info/update/headImage; like the other info/update calls
     * here, the reply is untyped.
     */
    @POST("info/update/headImage")
    Observable<Object> modifyHeadImage(@Header("Authorization") String auth, @Body ModifyHeadImageRequest request);

    /**
     * Posts a ModifyContractWayRequest to info/update/phone, under the same info/update prefix as
     * the headImage and bd calls.
     */
    @POST("info/update/phone")
    Observable<Object> modifyContractWay(@Header("Authorization") String auth, @Body ModifyContractWayRequest request);

    /**
     * The reply is parsed into PersonalTodayDataResponse.
     */
    @POST("info/todayData")
    Observable<PersonalTodayDataResponse> getPersonTodayCount(@Header("Authorization") String auth, @Body CommonRequest request);

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path in the base URL. With a base path of /api/, task/doing resolves to /api/task/doing, but
     * this call goes to /task/pushSetupRead. The body is declared Object, so any value the
     * converter can serialize is accepted; the reply is parsed into NoticeStatus.
     */
    @POST("/task/pushSetupRead")
    Observable<NoticeStatus> getPushSettingStatus(@Header("Authorization") String auth, @Body Object obj);

    /**
     * Save counterpart of getPushSettingStatus. Its path also starts with a slash, so it skips any
     * base URL path in the same way.
     */
    @POST("/task/pushSetupSave")
    Observable<Object> pushSetting(@Header("Authorization") String auth, @Body PushSettingRequest request);

    /**
     * Overloads pushSetting, and Java picks this overload by the OnDutySettingRequest argument type.
     * It posts to info/update/settings, not task/pushSetupSave. A bare null argument would match
     * both overloads and fail to compile.
     */
    @POST("info/update/settings")
    Observable<Object> pushSetting(@Header("Authorization") String auth, @Body OnDutySettingRequest request);

    /**
     * 提交收款：9 现金，8 扫付款码。答复为微信支付单时带其参数，否则为空
     */
    @POST("order/gathering")
    Observable<WeiXinPayResponse> submitGathering(@Header("Authorization") String auth, @Body GatheringRequest request);

    /**
     * 本次不收款
     */
    @POST("order/noGathering")
    Observable<Object> submitNoGathering(@Header("Authorization") String auth, @Body GatheringNoPay request);

    /**
     * 进行中的任务详情（含多个发货方）
     */
    @POST("task/processing/detail")
    Observable<MissionDetailResponse> loadProcessingMission(@Header("Authorization") String auth, @Body LoadProcessingMissionRequest request);

    /**
     * 按 Tab 分页查询任务列表（type 为 Tab 的值）
     */
    @POST("task/tabList")
    Observable<TabMissionListResponse> loadTabMissionList(@Header("Authorization") String auth, @Body TabMissionListRequest request);

    /**
     * 揽货
     */
    @POST("task/pick")
    Observable<Object> pickUp(@Header("Authorization") String auth, @Body PickUpRequest request);

    /**
     * 查询任务的商品是否已全部揽货
     */
    @POST("task/checkFullPick")
    Observable<HasFullPickResponse> checkFullPick(@Header("Authorization") String auth, @Body CheckFullPickRequest request);

    /**
     * 查询收货地址对应的 BD 信息
     */
    @POST("task/bdInfo")
    Observable<BDInfoResponse> getBdInfo(@Header("Authorization") String auth, @Body GetBDInfoRequest request);

    /**
     * 正常签收（备注、照片）
     */
    @POST("task/deliver")
    Observable<Object> uploadDeliverInfo(@Header("Authorization") String auth, @Body UploadDeliverInfoRequest request);

    /**
     * 异常签收（原因、备注、照片）
     */
    @POST("task/notDeliver")
    Observable<Object> uploadNotDeliverInfo(@Header("Authorization") String auth, @Body UploadNotDeliverInfoRequest request);

    /**
     * 查看签收信息
     */
    @POST("task/deliverInfo")
    Observable<DeliverInfoResponse> loadDeliverInfo(@Header("Authorization") String auth, @Body DeliverInfoRequest request);

    /**
     * 收款单详情
     */
    @POST("order/receiptDetail")
    Observable<ReceiptDetailResponse> loadReceiptDetail(@Header("Authorization") String auth, @Body ReceiptDetailRequest request);

    /**
     * 商品（包裹）详情
     */
    @POST("order/commodityDetail")
    Observable<CommodityDetailResponse> loadCommodityDetail(@Header("Authorization") String auth, @Body CommodityDetailRequest request);

    /**
     * 商品（包裹）揽货
     */
    @POST("order/pickCommodity")
    Observable<Object> pickCommodity(@Header("Authorization") String auth, @Body PickCommodityRequest request);

    /**
     * 查询包裹能否揽货
     */
    @POST("order/checkPick")
    Observable<CommodityCheckPickResponse> checkCommodityPick(@Header("Authorization") String auth, @Body CommodityCheckPickRequest request);
}
