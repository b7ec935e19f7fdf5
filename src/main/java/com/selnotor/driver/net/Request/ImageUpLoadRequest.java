package com.selnotor.driver.net.Request;

import java.util.List;

public class ImageUpLoadRequest {

    /**
     * bucketName : projectA
     * contentType : jpg
     * picBase64 : picBase64
     * projectName : projectA
     * returnUrl : true
     */

    public String bucketName;
    public String contentType;
    /**
     * This is a list, so one request can carry several base64 images at once.
     */
    public List<String> picBase64;
    public String projectName;
    public boolean returnUrl;
}
