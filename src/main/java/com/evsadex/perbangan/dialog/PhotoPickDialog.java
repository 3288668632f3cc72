package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.content.Context;

import com.evsadex.perbangan.listener.DialogCallback;

/**
 * SHELL: to be completed.
 */
public class PhotoPickDialog extends Dialog {

    private DialogCallback callback;

    public PhotoPickDialog(Context context) {
        super(context);
    }

    public void setOnDialogInterface(DialogCallback callback) {
        this.callback = callback;
    }
}
