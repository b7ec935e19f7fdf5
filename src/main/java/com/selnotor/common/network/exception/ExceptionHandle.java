/*
 * Maps any failure of a network call to one ResponseThrowable that carries a number code and a
 * message for the user. handleException tests the error's type in a fixed order, and the first
 * match picks the code and the text. ServerException is the unchecked error that reply conversion
 * throws for a backend error code, and it is caught and mapped here. The order of the branches
 * matters because SocketTimeoutException and SSLException are both IOException subclasses, so the
 * catch-all IOException branch has to come after them. Both message fields get the same text.
 */
package com.selnotor.common.network.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any failure of a network call into a {@link ResponseThrowable} with a code and a message
 * that can be shown to the user.
 * <p>
 * Codes: the backend's own resultCode when it answered with an error; the HTTP status when the
 * reply was not 2xx; otherwise one of the local codes in {@link ERROR}.
 */
public class ExceptionHandle {

    /**
     * Local error codes, for failures that carry no code from the backend.
     */
    public static class ERROR {
        /** Anything not recognised below. */
        public static final int UNKNOWN = 1000;
        /** The reply could not be parsed. */
        public static final int PARSE_ERROR = 1001;
        /** TLS handshake or certificate failure. */
        public static final int SSL_ERROR = 1005;
        /** No connection, unknown host or timeout: the backend could not be reached. */
        public static final int NETWORK_ERROR = 1007;
    }

    public static ResponseThrowable handleException(Throwable e) {
        // An error that is already mapped is returned as it is, so running it through this method
        // a second time never wraps it again.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            // A non-numeric backend code becomes UNKNOWN (1000), so observers can't tell it apart
            // from a failure of an unknown kind.
            ex = new ResponseThrowable(e, parseCode(se.code));
            // When the backend sent no description, the raw code string is shown instead: code
            // "30400" with no desc gives code 30400 and the text with (30400).
            ex.message = se.desc != null ? se.desc : "服务器错误(" + se.code + ")";
        } else if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            // The code is the HTTP status itself, for example 404 or 500, so it can clash with a
            // backend code that has the same number.
            ex = new ResponseThrowable(e, he.code());
            ex.message = "网络错误(" + he.code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "数据解析错误";
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = "网络连接超时，请稍后重试";
        } else if (e instanceof IOException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = "网络连接失败，请检查网络";
        } else {
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
        }
        // Both fields hold the same text, so callers can read either one.
        ex.errorMessage = ex.message;
        return ex;
    }

    /**
     * Backend codes are numeric text ("30400"); leading zeros are lost ("0000002" gives 2).
     */
    private static int parseCode(String code) {
        if (code != null) {
            try {
                // The input is trimmed, so " 30400 " gives 30400, while "", "abc" or a value
                // beyond the int range such as "99999999999" throws and falls through to UNKNOWN.
                return Integer.parseInt(code.trim());
            } catch (NumberFormatException ignored) {
                // not numeric
            }
        }
        return ERROR.UNKNOWN;
    }

    /**
     * The error handed to observers: {@link #code} to branch on, {@link #message} (same text in
     * {@link #errorMessage}) to show.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;
        public String errorMessage;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        @Override
        public String getMessage() {
            // When no message was set, this falls back to the wrapped cause's toString(), which
            // Exception(Throwable) puts in place as the detail message.
            return message != null ? message : super.getMessage();
        }
    }

    /**
     * Thrown while a reply is converted when the backend answered with a resultCode other than
     * success; {@link #handleException(Throwable)} turns it into a ResponseThrowable.
     */
    public static class ServerException extends RuntimeException {
        public final String code;
        public final String desc;

        public ServerException(String code, String desc) {
            // The detail text is "code: desc", and it reads "30400: null" when desc is missing.
            super(code + ": " + desc);
            this.code = code;
            this.desc = desc;
        }
    }
}
