// Stand-in for the HTTP helper library (okhttputils), which can't be had: own code on OkHttp 3.14.9.
// A request being built: params, tag, then execute(callback), which sends it asynchronously and
// runs the callback's hooks on the main thread.
package com.jrwd.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> fileParams = new LinkedHashMap<>();
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The okhttp request for the URL as written (the client redirects it to the base URL). */
    protected abstract Request.Builder generateRequest();

    /**
     * Every hook gets isFromCache false, and nothing here sets a cache mode, because this stub
     * always sends the request over the network. The okhttputils library can also answer a request
     * from its own cache, depending on the request's cache mode.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> header : OkHttpUtils.getInstance().getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> {
                    callback.onError(false, call, null, e);
                    callback.onAfter(false, null, call, null, e);
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T data = callback.parse(response.body().string());
                    main.post(() -> {
                        callback.onResponse(false, data, call.request(), response);
                        callback.onAfter(false, data, call, response, null);
                    });
                } catch (final Exception e) {
                    main.post(() -> {
                        callback.onError(false, call, response, e);
                        callback.onAfter(false, null, call, response, e);
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
