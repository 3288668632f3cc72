package com.evsadex.perbangan.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.listener.DialogCallback;

import java.util.List;

/**
 * The choice dialogs of the data steps: a list of options, the date choice and the hint that opens
 * the data steps from the personal data screen.
 */
public class SelectOptionDialog<T> {

    /**
     * Shows the options with selectedIndex checked (-1 checks none). A tap closes the dialog and
     * answers onSureClickListener with the tapped index.
     */
    public void showSelectOptionDialog(Context context, List<String> options, int selectedIndex, final DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(options.toArray(new String[0]), selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onSureClickListener(which);
                    }
                })
                .show();
    }

    /**
     * Tells the user the data must be completed before the loan; the sure button answers
     * onSureClickListener().
     */
    public static void showEditInfoDialog(Activity activity, final DialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.edit_info_hint)
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSureClickListener();
                    }
                })
                .show();
    }

    /**
     * A date choice opened on year-month-day, month counted from 1; the chosen date answers
     * onDateSelectListener, month again from 1.
     */
    public static void showTimeDialog(Context context, int year, int month, int day, final DialogCallback callback) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                callback.onDateSelectListener(year, month + 1, dayOfMonth);
            }
        }, year, month - 1, day).show();
    }
}
