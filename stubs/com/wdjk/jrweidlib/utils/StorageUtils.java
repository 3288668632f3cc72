// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: the shared
// storage directory where the camera writes image.jpg (see CameraUtils.openCamera).
package com.wdjk.jrweidlib.utils;

import android.os.Environment;

public class StorageUtils {

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
