/*
 * Subclass of b_2 whose a() calls loadAdRequest and then startSearch, in that order, on the
 * ISBActivity it was built with.
 */
package com.dorsaren.vehicle;

class AdClosedListener extends com.google.android.gms.ads.b_2 {
    final ISBActivity activity;

    AdClosedListener(ISBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadAdRequest();
        activity.startSearch();
    }
}
