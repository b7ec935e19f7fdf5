/*
 * Holds one page of TradeInfo records with the page number, page size and total count, each stored
 * as an int.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class TradeInfoResponse {

    /**
     * list : [{"amount":"0.00","createTime":1510244911741,"currentBalance":"0.00","currentDeposit":"0.00","currentFrozen":"0.00","type":"TOUZI"}]
     * pageNo : 1
     * pageSize : 20
     * totalSize : 5
     */

    public int pageNo;
    public int pageSize;
    public int totalSize;
    /**
     * The list is null until it is assigned.
     */
    public List<TradeInfo> list;
}
