/*
 * A Builder collects the configuration; init calls setUp to build the OkHttp client and Retrofit
 * and only then publishes the instance, so getInstance either throws or returns a fully built
 * object. Requests pass through the app's interceptors, then HeaderInterceptor, which adds the
 * extra headers and may rewrite the host, then the network interceptors. Replies go through
 * ResultConverterFactory, which parses the JSON, checks resultCode and converts resultData or the
 * merged envelope to the type the service method declares; exceptions thrown there end the call
 * with that error.
 */
package com.selnotor.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.common.network.interfaces.INetExternalParams;
import com.selnotor.common.network.model.BaseResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bootstrap: builds the OkHttp client and the Retrofit instance once, from a
 * {@link Builder}, and keeps them for {@link XGRest}.
 * <p>
 * Every reply is read as the {@link BaseResponse} envelope. A resultCode other than "0" fails the
 * call with {@link ExceptionHandle.ServerException}; on success the service method receives
 * resultData converted to its declared type (a type extending BaseResponse receives the whole
 * envelope, with the fields of resultData copied in).
 */
public class XgNetWork {

    /** Timeout in seconds when the params give none. */
    private static final int DEFAULT_TIMEOUT = 15;

    /** Header that sends a request to {@link INetExternalParams#httpSecondHost()}. */
    private static final String HEADER_CHANGE_HOST = "change";

    /**
     * volatile, so a thread calling getInstance sees the instance init finished on another thread;
     * calling init again replaces it, while services created earlier keep using the old Retrofit.
     */
    private static volatile XgNetWork instance;

    private final INetExternalParams externalParams;
    private final Map<String, String> extraHeaders;
    private final List<Interceptor> interceptors;
    private final List<Interceptor> networkInterceptors;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private XGRest rest;

    private XgNetWork(Builder builder) {
        this.externalParams = builder.externalParams;
        // The Builder's own map and lists are kept, not copies: the header map is read on every
        // request, so later changes to it show, while the interceptor lists are read only in
        // setUp.
        this.extraHeaders = builder.extraHeaders;
        this.interceptors = builder.interceptors;
        this.networkInterceptors = builder.networkInterceptors;
    }

    /**
     * Builds the client and Retrofit from the given configuration; the app calls this once at
     * start, before any service is created.
     */
    public static void init(XgNetWork netWork) {
        // setUp runs before publishing, so if it throws (no externalParams) any earlier instance
        // stays in place.
        netWork.setUp();
        instance = netWork;
    }

    static XgNetWork getInstance() {
        XgNetWork netWork = instance;
        if (netWork == null) {
            throw new IllegalStateException("XgNetWork.init() has not been called");
        }
        return netWork;
    }

    XGRest getRest() {
        return rest;
    }

    private void setUp() {
        if (externalParams == null) {
            throw new IllegalStateException("externalParams is required");
        }
        // A value of 0 or less falls back to 15 seconds, and one timeout serves connect, read and
        // write.
        int timeout = externalParams.connectTimeOut() > 0 ? externalParams.connectTimeOut() : DEFAULT_TIMEOUT;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
        // After the app's interceptors, so that requests they make themselves get the same
        // treatment.
        clientBuilder.addInterceptor(new HeaderInterceptor());
        // Network interceptors run after HeaderInterceptor and see the rewritten request with its
        // final headers.
        if (networkInterceptors != null) {
            for (Interceptor interceptor : networkInterceptors) {
                clientBuilder.addNetworkInterceptor(interceptor);
            }
        }
        okHttpClient = clientBuilder.build();

        // One plain Gson with default settings serves both request bodies and replies.
        Gson gson = new Gson();
        // Retrofit rejects a base URL whose path does not end in "/", so httpHost must end with
        // one.
        retrofit = new Retrofit.Builder()
                .baseUrl(externalParams.httpHost())
                .client(okHttpClient)
                .addConverterFactory(new ResultConverterFactory(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        rest = new XGRest(retrofit);
    }

    /**
     * Adds the extra headers to every request and moves requests marked with the "change" header
     * from the main host to the second host.
     */
    private class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // header() replaces a value of the same name set by the service method, so the extra
            // headers win.
            if (extraHeaders != null) {
                for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                    // Entries with a null key or value are skipped instead of failing the request.
                    if (header.getKey() != null && header.getValue() != null) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
            }
            // The marker header only routes; its value is ignored, and it is removed so it is
            // never sent.
            if (request.header(HEADER_CHANGE_HOST) != null) {
                builder.removeHeader(HEADER_CHANGE_HOST);
                HttpUrl moved = moveToSecondHost(request.url());
                // When the URL cannot be moved, the request goes to its original URL.
                if (moved != null) {
                    builder.url(moved);
                }
            }
            return chain.proceed(builder.build());
        }

        private HttpUrl moveToSecondHost(HttpUrl url) {
            String host = externalParams.httpHost();
            String secondHost = externalParams.httpSecondHost();
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(secondHost)) {
                return null;
            }
            String text = url.toString();
            // A plain text prefix match: a URL of the main host followed by "user/list" becomes
            // the second host followed by "user/list", query included; a URL outside the main host
            // is not moved.
            if (!text.startsWith(host)) {
                return null;
            }
            // HttpUrl.parse returns null for an invalid result, which also leaves the URL
            // unchanged.
            return HttpUrl.parse(secondHost + text.substring(host.length()));
        }
    }

    /**
     * Gson request bodies; replies unwrapped from the {@link BaseResponse} envelope.
     */
    private static class ResultConverterFactory extends Converter.Factory {

        private final Gson gson;
        private final GsonConverterFactory gsonFactory;

        ResultConverterFactory(Gson gson) {
            this.gson = gson;
            // Request bodies use the stock Gson converter built on the same Gson.
            this.gsonFactory = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                Retrofit retrofit) {
            // Every response type is handled by this factory, whatever the service method
            // declares.
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        return read(body.string(), type);
                    } finally {
                        body.close();
                    }
                }
            };
        }

        private Object read(String text, Type type) {
            JsonElement root = JsonParser.parseString(text);
            Object result;
            // A reply that is not an object, or has no resultCode, is converted whole, with no
            // envelope check.
            if (root.isJsonObject() && root.getAsJsonObject().has("resultCode")) {
                JsonObject envelope = root.getAsJsonObject();
                // Only the envelope fields are read here, to decide success before any data
                // conversion.
                BaseResponse head = gson.fromJson(envelope, BaseResponse.class);
                // The failure carries the server's code and description on to ExceptionHandle.
                if (!isSuccess(head.resultCode)) {
                    throw new ExceptionHandle.ServerException(head.resultCode, head.resultDesc);
                }
                JsonElement data = envelope.get("resultData");
                // The raw type is checked, so generic subclasses of BaseResponse take this branch
                // too.
                if (BaseResponse.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
                    // A copy keeps the parsed envelope unchanged, and envelope fields win over
                    // same-named resultData fields; e.g. resultData with id and resultDesc adds
                    // only id, and resultDesc keeps the envelope's value.
                    JsonObject merged = envelope.deepCopy();
                    if (data != null && data.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> field : data.getAsJsonObject().entrySet()) {
                            if (!merged.has(field.getKey())) {
                                merged.add(field.getKey(), field.getValue());
                            }
                        }
                    }
                    result = gson.fromJson(merged, type);
                } else {
                    // A call that answers no data still completes with an (empty) value.
                    result = gson.fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, type);
                }
            } else {
                // Gson returns null when the reply is JSON null.
                result = gson.fromJson(root, type);
            }
            // A null result becomes an error here, since RxJava 2 streams cannot carry null
            // values.
            if (result == null) {
                throw new JsonParseException("empty reply");
            }
            return result;
        }

        /**
         * "0" (any run of zeros) is success.
         */
        private static boolean isSuccess(String code) {
            // e.g. "0", "000" and " 0 " succeed, while "01", an empty code and null fail.
            return code != null && code.trim().matches("0+");
        }
    }

    /**
     * Configuration of the network layer. Only externalParams is required.
     */
    public static class Builder {

        private final Context context;
        private INetExternalParams externalParams;
        private Map<String, String> extraHeaders;
        /**
         * Empty lists by default; null lists passed in later are also accepted, since setUp checks
         * for null.
         */
        private List<Interceptor> interceptors = new ArrayList<>();
        private List<Interceptor> networkInterceptors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder externalParams(INetExternalParams externalParams) {
            this.externalParams = externalParams;
            return this;
        }

        /**
         * Headers added to every request; may be null.
         */
        public Builder extraHeaders(Map<String, String> extraHeaders) {
            this.extraHeaders = extraHeaders;
            return this;
        }

        /**
         * Application interceptors, run in list order before the request goes out.
         */
        public Builder interceptors(List<Interceptor> interceptors) {
            // The list is kept by reference and read once in setUp.
            this.interceptors = interceptors;
            return this;
        }

        /**
         * Network interceptors run in list order for network requests only, after
         * HeaderInterceptor.
         */
        public Builder networkInterceptors(List<Interceptor> networkInterceptors) {
            this.networkInterceptors = networkInterceptors;
            return this;
        }

        public XgNetWork build() {
            // Only captures the configuration; the client and Retrofit are built later, by init.
            return new XgNetWork(this);
        }
    }
}
