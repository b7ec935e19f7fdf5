/*
 * Stand-in for the Alibaba cloud push SDK, which no registry serves (Aliyun's own repository, with
 * a native library): the callback that register, bindAccount and unbindAccount answer through.
 */
package com.alibaba.sdk.android.push;

/**
 * Answer of one push-service call.
 */
public interface CommonCallback {

    /** The call succeeded; {@code response} is the service's answer (e.g. the device id). */
    void onSuccess(String response);

    /** The call failed with an error code and a message. */
    void onFailed(String errorCode, String errorMessage);
}
