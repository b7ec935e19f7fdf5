/*
 * Serializable holder for a single package number, which the constructor copies into a public
 * field.
 */
package com.selnotor.driver.net.Request;

import java.io.Serializable;

public class CommodityDetailRequest implements Serializable {
    public String packageNo;

    public CommodityDetailRequest(String mPackageNo) {
        packageNo = mPackageNo;
    }
}
