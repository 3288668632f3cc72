package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evsadex.perbangan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pageLoadsAndBackGoesBackThenCloses() {
        String page = "http://127.0.0.1:8080/pages/agreement";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webUrl", page);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);

        assertEquals(page, shadow.getLastLoadedUrl());
        // A link on the page: it loads in the screen, which hides the progress once finished.
        shadow.performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl("http://127.0.0.1:8080/pages/charges");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, web.findViewById(R.id.progressBar).getVisibility());

        shadow.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
