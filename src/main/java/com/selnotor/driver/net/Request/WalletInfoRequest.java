/*
 * Has no fields and declares no constructor, so it carries no data.
 */
package com.selnotor.driver.net.Request;

public class WalletInfoRequest {
}
