package com.evsadex.perbangan.dialog;

import com.evsadex.perbangan.R;

/**
 * Tells the user the face verification failed; the sure button answers onSureClickListener() (the
 * caller starts it again).
 */
public class LivingFailedDialog extends HintDialog {

    public LivingFailedDialog() {
        super(R.string.living_failed_hint, R.string.try_again, false);
    }
}
