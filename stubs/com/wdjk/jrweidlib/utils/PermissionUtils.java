// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: runtime
// permission checks and requests.
package com.wdjk.jrweidlib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean checkPermission(Fragment fragment, Activity activity, String permission, int msgRes, int requestCode) {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        return checkPermission(fragment, activity, permission, host.getString(msgRes), requestCode);
    }

    /**
     * True when the permission is granted. Otherwise it is requested under requestCode (through
     * the fragment when one is given, so its onRequestPermissionsResult gets the answer, else
     * through the activity), msg is toasted when the user refused it before, and false is returned.
     */
    public static boolean checkPermission(Fragment fragment, Activity activity, String permission, String msg, int requestCode) {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
            ToastUtils.showShort(host, msg);
        }
        if (fragment != null) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return false;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
