package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * The saved bank account. bank_name holds the bank's code (a key of the config's "bank" options); real_name is the name on the ID card.
 */
public class BankInfo {
    private String real_name;
    private String bank_name;
    private String bank_number;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Returns the string resource id of the first empty field, bank before number, or 0 when both
     * are present. A bank code of "0" counts as not chosen.
     */
    public static int checkData(String bankName, String bankNumber) {
        if (StringUtils.isEmpty(bankName) || bankName.equals("0")) {
            return R.string.please_select_bank;
        } else if (StringUtils.isEmpty(bankNumber)) {
            return R.string.please_input_bank_number;
        }
        return 0;
    }
}
