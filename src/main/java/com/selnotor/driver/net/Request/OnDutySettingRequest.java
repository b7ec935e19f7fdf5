/*
 * Carries one on-duty flag, which stays false unless it is set.
 */
package com.selnotor.driver.net.Request;

public class OnDutySettingRequest {

    /**
     * onDuty : true
     */

    public boolean onDuty;
}
