/*
 * Converts dp to pixels by passing straight through to DisplayUtils.dp2px.
 */
package com.evsadex.perbangan.util;

import android.content.Context;

import com.wdjk.jrweidlib.utils.DisplayUtils;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
