package com.evsadex.perbangan.dialog;

import com.evsadex.perbangan.R;

/**
 * Tells the user an earlier data step is still missing; the sure button answers
 * onSureClickListener() (the caller opens the first missing step).
 */
public class IncompleteDataDialog extends HintDialog {

    public IncompleteDataDialog() {
        super(R.string.incomplete_data_hint, R.string.confirm, false);
    }
}
