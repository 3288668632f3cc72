package com.evsadex.perbangan.dialog;

import com.evsadex.perbangan.R;

/**
 * How to take the photo of the front of the ID card, shown before the first scan; the sure button
 * answers onSureClickListener() (the caller starts the scan).
 */
public class IdFontHintDialog extends HintDialog {

    public IdFontHintDialog() {
        super(R.string.id_font_hint, R.string.confirm, false);
    }
}
