package com.selnotor.driver.net.Response;

/**
 * One uploaded file, used as an element of ImageUploadResponseList.list.
 */
public class ImageUploadResponse {

    /**
     * fileKey : string
     * url : http://files.example/customer/a.png
     */

    public String fileKey;
    public String url;
}
