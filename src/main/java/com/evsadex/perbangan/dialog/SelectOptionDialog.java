package com.evsadex.perbangan.dialog;

import android.app.Activity;
import android.content.Context;

import com.evsadex.perbangan.listener.DialogCallback;

import java.util.List;

/**
 * SHELL: to be completed.
 */
public class SelectOptionDialog<T> {

    public void showSelectOptionDialog(Context context, List<String> options, int selectedIndex, DialogCallback callback) {
    }

    public static void showEditInfoDialog(Activity activity, DialogCallback callback) {
    }

    public static void showTimeDialog(Context context, int year, int month, int day, DialogCallback callback) {
    }
}
