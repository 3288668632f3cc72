// Stand-in for the HTTP helper library (okhttputils), which can't be had: own code on OkHttp 3.14.9.
// One OkHttpClient for the app. When the system property perbangan.baseUrl is set (e.g.
// http://127.0.0.1:8080), every request goes to its scheme, host and port, keeping path and query.
package com.jrwd.okhttputils;

import com.jrwd.okhttputils.model.HttpHeaders;
import com.jrwd.okhttputils.request.GetRequest;
import com.jrwd.okhttputils.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {
    public static final String BASE_URL_PROPERTY = "perbangan.baseUrl";

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private final OkHttpClient client;
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
                })
                .build();
    }

    /** The url on the base URL that perbangan.baseUrl names, or the url itself when it is not set. */
    public static HttpUrl redirect(HttpUrl url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(base);
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Headers sent with every later request; a name given again replaces the old value. */
    public synchronized OkHttpUtils addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.getHeaders());
        return this;
    }

    public synchronized Map<String, String> getCommonHeaders() {
        return new LinkedHashMap<>(commonHeaders);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
