package com.evsadex.perbangan.base;

import android.content.Context;
import android.text.TextUtils;

import com.jrwd.okhttputils.request.BaseRequest;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A JsonCallback for a screen: built with a Context and isShowLoading, it shows the loading dialog
 * while the request runs and toasts the answer's message when the answer is not a success. Built
 * with the class only, it does neither and the caller drives the dialog itself.
 */
public abstract class ContextJsonCallback<T> extends JsonCallback<T> {
    private Context context;
    private boolean isShowLoading;

    public ContextJsonCallback(Class<T> clazz) {
        super(clazz);
    }

    public ContextJsonCallback(Context context, Class<T> clazz, boolean isShowLoading) {
        super(clazz);
        this.context = context;
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (context != null && isShowLoading) {
            LoadingDialog.show(context);
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T data, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, data, call, response, e);
        if (context == null) {
            return;
        }
        if (isShowLoading) {
            LoadingDialog.dismiss(context);
        }
        if (!TextUtils.isEmpty(failedMessage)) {
            ToastUtils.showShort(context, failedMessage);
        }
    }
}
