package com.evsadex.perbangan.dialog;

import com.evsadex.perbangan.R;

/**
 * How to take the photo holding the ID card, shown before the first one; the sure button answers
 * onSureClickListener() (the caller opens the camera).
 */
public class HandlerIdCardDialog extends HintDialog {

    public HandlerIdCardDialog() {
        super(R.string.handheld_id_card_hint, R.string.confirm, false);
    }
}
