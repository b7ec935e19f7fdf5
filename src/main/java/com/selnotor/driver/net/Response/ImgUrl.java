/*
 * Single public field holding the photo's URL, null until set.
 */
package com.selnotor.driver.net.Response;

/**
 * One uploaded photo, by its URL (sign-off photos in requests and DeliverInfoResponse).
 */
public class ImgUrl {
    public String url;
}
