/*
 * Checks BankInfo.checkData. It returns the string resource of the message to show, or 0 when the
 * data is complete. An empty bank and "0" both count as no bank chosen.
 */
package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BankInfoTest {

    @Test
    public void checkDataNamesTheFirstMissingFieldBankBeforeNumber() {
        assertEquals(R.string.please_select_bank, BankInfo.checkData("", "1234567890"));
        assertEquals(R.string.please_select_bank, BankInfo.checkData("0", "1234567890"));
        assertEquals(R.string.please_input_bank_number, BankInfo.checkData("BCA", ""));
        assertEquals(0, BankInfo.checkData("BCA", "1234567890"));
    }
}
