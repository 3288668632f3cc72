/*
 * Holds a tax card account name and password and checks form input for them.
 */
package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.utils.StringUtils;

public class TaxCardCredentials {
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Tests the account first, then the password, and returns the resource id of the first empty
     * one, or 0 when both are filled; only emptiness is checked, not length or format.
     */
    public static int checkData(String account, String password) {
        if (StringUtils.isEmpty(account)) {
            return R.string.please_input_tax_card_account;
        } else if (StringUtils.isEmpty(password)) {
            return R.string.please_input_tax_card_password;
        }
        return 0;
    }
}
