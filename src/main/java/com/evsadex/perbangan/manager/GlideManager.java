package com.evsadex.perbangan.manager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jrwd.okhttputils.OkHttpUtils;

import okhttp3.HttpUrl;

/**
 * Loads an image URL into an ImageView with Glide, tied to the life of the given screen. The URL
 * goes to the same base URL as the requests when that setting is given.
 */
public class GlideManager {
    private static final GlideManager INSTANCE = new GlideManager();

    public static GlideManager getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(target(url)).into(imageView);
    }

    public void glideLoad(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(target(url)).into(imageView);
    }

    public void glideLoad(Fragment fragment, String url, ImageView imageView, int placeholder) {
        Glide.with(fragment).load(target(url)).placeholder(placeholder).into(imageView);
    }

    private static String target(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? url : OkHttpUtils.redirect(httpUrl).toString();
    }
}
