/*
 * Plain holder of five string fields; price and quantity are kept as strings, not numbers.
 */
package com.selnotor.driver.net.Response;

public class CommodityInfo {

    public String actuallyNum;
    public String commodityId;
    public String commodityName;
    public String price;
    public String unit;
}
