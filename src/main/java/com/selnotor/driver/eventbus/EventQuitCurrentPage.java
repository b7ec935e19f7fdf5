/*
 * Event carrying one mutable flag, qiut, which is set at construction.
 */
package com.selnotor.driver.eventbus;

public class EventQuitCurrentPage {


    public boolean qiut;

    public EventQuitCurrentPage(boolean qiut) {
        this.qiut = qiut;
    }
}
