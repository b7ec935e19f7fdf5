/*
 * Event carrying an order status code in type; the class defines two codes, 1 and 2.
 */
package com.selnotor.driver.eventbus;

public class EventOrderChangeStatus {
    public static final int PICKSUCCESS = 1;
    public static final int ORDERFINISHED = 2;
    public int type;

    public EventOrderChangeStatus(int type) {
        this.type = type;
    }


}
