// Stand-in for the HTTP helper library (okhttputils), which can't be had: own code on OkHttp 3.14.9.
// Headers to add to requests, by name.
package com.jrwd.okhttputils.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
