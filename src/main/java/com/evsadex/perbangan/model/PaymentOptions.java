/*
 * Pairs a payType string with a bankType list of strings; getBankType returns the stored list
 * itself, so edits the caller makes reach this object.
 */
package com.evsadex.perbangan.model;

import java.util.List;

public class PaymentOptions {

    private String payType;
    private List<String> bankType;

    public List<String> getBankType() {
        return bankType;
    }

    public String getPayType() {
        return payType;
    }

    public void setBankType(List<String> bankType) {
        this.bankType = bankType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
