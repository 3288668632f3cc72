package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * SHELL: to be completed.
 */
public class PhotoSelectDialog extends Dialog {

    public interface PhotoSelectListener {
        void selectCamera();

        void selectAblum();
    }

    private PhotoSelectListener listener;

    public PhotoSelectDialog(Context context) {
        super(context);
    }

    public void setOnDialigSelect(PhotoSelectListener listener) {
        this.listener = listener;
    }
}
