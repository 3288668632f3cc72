/*
 * Plain bean of strings and one list: amount and repayment_date stay text, so a caller that
 * computes with them must parse them first. The accessor names keep the fields' snake_case, so the
 * bean properties read as account_number, pay_options and so on.
 */
package com.evsadex.perbangan.model;

import java.util.List;

/**
 * The repayment due and the virtual account to pay it into (empty until one is created), with the ways to pay.
 */
public class VirtualAccountModel {
    private String amount;
    private String repayment_date;
    private String pay_type;
    private String bank_type;
    private String account_number;
    /**
     * Stored and returned as the same list reference, since the setter makes no copy, so a
     * caller's later changes to that list show here.
     */
    private List<PaymentOptions> pay_options;

    public String getAccount_number() {
        return account_number;
    }

    public String getAmount() {
        return amount;
    }

    public String getBank_type() {
        return bank_type;
    }

    public List<PaymentOptions> getPay_options() {
        return pay_options;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getRepayment_date() {
        return repayment_date;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setPay_options(List<PaymentOptions> pay_options) {
        this.pay_options = pay_options;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setRepayment_date(String repayment_date) {
        this.repayment_date = repayment_date;
    }
}
