/*
 * Pairs an int addressId with a list of ImgUrl entries, with no logic.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class NotDeliverRequest {
    public int addressId;
    public List<ImgUrl> list;
}
