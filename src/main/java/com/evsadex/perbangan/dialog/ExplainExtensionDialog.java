/*
 * Shows an alert titled with the extension explanation and its text. The confirm button is given a
 * null listener, so AlertDialog simply closes the dialog when it is tapped.
 */
package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.evsadex.perbangan.R;

/**
 * Explains what an extension of the repayment date is.
 */
public class ExplainExtensionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.explain_extension)
                .setMessage(R.string.explain_extension_content)
                .setPositiveButton(R.string.confirm, null)
                .create();
    }
}
