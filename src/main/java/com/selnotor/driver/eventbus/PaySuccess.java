/*
 * Empty event; ActivityGathering subscribes to it and closes with RESULT_OK.
 */
package com.selnotor.driver.eventbus;

public class PaySuccess {
}
