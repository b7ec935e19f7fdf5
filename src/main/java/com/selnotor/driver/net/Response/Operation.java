/*
 * Holds a boxed Long time, which may be null, and an int type.
 */
package com.selnotor.driver.net.Response;

public class Operation {
    public Long time;
    public int type;
}
