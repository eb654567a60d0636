/*
 * Each test opens one province's results screen twice through check. The first time it uses a
 * number the records server holds and expects its table; the second time it uses "ZZZ 999" and
 * expects the no-record page.
 */
package com.dorsaren.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import example.vehiclerecords.RecordsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Punjab, Sindh and Islamabad results screens, against the records-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Shared by all tests and started once before them and stopped once after, since start() also
     * sets the JVM-wide proxy.
     */
    private static RecordsServer records;

    @BeforeClass
    public static void startRecords() throws Exception {
        records = RecordsServer.start();
    }

    @AfterClass
    public static void stopRecords() {
        records.stop();
    }

    @Test
    public void punjabResults() throws Exception {
        check(PunjabWebActivity.class, R.id.webViewPunjab, "LEA 1234", "Corolla GLi");
    }

    @Test
    public void sindhResults() throws Exception {
        check(SindhWebActivity.class, R.id.webViewSindh, "BGH 123", "Cultus");
    }

    @Test
    public void islamabadResults() throws Exception {
        check(ISBWebActivity.class, R.id.webViewISB, "ICT 789", "City");
    }

    private static void check(Class<? extends Activity> screenClass, int webViewId, String known,
            String model) throws Exception {
        String page = open(screenClass, webViewId, known);
        // The page must be the table itself, beginning with "<table", and must hold the model as a
        // data cell.
        assertTrue(page, page.startsWith("<table") && page.contains("<td>" + model + "</td>"));

        page = open(screenClass, webViewId, "ZZZ 999");
        // An unknown number gets an empty details_table, yet the page must still carry "No record
        // found!" and the txt_info string.
        assertTrue(page, page.contains("No record found!")
                && page.contains(RuntimeEnvironment.getApplication().getString(R.string.txt_info)));
    }

    private static String open(Class<? extends Activity> screenClass, int webViewId, String number)
            throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass)
                .putExtra("vhlno", number);
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        // The title must equal the number passed as "vhlno".
        assertEquals(number, screen.getTitle().toString());
        // Blocks, idling the main looper, until the screen loads its page data.
        String page = Screens.page(screen.findViewById(webViewId));
        // The progress dialog was shown, and is dismissed once the page is handed over.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads progressDialog by reflection so the dialog checked is the one the screen created,
        // not another.
        assertSame(dialog, screenClass.getDeclaredField("progressDialog").get(screen));
        assertFalse(dialog.isShowing());
        return page;
    }
}
