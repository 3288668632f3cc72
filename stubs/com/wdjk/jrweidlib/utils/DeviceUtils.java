// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: a device id.
package com.wdjk.jrweidlib.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtils {

    /**
     * ANDROID_ID; where the device gives none, a random id made once and kept in SpUtils under
     * "device_unique_id".
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(id)) {
            id = SpUtils.getString(context, "device_unique_id", "");
            if (StringUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SpUtils.putString(context, "device_unique_id", id);
            }
        }
        return id;
    }
}
