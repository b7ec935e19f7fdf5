/*
 * Wraps a list of upload results, each holding a file key and a URL.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class ImageUploadResponseList {

    /**
     * list : [{"fileKey":"string","url":"http://files.example/customer/a.png"}]
     */

    public List<ImageUploadResponse> list;
}
