/*
 * Serializable holder of a pickFinished flag and a list of CommodityAndSender entries.
 * CommodityAndSender is a non-static inner class, so each entry holds a reference to an enclosing
 * HasFullPickResponse.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;
import java.util.List;

public class HasFullPickResponse implements Serializable {
    public List<CommodityAndSender> list;
    public boolean pickFinished;

    public class CommodityAndSender implements Serializable {
        public String commodityName;
        public String receiver;
    }
}
