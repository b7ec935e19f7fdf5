/*
 * Serializable holder for one package number, stored unchanged by the constructor as a public
 * field.
 */
package com.selnotor.driver.net.Request;

import java.io.Serializable;

public class CommodityCheckPickRequest implements Serializable {
    public String packageNo;

    public CommodityCheckPickRequest(String mPackageNo) {
        packageNo = mPackageNo;
    }
}
