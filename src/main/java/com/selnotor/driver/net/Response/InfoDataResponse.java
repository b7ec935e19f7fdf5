/*
 * Keeps the income and the task count as strings, not as numbers.
 */
package com.selnotor.driver.net.Response;

public class InfoDataResponse {

    /**
     * income : 0.00
     * pickTaskNum : 0
     */

    public String income;
    public String pickTaskNum;
}
