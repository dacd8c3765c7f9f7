package com.calsatro.pricetracker;

import static com.calsatro.pricetracker.App.item;
import static com.calsatro.pricetracker.App.scanned;
import static com.calsatro.pricetracker.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatro.pricetracker.data.AppDatabase;
import com.calsatro.pricetracker.data.PriceEntry;
import com.calsatro.pricetracker.data.PriceEntryDao;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceEntriesTest {
    private static final String BARCODE = "6281234500001";
    private PriceEntryDao dao;

    @Before
    public void emptyDatabase() throws Exception {
        App.closeDatabase();
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).priceEntryDao();
    }

    private PriceEntry saved(String barcode, String location, double price, int pcs, boolean offer, long date) {
        PriceEntry e = new PriceEntry();
        e.barcode = barcode;
        e.location = location;
        e.priceSar = price;
        e.numPcs = pcs;
        e.vatIncluded = true;
        e.isOffer = offer;
        e.ourSellingPrice = price * 1.5;
        e.dateCreated = date;
        e.uniqueId = "id-" + date;
        e.recalcPerPieceRate();
        e.recalcProfitPerPiece();
        e.id = dao.insert(e);
        return e;
    }

    /** The form MainActivity opened last, as the host starts it. */
    private static NewEntryActivity form(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewEntryActivity.class, intent).setup().get();
    }

    private static NewEntryActivity newEntry(MainActivity main) {
        main.findViewById(R.id.btn_add_new_price).performClick();
        return form(main);
    }

    private static void type(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** Saves the form and hands its result back to MainActivity. */
    private static void save(MainActivity main, NewEntryActivity form) {
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(main).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void historyListsTheBarcodesEntriesCheapestPerPieceFirst() {
        saved(BARCODE, "Warehouse", 120, 10, false, 1_000);
        saved(BARCODE, "Central Market", 100, 10, true, 2_000);
        saved(BARCODE, "Old Souq", 100, 10, false, 3_000);
        saved("6281234500002", "Elsewhere", 1, 10, false, 4_000);

        MainActivity main = scanned(BARCODE);
        RecyclerView list = main.findViewById(R.id.recycler_entries);
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_entries).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Old Souq", text(item(list, 0), R.id.card_location));
        assertEquals("Warehouse", text(item(list, 2), R.id.card_location));

        View offer = item(list, 1);
        assertEquals("Central Market", text(offer, R.id.card_location));
        assertEquals("100.00 SAR", text(offer, R.id.card_price_sar));
        assertEquals("10 pcs  •  10.0000 SAR/piece", text(offer, R.id.card_pcs_and_rate));
        assertEquals("15% VAT included", text(offer, R.id.card_vat));
        assertEquals("Sell: 150.00 SAR  •  Profit/piece: 5.00 SAR", text(offer, R.id.card_selling_profit));
        assertEquals("ID: id-2000", text(offer, R.id.card_unique_id));
        assertFalse(text(offer, R.id.card_date).isEmpty());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.card_offer_badge).getVisibility());
        assertEquals(main.getColor(R.color.offer_card_background),
                ((MaterialCardView) offer).getCardBackgroundColor().getDefaultColor());
        assertEquals(main.getColor(R.color.card_background),
                ((MaterialCardView) item(list, 0)).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.card_offer_badge).getVisibility());

        MainActivity none = scanned("6281234500003");
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_entries).getVisibility());
    }

    @Test
    public void addedEntryIsCalculatedLiveSavedAndListed() {
        MainActivity main = scanned(BARCODE);
        NewEntryActivity form = newEntry(main);
        type(form, R.id.et_price_sar, "100");
        type(form, R.id.et_num_pcs, "10");
        type(form, R.id.et_our_selling, "150");
        assertEquals("Per piece rate: 11.5000 SAR", text(form, R.id.tv_per_piece_rate));
        assertEquals("Profit per piece: 3.50 SAR", text(form, R.id.tv_profit_per_piece));
        ((SwitchCompat) form.findViewById(R.id.switch_vat)).setChecked(true);
        assertEquals("Per piece rate: 10.0000 SAR", text(form, R.id.tv_per_piece_rate));
        assertEquals("Profit per piece: 5.00 SAR", text(form, R.id.tv_profit_per_piece));
        ((SwitchCompat) form.findViewById(R.id.switch_vat)).setChecked(false);

        long before = System.currentTimeMillis();
        save(main, form);
        List<PriceEntry> rows = dao.getEntriesByBarcode(BARCODE);
        assertEquals(1, rows.size());
        PriceEntry row = rows.get(0);
        assertEquals(11.5, row.perPieceRate, 1e-9);
        assertEquals(3.5, row.profitPerPiece, 1e-9);
        assertTrue(row.dateCreated >= before);
        assertEquals(36, row.uniqueId.length());
        RecyclerView list = main.findViewById(R.id.recycler_entries);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("100.00 SAR", text(item(list, 0), R.id.card_price_sar));
    }

    @Test
    public void saveRefusesNoPriceAndCountsBlankPiecesAsOne() {
        MainActivity main = scanned(BARCODE);
        NewEntryActivity form = newEntry(main);
        type(form, R.id.et_price_sar, "0");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter price in SAR", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        type(form, R.id.et_price_sar, "");
        form.findViewById(R.id.btn_save).performClick();
        assertFalse(form.isFinishing());
        assertTrue(dao.getEntriesByBarcode(BARCODE).isEmpty());

        type(form, R.id.et_price_sar, "23");
        type(form, R.id.et_num_pcs, "0");
        save(main, form);
        PriceEntry row = dao.getEntriesByBarcode(BARCODE).get(0);
        assertEquals(1, row.numPcs);
        assertEquals("—", row.location);
    }

    private static List<String> dropdown(NewEntryActivity form) {
        ListAdapter adapter = ((MaterialAutoCompleteTextView) form.findViewById(R.id.et_location)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add((String) adapter.getItem(i));
        return items;
    }

    @Test
    public void locationsAreListedAddedInOrderAndTheLastOneIsPrefilled() {
        saved(BARCODE, "Warehouse", 10, 1, false, 1);
        saved(BARCODE, "—", 10, 1, false, 2);
        saved(BARCODE, "Central Market", 10, 1, false, 3);
        MainActivity main = scanned(BARCODE);
        NewEntryActivity form = newEntry(main);
        assertEquals(List.of("Central Market", "Warehouse", "Add new location"), dropdown(form));

        MaterialAutoCompleteTextView location = form.findViewById(R.id.et_location);
        location.setText("typed");
        location.getOnItemClickListener().onItemClick(null, null, 2, 0);
        assertEquals("", location.getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("nORTH  gate");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("North  Gate", location.getText().toString());
        assertEquals(List.of("Central Market", "North  Gate", "Warehouse", "Add new location"), dropdown(form));

        type(form, R.id.et_price_sar, "10");
        save(main, form);
        assertEquals("North  Gate", text(newEntry(main), R.id.et_location));
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editKeepsTheRowsIdentityAndShowsTheNewValues() {
        PriceEntry old = saved(BARCODE, "—", 100, 10, false, 5_000);
        MainActivity main = scanned(BARCODE);
        RecyclerView list = main.findViewById(R.id.recycler_entries);
        item(list, 0).findViewById(R.id.card_edit).performClick();
        NewEntryActivity form = form(main);
        assertEquals(old.id, form.getIntent().getLongExtra("edit_entry_id", -1));
        assertEquals("", text(form, R.id.et_location));
        assertEquals("100.00", text(form, R.id.et_price_sar));
        assertEquals("10", text(form, R.id.et_num_pcs));
        assertEquals("", text(form, R.id.et_normal_selling));
        assertEquals("150.00", text(form, R.id.et_our_selling));

        type(form, R.id.et_price_sar, "80");
        type(form, R.id.et_location, "Port");
        save(main, form);
        List<PriceEntry> rows = dao.getEntriesByBarcode(BARCODE);
        assertEquals(1, rows.size());
        PriceEntry row = rows.get(0);
        assertEquals(old.id, row.id);
        assertEquals(5_000, row.dateCreated);
        assertEquals("id-5000", row.uniqueId);
        assertEquals(80, row.priceSar, 1e-9);
        assertEquals("Port", text(item(list, 0), R.id.card_location));
        assertEquals("80.00 SAR", text(item(list, 0), R.id.card_price_sar));
    }

    @Test
    public void backOnTheHistoryReturnsToTheScanSection() {
        MainActivity main = scanned(BARCODE);
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.scan_section).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.history_section).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
