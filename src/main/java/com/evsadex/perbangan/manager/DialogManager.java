package com.evsadex.perbangan.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.evsadex.perbangan.R;

/**
 * Dialogs opened from outside a screen's own flow.
 */
public class DialogManager {

    /** Asks before a file the web page offers is downloaded; continue hands the URL to the system. */
    public static void showHintDownLoadDialog(final Activity activity, final String url) {
        new AlertDialog.Builder(activity)
                .setMessage(url)
                .setPositiveButton(activity.getString(R.string.continuee), (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton(activity.getString(R.string.cancle), null)
                .show();
    }
}
