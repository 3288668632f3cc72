/*
 * Holds a signed-in user's id, session id and mobile number as strings.
 */
package com.evsadex.perbangan.model;

public class LoginUser {
    private String userId;
    private String sessionId;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    /**
     * Exposed as session_id and user_id rather than the camelCase field names; the values are
     * returned as stored.
     */
    public String getSession_id() {
        return sessionId;
    }

    public String getUser_id() {
        return userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSession_id(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }
}
