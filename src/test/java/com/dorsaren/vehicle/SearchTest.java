/*
 * check walks one search screen through five cases in order: no network, a cleared field, a valid
 * number, reopening, and a ready interstitial. Each failed case must show a toast and start
 * nothing. Each good case must start the results screen with the number as "vhlno".
 */
package com.dorsaren.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Punjab, Sindh and Islamabad search screens, which share one shape. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void punjabSearch() throws Exception {
        check(PunjabActivity.class, R.id.num_txt, R.id.btn_search, R.id.btn_clear_txt,
                PunjabWebActivity.class, true);
    }

    @Test
    public void sindhSearch() throws Exception {
        check(SindhActivity.class, R.id.num_txt_sindh, R.id.btn_search_sindh, R.id.btn_clear_txt_sindh,
                SindhWebActivity.class, true);
    }

    @Test
    public void islamabadSearch() throws Exception {
        // false because ISBActivity never changes its clear button's visibility, so the button
        // stays visible after clearing.
        check(ISBActivity.class, R.id.num_txt_isb, R.id.btn_search_isb, R.id.btn_clear_txt_isb,
                ISBWebActivity.class, false);
    }

    private static void check(Class<? extends Activity> screenClass, int numberId, int searchId,
            int clearId, Class<?> results, boolean clearHidesWhenEmpty) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        EditText number = screen.findViewById(numberId);
        View search = screen.findViewById(searchId);
        View clear = screen.findViewById(clearId);
        ConnectivityManager connectivity =
                (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be put back after the offline case.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        number.setText("LEA 1234");
        assertEquals(View.VISIBLE, clear.getVisibility());
        // A null active network makes the screen's check report no connection, even though a
        // number is entered.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search.performClick();
        assertEquals("Internet Connection Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        clear.performClick();
        assertEquals("", number.getText().toString());
        assertEquals(clearHidesWhenEmpty ? View.GONE : View.VISIBLE, clear.getVisibility());
        search.performClick();
        // With the network back and an empty field, the number check is what fails.
        assertEquals("Please enter vehicle number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        number.setText("LEA 1234");
        search.performClick();
        // getNextStartedActivity hands over each started intent once, so the earlier null results
        // do not hide this one.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(results.getName(), intent.getComponent().getClassName());
        assertEquals("LEA 1234", intent.getStringExtra("vhlno"));

        // The number comes back when the screen opens again.
        screen = Robolectric.buildActivity(screenClass).setup().get();
        // The fresh screen must read back the number saved by the earlier search.
        assertEquals("LEA 1234", ((EditText) screen.findViewById(numberId)).getText().toString());

        // A loaded interstitial shows first; once it is closed the search starts.
        h interstitial = (h) screenClass.getDeclaredField("interstitialAd").get(screen);
        // Makes b() report a loaded ad, so the click takes the interstitial branch instead of
        // searching directly.
        interstitial.markLoadedForTest();
        screen.findViewById(searchId).performClick();
        // c() clears the loaded flag when it shows the ad.
        assertFalse(interstitial.b());
        // No search was started directly, so this intent comes from the close listener that c()
        // calls.
        intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(results.getName(), intent.getComponent().getClassName());
        assertEquals("LEA 1234", intent.getStringExtra("vhlno"));
    }
}
