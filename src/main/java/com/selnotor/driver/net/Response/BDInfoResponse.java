/*
 * Plain holder of three public string fields with no behavior of its own.
 */
package com.selnotor.driver.net.Response;

public class BDInfoResponse {
    public String bdName;
    public String bdPhone;
    public String customerGrade;
}
