// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: dp to pixels.
package com.wdjk.jrweidlib.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
