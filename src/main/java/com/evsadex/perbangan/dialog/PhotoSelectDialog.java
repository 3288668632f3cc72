package com.evsadex.perbangan.dialog;

import android.content.Context;

import com.evsadex.perbangan.listener.DialogCallback;

/**
 * PhotoPickDialog for the web page: either choice closes the dialog and is passed to the listener
 * as selectCamera or selectAblum.
 */
public class PhotoSelectDialog extends PhotoPickDialog {

    public interface PhotoSelectListener {
        void selectCamera();

        void selectAblum();
    }

    public PhotoSelectDialog(Context context) {
        super(context);
    }

    public void setOnDialigSelect(final PhotoSelectListener listener) {
        setOnDialogInterface(new DialogCallback() {
            @Override
            public void onSureClickListener(Object source) {
                dismiss();
                if ((int) source == 0) {
                    listener.selectCamera();
                } else {
                    listener.selectAblum();
                }
            }
        });
    }
}
