/*
 * A plain Dialog showing dialog_photo_pick, whose two rows report the chosen source to one
 * DialogCallback as an int; PhotoSelectDialog turns that int back into named methods.
 */
package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.listener.DialogCallback;

/**
 * Asks where a photo comes from: tv_camera answers onSureClickListener(0), tv_album
 * onSureClickListener(1). The caller dismisses the dialog once the source is open.
 */
public class PhotoPickDialog extends Dialog {

    /**
     * Read at tap time, so it must be set through setOnDialogInterface before either row is
     * tapped.
     */
    private DialogCallback callback;

    public PhotoPickDialog(Context context) {
        super(context);
        // The content is set first so that the findViewById calls below find the rows.
        setContentView(R.layout.dialog_photo_pick);
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSureClickListener(0);
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSureClickListener(1);
            }
        });
    }

    public void setOnDialogInterface(DialogCallback callback) {
        this.callback = callback;
    }
}
