/*
 * Holds the two picture URLs as plain strings with no checks; either stays null until its setter
 * runs.
 */
package com.evsadex.perbangan.model;

/**
 * The saved work-proof pictures (URLs) of the raise-limit step.
 */
public class WorkProofModel {
    private String certificate_url;
    private String staff_card_url;

    public String getCertificate_url() {
        return certificate_url;
    }

    public String getStaff_card_url() {
        return staff_card_url;
    }

    public void setCertificate_url(String certificate_url) {
        this.certificate_url = certificate_url;
    }

    public void setStaff_card_url(String staff_card_url) {
        this.staff_card_url = staff_card_url;
    }
}
