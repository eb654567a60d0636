// Stand-in for the ad library's interstitial ad (not the real library). No ad ever loads here:
// b() answers false unless a test marks the ad loaded; c() shows nothing and tells the listener at
// once that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    private b_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Asks for an ad; none comes. */
    public void a(d_2 request) {
    }

    /** Is an ad loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad: here nothing shows and the ad counts as closed at once. */
    public void c() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }

    /** For tests only: marks an ad as loaded. */
    public void markLoadedForTest() {
        loaded = true;
    }
}
