/*
 * Gson maps each backend reply onto these fields.
 */
package com.selnotor.common.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every backend reply: {"resultCode": "0", "resultDesc": "...", "resultData": {...}}.
 * A resultCode of "0" means success; any other code is an error described by resultDesc.
 */
public class BaseResponse {

    /**
     * The code is kept as text and compared as a string, and ExceptionHandle turns it into an int.
     */
    public String resultCode;

    /**
     * Gson fills this from either "resultDesc" or "desc" and writes it out as "resultDesc".
     */
    @SerializedName(value = "resultDesc", alternate = {"desc"})
    public String resultDesc;

    /**
     * The payload. Left untyped, so Gson reads a JSON object into a LinkedTreeMap.
     */
    public Object resultData;
}
