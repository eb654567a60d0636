/*
 * Checks that the splash opens HomeActivity and finishes itself, and that each home button starts
 * its search screen.
 */
package com.dorsaren.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWhoseButtonsOpenEachSearch() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity home = Screens.next(splash);
        assertTrue(home instanceof HomeActivity);
        assertTrue(splash.isFinishing());

        // Parallel arrays: the button at each index must start the screen class at the same index.
        int[] buttons = {R.id.btn_punjab, R.id.btn_sindh, R.id.btn_kpk, R.id.btn_isb};
        Class<?>[] screens = {PunjabActivity.class, SindhActivity.class, KPKActivity.class, ISBActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each call takes one intent off the queue, so each pass sees only the intent its own
            // click started.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
