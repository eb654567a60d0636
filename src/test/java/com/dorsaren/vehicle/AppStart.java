/*
 * Prints its way through the app rather than asserting. Each screen it reaches is shown as its
 * class name with its visible button labels, and the last screen as its title with the loaded URL
 * or page.
 */
package com.dorsaren.vehicle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import example.vehiclerecords.RecordsServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the app in Robolectric, its host here, with the records-server stand-in.
 * It launches MainActivity and follows the splash to the home screen. With -Dprovince=(a home
 * button's word), -Dnumber and, for KPK, -Ddistrict it goes on through that search to its results.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started first because start() makes this server the JVM's HTTP proxy, and the results
        // screen's request then goes through it. The finally block stops it even when a step
        // throws.
        RecordsServer records = RecordsServer.start();
        try {
            Activity screen = Screens.next(Robolectric.buildActivity(MainActivity.class).setup().get());
            show(screen);
            String province = System.getProperty("province");
            // Without a province, only the home screen is printed.
            if (province != null) {
                click(screen, province);
                screen = Screens.next(screen);
                if (System.getProperty("district") != null) {
                    Spinner districts = screen.findViewById(R.id.distSpinner);
                    // Compares each option's trimmed name with the property; if several match, the
                    // last one stays selected.
                    for (int i = 0; i < districts.getCount(); i++) {
                        if (((SelectOption) districts.getItemAtPosition(i)).getName().trim()
                                .equals(System.getProperty("district"))) {
                            districts.setSelection(i);
                        }
                    }
                }
                show(screen);
                ((EditText) find(screen.getWindow().getDecorView(), EditText.class))
                        .setText(System.getProperty("number", ""));
                click(screen, "Search");
                screen = Screens.next(screen);
                WebView webView = (WebView) find(screen.getWindow().getDecorView(), WebView.class);
                // KPK results load a URL, which is printed; the other results screens load HTML
                // data, which Screens.page waits for.
                System.out.println(screen.getTitle() + ": " + (shadowOf(webView).getLastLoadedUrl() != null
                        ? shadowOf(webView).getLastLoadedUrl() : Screens.page(webView)));
            }
        } finally {
            records.stop();
        }
    }

    private static void show(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + " " + describe(screen.getWindow().getDecorView()));
    }

    private static String describe(View view) {
        // Collects labels depth-first and keeps only Buttons that are shown, so four visible
        // buttons print as four bracketed labels in layout order.
        String out = view instanceof Button && view.isShown() ? "[" + ((Button) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += describe(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    private static void click(Activity screen, String word) {
        View root = screen.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains the word, ignoring case. The first match is
        // clicked, and no match throws IndexOutOfBoundsException.
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Pre-order depth-first search that returns the first view of the type, or null when there is
     * none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = find(((ViewGroup) view).getChildAt(i), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
