package com.evsadex.perbangan.model;

/**
 * One social platform the user can bind: its type, name and logo, and status 1 once bound.
 */
public class SocialItemModel {
    private String type;
    private String name;
    private String logo;
    private int status;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
