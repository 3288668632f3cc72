// Stand-in for the HTTP helper library (okhttputils), which can't be had: own code on OkHttp 3.14.9.
// The common base of the request callbacks. parse runs on the network thread; the on* hooks run on
// the main thread, in the order onBefore, then onResponse or onError, then onAfter.
package com.jrwd.okhttputils.callback;

import android.util.Log;

import com.jrwd.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    /** Turns the text of a successful (2xx) response body into T; an exception goes to onError. */
    public abstract T parse(String body) throws Exception;

    public abstract void onResponse(boolean isFromCache, T data, Request request, Response response);

    /** A failed connection (response null), a non-2xx status, or a body that parse rejected. */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        Log.w("OkHttpUtils", call.request().url() + " failed", e);
    }

    public void onAfter(boolean isFromCache, T data, Call call, Response response, Exception e) {
    }
}
