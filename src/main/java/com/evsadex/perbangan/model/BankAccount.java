/*
 * Holds one bank account as three strings that are set and read back unchanged.
 */
package com.evsadex.perbangan.model;

public class BankAccount {
    private String accountNumber;
    private String accountName;
    private String bankCode;

    /**
     * The accessor names use acount_name, acount_number and bank_code, so bean-style tools see
     * those property names rather than the field names.
     */
    public String getAcount_name() {
        return accountName;
    }

    public String getAcount_number() {
        return accountNumber;
    }

    public String getBank_code() {
        return bankCode;
    }

    public void setAcount_name(String accountName) {
        this.accountName = accountName;
    }

    public void setAcount_number(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBank_code(String bankCode) {
        this.bankCode = bankCode;
    }
}
