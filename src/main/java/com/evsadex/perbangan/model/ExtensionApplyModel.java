/*
 * Each of the eight fields is a String with one plain getter and setter and no logic. That
 * includes the day count, the fee and the status, so any arithmetic or comparison is left to the
 * code that reads them, and an unset field reads as null.
 */
package com.evsadex.perbangan.model;

import java.io.Serializable;

/**
 * An extension application of one order and its state. Serializable: it travels as an Intent extra.
 */
public class ExtensionApplyModel implements Serializable {
    /**
     * Fixed version number for Java serialization. A copy written into an Intent is read back only
     * if the reading class carries this same value, so keep it as it is unless old copies should
     * be refused.
     */
    private static final long serialVersionUID = 1L;

    private String order_id;
    private String ext_day;
    private String ext_fee;
    private String pay_type;
    private String account_number;
    private String status;
    private String repayment_date;
    private String apply_time;

    public String getAccount_number() {
        return account_number;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getExt_day() {
        return ext_day;
    }

    public String getExt_fee() {
        return ext_fee;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getRepayment_date() {
        return repayment_date;
    }

    public String getStatus() {
        return status;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setExt_day(String ext_day) {
        this.ext_day = ext_day;
    }

    public void setExt_fee(String ext_fee) {
        this.ext_fee = ext_fee;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setRepayment_date(String repayment_date) {
        this.repayment_date = repayment_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
