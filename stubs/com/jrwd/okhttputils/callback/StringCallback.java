// Stand-in for the HTTP helper library (okhttputils), which can't be had: own code on OkHttp 3.14.9.
// Hands on the response body text as it came.
package com.jrwd.okhttputils.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String parse(String body) {
        return body;
    }
}
