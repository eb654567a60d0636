// Stand-in for the ad library's ad listener (not the real library): ads are not rebuilt here.
package com.google.android.gms.ads;

public class b_2 {

    /** The ad was closed. */
    public void a() {
    }
}
