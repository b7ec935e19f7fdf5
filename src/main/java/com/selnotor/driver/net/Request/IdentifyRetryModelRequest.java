package com.selnotor.driver.net.Request;

/**
 * Carries the identity part of ApplyRequest: both ID images, ID number, phone and real name.
 */
public class IdentifyRetryModelRequest {

    /**
     * idCardImageBack : https://img.example/back.png
     * idCardImageFront : https://img.example/front.png
     * idCardNo : string
     * phone : string
     * realName : string
     */

    public String idCardImageBack;
    public String idCardImageFront;
    public String idCardNo;
    public String phone;
    public String realName;
}
