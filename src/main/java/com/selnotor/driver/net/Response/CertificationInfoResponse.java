/*
 * Holds a user's certification details: identity, vehicle, separate driver and rider statuses,
 * four image links and four reset flags. It is Serializable, and every field it declares is a
 * String, int or boolean.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;

public class CertificationInfoResponse implements Serializable {

    /**
     * carLength : ONEPOINTSEVEN
     * carNumber : 11111
     * driverStatus : UNAUDIT
     * idCardNo : 111111111111111111
     * phone : string
     * realName : 111111
     * riderStatus : UNAUDIT
     * userId : 1
     */

    public String carLength;
    public String carNumber;
    /**
     * Driver and rider statuses are kept in two separate strings.
     */
    public String driverStatus;
    public String idCardNo;
    public String phone;
    public String realName;
    public String riderStatus;
    public String userId;

    public String driverLicenceImage;
    public String carLicenceImage;
    public String idCardImageBack;
    public String idCardImageFront;

    public int carType;

    /**
     * There are four separate reset flags, each false until it is set.
     */
    public boolean driverLicenceReset;
    public boolean drivingLicenceReset;
    public boolean idcardBackResetImage;
    public boolean idcardBehindResetImage;


}
