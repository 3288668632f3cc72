/*
 * Two String fields with plain accessors and no checks. Either reads null until it is set, so an
 * unsent picture shows up as null, not as an empty string.
 */
package com.evsadex.perbangan.model;

/**
 * The saved attachment pictures (URLs): income proof and consumption bill.
 */
public class LoansAttachModel {
    private String income_pic;
    private String consume_pic;

    public String getConsume_pic() {
        return consume_pic;
    }

    public String getIncome_pic() {
        return income_pic;
    }

    public void setConsume_pic(String consume_pic) {
        this.consume_pic = consume_pic;
    }

    public void setIncome_pic(String income_pic) {
        this.income_pic = income_pic;
    }
}
