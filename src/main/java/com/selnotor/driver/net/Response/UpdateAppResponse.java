package com.selnotor.driver.net.Response;

public class UpdateAppResponse {

    /**
     * appName : string
     * appType : Android|IOS
     * description : string
     * md5 : string
     * minVersion : string
     * url : http://files.example/customer/a.apk
     * version : string
     */

    public String appName;
    public String appType;
    public String description;
    public String md5;
    /**
     * minVersion and version are strings, so comparing them needs explicit parsing.
     */
    public String minVersion;
    public String url;
    public String version;
}
