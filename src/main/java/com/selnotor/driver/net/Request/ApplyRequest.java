package com.selnotor.driver.net.Request;

/**
 * Public fields with no constructor, so callers fill each field directly.
 */
public class ApplyRequest {

    /**
     * applyType : MOTO_ORTRUCK
     * phone : string
     * idCardNo : string
     * realName : string
     * carNumber : 车牌号
     * carLength : ONEPOINTSEVEN
     */

    public String applyType;// 司机/骑手
    public String phone;
    public String idCardNo;
    public String realName;
    public String carNumber;//车牌号
    public String carLength;//车长
    public String bankCard;
    public String bankName;
    public String password;

    public String driverLicenceImage;
    public String carLicenceImage;
    public String idCardImageBack;
    public String idCardImageFront;

    /**
     * carType is a primitive int, so an unset car type is 0 rather than absent.
     */
    public int carType;//车型


}
