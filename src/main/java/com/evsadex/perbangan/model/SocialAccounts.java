/*
 * Holds a user's WhatsApp, Facebook and Instagram handles, spelled whatsapp, facebook and
 * instgram, with a static check for form input.
 */
package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.utils.StringUtils;

public class SocialAccounts {
    private String whatsapp;
    private String facebook;
    private String instgram;

    public String getFacebook() {
        return facebook;
    }

    public String getInstgram() {
        return instgram;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setInstgram(String instgram) {
        this.instgram = instgram;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    /**
     * Returns the resource id of the first missing handle, Facebook first and then instgram, or 0
     * if both are present. The whatsapp argument is accepted but never tested, so an empty one
     * still passes.
     */
    public static int checkData(String whatsapp, String facebook, String instgram) {
        if (StringUtils.isEmpty(facebook)) {
            // The resource name is spelled please_input_fackbook_account, and it must be used with
            // exactly that spelling.
            return R.string.please_input_fackbook_account;
        } else if (StringUtils.isEmpty(instgram)) {
            return R.string.please_input_instgram_account;
        }
        return 0;
    }
}
