package com.evsadex.perbangan.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evsadex.perbangan.presenter.LoanRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo to at most MAX_SIDE pixels on its longer side, saves it as a JPEG in the cache
 * and hands that file to the presenter's upload, whose UrlConfig reaches the screen. A file that
 * can't be decoded as an image is uploaded as it is.
 */
public class PhotoCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static void compressPhoto(Context context, File file, LoanRepository presenter) {
        presenter.uploadIamge(compress(context, file));
    }

    private static File compress(Context context, File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
    }
}
