/*
 * Carries one flag, queryAccount, which stays false unless it is set.
 */
package com.selnotor.driver.net.Request;

public class CertificationResultRequest {

    /**
     * queryAccount : true
     */

    public boolean queryAccount;
}
