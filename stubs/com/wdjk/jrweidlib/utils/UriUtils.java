// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: a file path
// for a picked image's Uri.
package com.wdjk.jrweidlib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    /**
     * A file:// Uri gives its path. Any other Uri (an album's content://) is copied to
     * cacheDir/album.jpg, whose path is returned. "" when it can't be read.
     */
    public static String getPathForUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = new File(context.getCacheDir(), "album.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return "";
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            LogUtils.e("cannot read " + uri + ": " + e.getMessage());
            return "";
        }
    }
}
