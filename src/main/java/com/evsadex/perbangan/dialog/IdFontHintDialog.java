package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.listener.DialogCallback;

/**
 * How to take the photo of the front of the ID card, shown before the first scan; the sure button
 * answers onSureClickListener() (the caller starts the scan).
 */
public class IdFontHintDialog extends DialogFragment {

    private DialogCallback callback;

    public void setOnDialogInterface(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.id_font_hint)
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
