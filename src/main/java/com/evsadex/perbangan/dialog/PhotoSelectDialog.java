package com.evsadex.perbangan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evsadex.perbangan.R;

/**
 * Asks where a picture for the web page comes from: the camera or the album. Either choice closes
 * the dialog and is passed to the listener.
 */
public class PhotoSelectDialog extends Dialog implements View.OnClickListener {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_select);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_camera) {
            listener.selectCamera();
        } else {
            listener.selectAblum();
        }
    }
}
