/*
 * Carries a single string field, bd, with no constructor or checks.
 */
package com.selnotor.driver.net.Request;

public class BdCodeRequest {

    /**
     * bd : aaaa
     */

    public String bd;
}
