/*
 * Exercises the in-app browser screen through Robolectric's WebView shadow. The page address comes
 * from the webUrl extra. After a load, the progress bar ends hidden. Back steps through the page
 * history before it closes the screen. A certificate error is always answered with cancel, and
 * mixed content is never allowed.
 */
package com.evsadex.perbangan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evsadex.perbangan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

        // The address passed as the webUrl extra is the first page the screen loads.
        assertEquals(page, shadow.getLastLoadedUrl());
        // A link on the page: it loads in the screen, which hides the progress once finished.
        shadow.performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl("http://127.0.0.1:8080/pages/charges");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, web.findViewById(R.id.progressBar).getVisibility());

        // While the shadow reports history, back calls goBack once and keeps the screen open. Once
        // the history is empty, the same back press finishes the screen.
        shadow.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void anInvalidCertificateOrPlainHttpContentIsNeverLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webUrl", "https://127.0.0.1:8443/pages/agreement");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // The screen's settings must block plain HTTP content on an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        final StringBuilder answers = new StringBuilder();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.append("proceed");
            }

            @Override
            public void cancel() {
                answers.append("cancel");
            }
        };
        // The client is called with a null error, so raising the prompt relies only on the handler
        // it is given.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Even the prompt's positive button ends in cancel alone. Had proceed been called, the
        // builder would not read exactly "cancel".
        assertEquals("cancel", answers.toString());
    }
}
