package com.evsadex.perbangan.model;

/**
 * Answer of the account-kit sign-in: the session token.
 */
public class AkLoginModel {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
