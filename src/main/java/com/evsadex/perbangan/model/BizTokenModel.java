package com.evsadex.perbangan.model;

/**
 * Authorisation token for one ID-card OCR call.
 */
public class BizTokenModel {
    private String biz_token;

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }
}
