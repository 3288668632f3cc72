package com.evsadex.perbangan.model;

import java.util.List;

/**
 * What the extension screen needs for one order: the day choices (labels for LoanDayAdapter) with the fee of each at the same index, and the ways to pay the fee.
 */
public class ExtensionDetailModel {
    private String order_id;
    private String repayment_amount;
    private String repayment_date;
    private List<String> ext_days;
    private List<String> ext_fees;
    private List<PaymentOptions> pay_options;

    public List<String> getExt_days() {
        return ext_days;
    }

    public List<String> getExt_fees() {
        return ext_fees;
    }

    public String getOrder_id() {
        return order_id;
    }

    public List<PaymentOptions> getPay_options() {
        return pay_options;
    }

    public String getRepayment_amount() {
        return repayment_amount;
    }

    public String getRepayment_date() {
        return repayment_date;
    }

    public void setExt_days(List<String> ext_days) {
        this.ext_days = ext_days;
    }

    public void setExt_fees(List<String> ext_fees) {
        this.ext_fees = ext_fees;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_options(List<PaymentOptions> pay_options) {
        this.pay_options = pay_options;
    }

    public void setRepayment_amount(String repayment_amount) {
        this.repayment_amount = repayment_amount;
    }

    public void setRepayment_date(String repayment_date) {
        this.repayment_date = repayment_date;
    }
}
