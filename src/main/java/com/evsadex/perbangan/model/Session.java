/*
 * Holds a session token and the user id it belongs to as two strings.
 */
package com.evsadex.perbangan.model;

public class Session {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    /**
     * Exposed as user_id, as in LoginUser, though the two classes are separate and share no state.
     */
    public String getUser_id() {
        return userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }
}
