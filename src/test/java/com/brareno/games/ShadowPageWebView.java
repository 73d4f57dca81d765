package com.brareno.games;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * The device's part for a web view: a "javascript:" address runs a script in the page shown and
 * leaves that page's address as it was (Robolectric counts it as the page loaded last).
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!url.startsWith("javascript:")) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }
}
