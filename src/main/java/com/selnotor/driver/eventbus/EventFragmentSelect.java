/*
 * Event class with no fields, so any instance carries only its type.
 */
package com.selnotor.driver.eventbus;

public class EventFragmentSelect {

}
