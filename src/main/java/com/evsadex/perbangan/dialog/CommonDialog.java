package com.evsadex.perbangan.dialog;

import android.support.v4.app.DialogFragment;

import com.evsadex.perbangan.listener.DialogCallback;

/**
 * SHELL: to be completed.
 */
public class CommonDialog extends DialogFragment {

    private DialogCallback callback;

    public void setOnDialogInterface(DialogCallback callback) {
        this.callback = callback;
    }
}
