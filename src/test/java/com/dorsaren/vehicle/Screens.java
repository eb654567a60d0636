package com.dorsaren.vehicle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Follows the app from screen to screen under Robolectric, as the start and the tests do. */
final class Screens {

    private Screens() {
    }

    /** Waits for the activity that {@code from} starts, then opens it with its intent. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Polls for up to 10 s, idling the main looper every 10 ms so posted work and task results
        // get delivered.
        for (long end = System.currentTimeMillis() + 10000; intent == null; ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no activity started");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the results task has handed its page to the WebView, and returns that page. */
    static String page(WebView webView) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        // Only a page handed over as data ends the wait. A URL load never does.
        for (long end = System.currentTimeMillis() + 10000; shadow.getLastLoadData() == null; ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no page loaded");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getLastLoadData().data;
    }
}
