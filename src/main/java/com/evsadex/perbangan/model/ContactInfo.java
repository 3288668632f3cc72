/*
 * Holds one contact's name, phone and grouping letter as plain strings with no checks or derived
 * values.
 */
package com.evsadex.perbangan.model;

/**
 * One contact entry. sortLetters holds the initial letter shown for grouping.
 */
public class ContactInfo {

    /**
     * Stored exactly as set; sortLetters is not computed from it here, so a caller must set both
     * and keep them in step.
     */
    private String name;
    private String phone;
    private String sortLetters; // 显示首字母

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
