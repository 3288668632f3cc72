// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: a plain
// loading dialog (a spinner, with an optional message), at most one per context.
package com.wdjk.jrweidlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class LoadingDialog {

    // The dialog is held weakly too: it refers to its context, which would otherwise never be freed.
    private static final Map<Context, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();

    public static void show(Context context) {
        show(context, 0);
    }

    /** Shows the dialog for this context (an activity) unless one is showing; msgRes 0 = no text. */
    public static void show(Context context, int msgRes) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        WeakReference<Dialog> shown = DIALOGS.get(context);
        Dialog dialog = shown == null ? null : shown.get();
        if (dialog != null && dialog.isShowing()) return;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        if (msgRes != 0) {
            TextView message = new TextView(context);
            message.setText(msgRes);
            message.setPadding(pad, 0, 0, 0);
            content.addView(message);
        }
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        DIALOGS.put(context, new WeakReference<>(dialog));
        dialog.show();
    }

    public static void dismiss(Context context) {
        WeakReference<Dialog> shown = DIALOGS.remove(context);
        Dialog dialog = shown == null ? null : shown.get();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
