/*
 * Turns any error of an RxJava stream into a message for the subclass: accept passes the throwable
 * to ExceptionHandle.handleException and forwards only the message field of the result, so
 * subclasses never see the throwable itself.
 */
package com.selnotor.common.network;

import com.selnotor.common.network.exception.ExceptionHandle;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for {@code subscribe(onNext, onError)}: maps the failure through
 * {@link ExceptionHandle} and hands its message to {@link #errorMsg(String)}.
 */
public abstract class ConsumerThrowable implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        errorMsg(ExceptionHandle.handleException(throwable).message);
    }

    public abstract void errorMsg(String msg);
}
