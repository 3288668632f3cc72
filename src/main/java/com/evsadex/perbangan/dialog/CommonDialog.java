package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.listener.DialogCallback;

/**
 * Asks to confirm cancelling an order (its id comes in the arguments as "id"). Only the sure
 * button reaches the callback.
 */
public class CommonDialog extends DialogFragment {

    private DialogCallback callback;

    public void setOnDialogInterface(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.cancel_order_hint)
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onSureClickListener();
                        }
                    }
                })
                .create();
    }
}
