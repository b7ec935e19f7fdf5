/*
 * Serializable holder of commodity detail strings plus a list of Operator records; each Operator
 * entry is Serializable as well.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;
import java.util.List;

public class CommodityDetailResponse implements Serializable {
    public String actuallyWeight;
    public String driverName;
    public String packageNo;
    public String productName;
    public String shopName;
    public String unit;
    public List<Operator> list;
}
