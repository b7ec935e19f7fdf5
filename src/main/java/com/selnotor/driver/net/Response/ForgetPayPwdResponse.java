/*
 * Extends BaseResponse and adds one credential string to the members it inherits.
 */
package com.selnotor.driver.net.Response;

import com.selnotor.common.network.model.BaseResponse;

public class ForgetPayPwdResponse extends BaseResponse {

    /**
     * credential : 43543fsf
     */

    public String credential;
}
