/*
 * Wraps a single url string, returned exactly as it was set.
 */
package com.evsadex.perbangan.model;

public class UrlConfig {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
