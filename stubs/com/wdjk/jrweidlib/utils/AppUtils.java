// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: the app's
// version name and opening a store link.
package com.wdjk.jrweidlib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the store link with ACTION_VIEW, in the store app named by marketPackage when it is not
     * empty, started for a result under requestCode.
     */
    public static void jumpAppStore(Activity activity, String url, String marketPackage, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!StringUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("no app opens " + url);
        }
    }

    public static void jumpAppStore(Activity activity, String url, int requestCode) {
        jumpAppStore(activity, url, "", requestCode);
    }
}
