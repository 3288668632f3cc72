// Stand-in for the vendor's face-liveness screen, which can't be had here: returns at once a passed
// check ("state" success) with a small solid-colour JPEG as the best face image ("result") and
// the time the screen was open ("use_time", ms).
package com.evsadex.perbangan.liveness.liveness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;

public class SampleLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long start = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
        Bitmap face = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(225, 190, 160));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        setResult(RESULT_OK, new Intent()
                .putExtra("state", "success")
                .putExtra("result", jpeg.toByteArray())
                .putExtra("use_time", SystemClock.elapsedRealtime() - start));
        finish();
    }
}
