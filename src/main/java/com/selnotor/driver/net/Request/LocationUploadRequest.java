/*
 * Has a public device id and a GenPoint list; both stay null until assigned.
 */
package com.selnotor.driver.net.Request;

import java.util.List;

public class LocationUploadRequest {
    public String deviceId;
    public List<GenPoint> locations;
}
