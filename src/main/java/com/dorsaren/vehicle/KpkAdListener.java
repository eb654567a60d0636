/*
 * When its callback fires, reloads the KPK activity's ad request, then starts its search.
 */
package com.dorsaren.vehicle;

class KpkAdListener extends com.google.android.gms.ads.b_2 {
    final KPKActivity activity;

    KpkAdListener(KPKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadAdRequest();
        activity.startSearch();
    }
}
