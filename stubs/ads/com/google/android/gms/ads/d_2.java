// Stand-in for the ad library's ad request and its builder (not the real library): it carries nothing.
package com.google.android.gms.ads;

public final class d_2 {

    public static final class a_2 {

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
