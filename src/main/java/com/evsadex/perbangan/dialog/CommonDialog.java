package com.evsadex.perbangan.dialog;

import com.evsadex.perbangan.R;

/**
 * Asks to confirm cancelling an order (its id comes in the arguments as "id"). Only the sure
 * button reaches the callback.
 */
public class CommonDialog extends HintDialog {

    public CommonDialog() {
        super(R.string.cancel_order_hint, R.string.confirm, true);
    }
}
