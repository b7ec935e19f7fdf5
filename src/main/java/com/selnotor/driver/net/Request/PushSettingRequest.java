/*
 * Carries one push status flag, which stays false unless it is assigned.
 */
package com.selnotor.driver.net.Request;

public class PushSettingRequest {

    /**
     * pushStatus : true
     */

    public boolean pushStatus;
}
