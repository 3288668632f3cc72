/*
 * Carries one server reply: an integer code, a message, a payload and an iv string, each read and
 * written through plain getters and setters with no checks.
 */
package com.evsadex.perbangan.model;

public class ApiResponse2 {
    private int code;
    private String msg;
    /**
     * Typed as Object, so a caller must check or cast it to the expected model before use, and a
     * wrong cast fails only at run time.
     */
    private Object data;
    private String iv;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getIv() {
        return iv;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
