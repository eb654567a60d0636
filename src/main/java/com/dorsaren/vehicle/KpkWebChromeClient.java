/*
 * Mirrors WebView load progress onto the progress of KPKWebActivity's held activity.
 */
package com.dorsaren.vehicle;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class KpkWebChromeClient extends WebChromeClient {
    final KPKWebActivity activity;

    KpkWebChromeClient(KPKWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress arrives as 0 to 100, so 45 becomes 4500.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Window progress runs from 0 to 10000
        activity.activity.setProgress(progress * 100);
    }
}
