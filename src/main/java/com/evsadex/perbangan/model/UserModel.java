package com.evsadex.perbangan.model;

/**
 * Answer of a sign-in by password or SMS code: the session token and the user's mobile.
 */
public class UserModel {
    private String token;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
