/*
 * When its callback fires, reloads the Punjab activity's ad request and then starts its search.
 */
package com.dorsaren.vehicle;

class PunjabAdListener extends com.google.android.gms.ads.b_2 {
    final PunjabActivity activity;

    PunjabAdListener(PunjabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadAdRequest();
        activity.startSearch();
    }
}
