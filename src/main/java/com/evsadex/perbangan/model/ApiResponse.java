/*
 * Carries a response code, a message and an untyped data payload; because data is an Object, a
 * reader must cast it to the model type it expects.
 */
package com.evsadex.perbangan.model;

public class ApiResponse {
    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
