package com.selnotor.driver.net.Request;

/**
 * Unlike BankInfoRequest, this body also carries the account holder name.
 */
public class CapitalAccountRequest {

    /**
     * bankCard : string
     * bankName : 测试银行
     * name : string
     * pwd : string
     */

    public String bankCard;
    public String bankName;
    public String name;
    public String pwd;
}
