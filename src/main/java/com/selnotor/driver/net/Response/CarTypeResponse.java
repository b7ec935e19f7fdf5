/*
 * Wraps a list of CarTypeList entries; the list is null until it is assigned.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class CarTypeResponse {
    public List<CarTypeList> list;
}
