/*
 * Holds the home answer as plain fields with getters and setters and no logic. The two settings
 * are ints rather than booleans, so a reader compares them with a number. products stays null when
 * never set. Its getter hands out the same list object that was set, so changes made through it
 * reach this model.
 */
package com.evsadex.perbangan.model;

import java.util.List;

/**
 * The home screen: the user's mobile, state text and notice, the page URLs, and one LoanPlan per loan amount (its periods, fees and which of them may be chosen). show_loan_market and is_show_whatsApp are settings the screens keep.
 */
public class MainIndexModel {
    private String mobile;
    /**
     * status_code and status are not kept in step by this class; each setter changes only its own
     * field.
     */
    private int status_code;
    private String status;
    private String notice;
    private String agreement_url;
    private String pay_guide_url;
    private String charges_url;
    private List<LoanPlan> products;
    /**
     * Both flags read 0 when never set.
     */
    private int show_loan_market;
    private int is_show_whatsApp;

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getCharges_url() {
        return charges_url;
    }

    public int getIs_show_whatsApp() {
        return is_show_whatsApp;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotice() {
        return notice;
    }

    public String getPay_guide_url() {
        return pay_guide_url;
    }

    public List<LoanPlan> getProducts() {
        return products;
    }

    public int getShow_loan_market() {
        return show_loan_market;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setCharges_url(String charges_url) {
        this.charges_url = charges_url;
    }

    public void setIs_show_whatsApp(int is_show_whatsApp) {
        this.is_show_whatsApp = is_show_whatsApp;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPay_guide_url(String pay_guide_url) {
        this.pay_guide_url = pay_guide_url;
    }

    public void setProducts(List<LoanPlan> products) {
        this.products = products;
    }

    public void setShow_loan_market(int show_loan_market) {
        this.show_loan_market = show_loan_market;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
