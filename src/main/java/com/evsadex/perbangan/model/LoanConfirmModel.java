/*
 * Carries one confirmation's values with no logic: eleven fields, each with a plain getter and
 * setter. Only period is numeric, an int day count that reads 0 when unset. Every amount and the
 * date stay Strings, so formatting or summing them falls to the caller, and an absent one reads as
 * null.
 */
package com.evsadex.perbangan.model;

/**
 * What the user confirms before applying: amount, days, fees and the receiving account. Amounts are text, as in LoanListResponse.
 */
public class LoanConfirmModel {
    private String product;
    /**
     * This is an int while product_id and the amounts are text, so a missing period reads as 0
     * days rather than null.
     */
    private int period;
    private String product_id;
    private String service_fee;
    private String rate_fee;
    /**
     * arrival_amount, service_fee, rate_fee and repayment_amount are separate strings; nothing
     * here checks that they add up.
     */
    private String arrival_amount;
    private String repayment_amount;
    private String repayment_date;
    /**
     * These are the same three names as in BankInfo, but no conversion links the two classes, so
     * each is set on its own.
     */
    private String real_name;
    private String bank_name;
    private String bank_number;

    public String getArrival_amount() {
        return arrival_amount;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public int getPeriod() {
        return period;
    }

    public String getProduct() {
        return product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRate_fee() {
        return rate_fee;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRepayment_amount() {
        return repayment_amount;
    }

    public String getRepayment_date() {
        return repayment_date;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setArrival_amount(String arrival_amount) {
        this.arrival_amount = arrival_amount;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRate_fee(String rate_fee) {
        this.rate_fee = rate_fee;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRepayment_amount(String repayment_amount) {
        this.repayment_amount = repayment_amount;
    }

    public void setRepayment_date(String repayment_date) {
        this.repayment_date = repayment_date;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }
}
