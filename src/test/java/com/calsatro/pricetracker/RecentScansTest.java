/*
 * Robolectric tests of the last-scanned list, which each finished product lookup against the
 * product servers feeds and which btn_last_scanned shows in a dialog. The helpers scan a barcode
 * and wait for its lookup to load, then open the dialog and return its RecyclerView, so the list
 * is read only after every lookup it should hold has finished.
 */
package com.calsatro.pricetracker;

import static com.calsatro.pricetracker.App.item;
import static com.calsatro.pricetracker.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecentScansTest {
    private static final String MILK = "6281007031234";
    private static final String UNKNOWN = "6289999999994";

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before any test in the class, ahead of the lookups that need the product
        // servers.
        App.productServersUp();
    }

    /** Scans the barcode and waits for the product lookup that adds it to the recent scans. */
    private static void lookedUp(MainActivity main, String barcode) throws InterruptedException {
        App.scan(main, barcode);
        App.loaded(main, R.id.tv_product_name);
    }

    private static RecyclerView openLastScanned(MainActivity main) {
        main.findViewById(R.id.btn_last_scanned).performClick();
        // Only the dialog opened last is searched, so this must follow the click that opened it.
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recent_list);
    }

    @Test
    public void lastScannedListsLookupsNewestFirstAndReopensOne() throws Exception {
        MainActivity main = App.start();
        main.findViewById(R.id.btn_last_scanned).performClick();
        // With no lookups yet, the button shows a toast instead of opening a dialog.
        assertEquals(main.getString(R.string.no_recent_scans), ShadowToast.getTextOfLatestToast());

        lookedUp(main, MILK);
        lookedUp(main, UNKNOWN);
        // Looking up MILK again moves it to the top rather than adding a row, which is why two
        // rows are expected with MILK at index 0.
        lookedUp(main, MILK);
        RecyclerView list = openLastScanned(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Fresh Milk Full Fat 1L", text(item(list, 0), R.id.item_recent_name));
        assertEquals(MILK, text(item(list, 0), R.id.item_recent_barcode));
        // A barcode without a product still gets a row, named with the product_unavailable text.
        assertEquals(main.getString(R.string.product_unavailable), text(item(list, 1), R.id.item_recent_name));

        item(list, 1).performClick();
        // Picking a row closes the dialog and shows that barcode's history.
        assertFalse(dialog.isShowing());
        assertEquals("Product history \u2014 " + UNKNOWN, text(main, R.id.tv_barcode));

        openLastScanned(main);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The cancel button closes the dialog without choosing a barcode.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recentScansKeepTheTwentyNewest() throws Exception {
        MainActivity main = App.start();
        // Barcodes run from 6280000000011 (i = 1) to 6280000000031 (i = 21), 21 lookups in all.
        for (int i = 1; i <= 21; i++) lookedUp(main, "62800000000" + (10 + i));
        RecyclerView list = openLastScanned(main);
        // One lookup past the limit of 20 drops the oldest, 6280000000011, leaving 031 first and
        // 012 last.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("6280000000031", text(item(list, 0), R.id.item_recent_barcode));
        assertEquals("6280000000012", text(item(list, 19), R.id.item_recent_barcode));
    }
}
