/*
 * Pairs a car type string with a name string, both public.
 */
package com.selnotor.driver.net.Response;

public class CarTypeList {
    public String carType;
    public String name;
}
