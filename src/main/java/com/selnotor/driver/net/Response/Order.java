/*
 * Serializable holder of an address id string, an int signStatus and a CommodityInfo list.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    public String addressId;
    public List<CommodityInfo> commodityList;
    public int signStatus;
}
