/*
 * Tests the KPK search screen's district check, its extras and its saved number, then the results
 * screen's URL and title.
 */
package com.dorsaren.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KpkTest {

    @Test
    public void searchNeedsADistrictThenPassesNumberTypeAndDistrict() {
        KPKActivity screen = Robolectric.buildActivity(KPKActivity.class).setup().get();
        View clear = screen.findViewById(R.id.btn_clear_txtKPK);
        ((EditText) screen.findViewById(R.id.num_txtKPK)).setText("A 12");
        // Typing fires KpkTextWatcher, which shows the clear button.
        assertEquals(View.VISIBLE, clear.getVisibility());

        screen.findViewById(R.id.btn_searchKPK).performClick();
        // With no district chosen, the search stops at a toast and starts nothing.
        assertEquals("Please select district", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((Spinner) screen.findViewById(R.id.typeSpinner)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.distSpinner)).setSelection(19);
        // Runs the spinners' posted selection callbacks so the search sees the new choices.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_searchKPK).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(KPKWebActivity.class.getName(), intent.getComponent().getClassName());
        // The number is passed as typed, space included; type position 1 arrives as "Temporary"
        // and district position 19 as "peshawar".
        assertEquals("A 12", intent.getStringExtra("vnum"));
        assertEquals("Temporary", intent.getStringExtra("type"));
        assertEquals("peshawar", intent.getStringExtra("district"));

        clear.performClick();
        // Emptying the text makes the watcher hide the button again.
        assertEquals(View.GONE, clear.getVisibility());
        screen = Robolectric.buildActivity(KPKActivity.class).setup().get();
        // A fresh screen shows "A 12" again, so the saved value comes from the search, and
        // clearing the field did not overwrite it.
        assertEquals("A 12", ((EditText) screen.findViewById(R.id.num_txtKPK)).getText().toString());
    }

    @Test
    public void resultsLoadTheAddressBuiltFromTheSearchAndTitleTheFinishedPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KPKWebActivity.class)
                .putExtra("vnum", "A 12").putExtra("type", "Temporary").putExtra("district", "peshawar");
        KPKWebActivity screen = Robolectric.buildActivity(KPKWebActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.webViewKPK);
        String url = shadowOf(webView).getLastLoadedUrl();
        // "Temporary" becomes dtype=temp, and the space in "A 12" becomes '+'.
        assertEquals("http://www.kpexcise.gov.pk/mvrecords/getmvr.php?dname=peshawar&dtype=temp&reg_no=A+12", url);

        // Fires the page-finished callback by hand; the screen then takes its title from
        // R.string.kpk.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(screen.getString(R.string.kpk), screen.getTitle().toString());
    }
}
