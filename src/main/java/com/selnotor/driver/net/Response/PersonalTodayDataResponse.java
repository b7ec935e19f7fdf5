/*
 * Both values arrive as strings, so income keeps its decimal form and pickTaskNum needs parsing
 * before arithmetic.
 */
package com.selnotor.driver.net.Response;

/**
 * Same two string fields as InfoDataResponse.
 */
public class PersonalTodayDataResponse {

    /**
     * income : 0.00
     * pickTaskNum : 0
     */

    public String income;
    public String pickTaskNum;
}
