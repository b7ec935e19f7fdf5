/*
 * Serializable holder of two strings and an int id, with no logic.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;

public class CommodityCheckPickResponse implements Serializable {
    public String driverName;
    public int id;
    public String shopName;
}
