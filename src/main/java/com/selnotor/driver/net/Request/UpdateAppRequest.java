package com.selnotor.driver.net.Request;

public class UpdateAppRequest {

    /**
     * appName : string
     * type : Android|IOS
     */

    public String appName;
    /**
     * type is free text, and no check limits it to the two platforms above.
     */
    public String type;
}
