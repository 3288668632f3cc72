/*
 * Base of the one-message hint dialogs. Each subclass passes a message resource, a sure-button
 * label resource and whether to add a cancel button. onCreateDialog builds an AlertDialog from
 * those and routes the sure button to the DialogCallback set through setOnDialogInterface. With no
 * callback set, the tap only closes the dialog.
 */
package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.listener.DialogCallback;

/**
 * A message and a sure button that answers onSureClickListener(), with a cancel button that only
 * closes when asked for.
 */
public abstract class HintDialog extends DialogFragment {

    /**
     * String resource ids, fixed at construction.
     */
    private final int message;
    private final int sureButton;
    private final boolean cancelButton;
    /**
     * Optional, and it may be set before or after the dialog shows, because it is read only when
     * the button is tapped.
     */
    private DialogCallback callback;

    protected HintDialog(int message, int sureButton, boolean cancelButton) {
        this.message = message;
        this.sureButton = sureButton;
        this.cancelButton = cancelButton;
    }

    public void setOnDialogInterface(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(sureButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onSureClickListener();
                        }
                    }
                });
        if (cancelButton) {
            // A null listener makes the cancel button just dismiss.
            builder.setNegativeButton(R.string.cancle, null);
        }
        return builder.create();
    }
}
