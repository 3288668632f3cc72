package com.evsadex.perbangan.model;

/**
 * The latest app version: force is 1 when the installed one may no longer be used.
 */
public class VersionModel {
    private String version;
    private int force;
    private String url;
    private String content;

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
