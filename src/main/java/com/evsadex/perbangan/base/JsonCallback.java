package com.evsadex.perbangan.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.ApiResponse2;
import com.jrwd.okhttputils.callback.AbsCallback;
import com.wdjk.jrweidlib.utils.CryptoUtils;

/**
 * Reads the answer envelope: ApiResponse (code "0" on success), or ApiResponse2 (code 0 on
 * success) when it carries an "iv", whose data is encrypted with that iv. A body that is not plain
 * JSON is decrypted first. onResponse gets the envelope itself when T is ApiResponse or
 * ApiResponse2, else its data as T; null when the answer is not a success or can't be read.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private final Class<T> clazz;
    /** The envelope's message when the answer was not a success. */
    protected String failedMessage;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parse(String body) {
        try {
            String text = body.trim();
            if (!text.startsWith("{")) {
                text = CryptoUtils.decrypt(text);
            }
            JSONObject envelope = JSON.parseObject(text);
            if (envelope.containsKey("iv")) {
                ApiResponse2 response = envelope.toJavaObject(ApiResponse2.class);
                if (response.getCode() != 0) {
                    failedMessage = response.getMsg();
                    return null;
                }
                if (response.getData() instanceof String && response.getIv() != null) {
                    response.setData(JSON.parse(CryptoUtils.decrypt((String) response.getData(), response.getIv())));
                }
                return clazz == ApiResponse2.class ? clazz.cast(response) : toData(response.getData());
            }
            ApiResponse response = envelope.toJavaObject(ApiResponse.class);
            if (!"0".equals(response.getCode())) {
                failedMessage = response.getMessage();
                return null;
            }
            return clazz == ApiResponse.class ? clazz.cast(response) : toData(response.getData());
        } catch (Exception e) {
            Log.w("JsonCallback", "unreadable answer", e);
            return null;
        }
    }

    private T toData(Object data) {
        return data == null ? null : JSON.parseObject(JSON.toJSONString(data), clazz);
    }
}
