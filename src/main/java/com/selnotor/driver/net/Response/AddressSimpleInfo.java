/*
 * Pairs an address with an address name, both plain strings.
 */
package com.selnotor.driver.net.Response;

public class AddressSimpleInfo {
    public String address;
    public String addressName;
}
