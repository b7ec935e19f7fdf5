/*
 * Plain pair of coordinates; both stay 0.0 until assigned.
 */
package com.selnotor.driver.net.Request;

/**
 * One position of a location upload.
 */
public class GenPoint {
    public double latitude;
    public double longitude;
}
