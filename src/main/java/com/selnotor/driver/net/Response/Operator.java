/*
 * Serializable record of an operator name, a primitive long time and an int type.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;

public class Operator implements Serializable {
    public String operator;
    public long operatorTime;
    public int type;
}
