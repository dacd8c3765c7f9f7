/*
 * Collects one price entry for a barcode, either new or loaded by ID for editing, and writes it
 * through the PriceEntryDao. Editing the price, piece count, our selling price or the VAT switch
 * recomputes the per-piece rate and profit labels. A location dropdown merges stored locations,
 * any added through a dialog, and a trailing add-new item. The last location saved is kept in
 * shared preferences to prefill the next form. Save checks the price, builds a PriceEntry, then
 * updates or inserts it and closes the screen with RESULT_OK.
 */
package com.calsatro.pricetracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.calsatro.pricetracker.data.AppDatabase;
import com.calsatro.pricetracker.data.PriceEntry;
import com.calsatro.pricetracker.data.PriceEntryDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Form to create or edit a price entry. Fields: location (with add-new and last-used), price in SAR,
 * number of pcs, normal selling price, our selling price, VAT toggle, is-offer toggle.
 * Auto-calculates per-piece rate and profit per piece. Saves through the DAO.
 */
public class NewEntryActivity extends AppCompatActivity {

    public static final String EXTRA_BARCODE = "barcode";
    public static final String EXTRA_API_PRICE = "api_price";
    public static final String EXTRA_EDIT_ENTRY_ID = "edit_entry_id";
    /**
     * Key in the "pricetracker_prefs" file holding the most recently saved location.
     */
    private static final String PREF_LAST_LOCATION = "last_used_location";

    private String barcode;
    private MaterialAutoCompleteTextView etLocation;
    private TextInputEditText etPriceSar;
    private TextInputEditText etNumPcs;
    private TextInputEditText etNormalSelling;
    private TextInputEditText etOurSelling;
    private SwitchCompat switchVat;
    private SwitchCompat switchOffer;
    private TextView tvPerPieceRate;
    private TextView tvProfitPerPiece;
    private Button btnSave;
    private Button btnCancel;
    private PriceEntryDao dao;
    /**
     * Shared by the adapter, its filter and the item-click handler; the add-new label is kept as
     * its last element.
     */
    private List<String> locationList = new ArrayList<>();
    /**
     * Stays -1 unless the launching intent passes an ID, and any value of 0 or more puts the form
     * in edit mode for both loading and saving.
     */
    private long editingEntryId = -1;

    /**
     * Shared by the three fields that feed the calculation; the normal selling price is left out
     * because it plays no part in it.
     */
    private final TextWatcher recalcWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(Editable s) {
            updateCalculatedFields();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_entry);

        // A missing barcode becomes "" so the saved entry never carries null here.
        barcode = getIntent().getStringExtra(EXTRA_BARCODE);
        if (barcode == null) barcode = "";

        dao = AppDatabase.getInstance(this).priceEntryDao();

        etLocation = findViewById(R.id.et_location);
        etPriceSar = findViewById(R.id.et_price_sar);
        etNumPcs = findViewById(R.id.et_num_pcs);
        etNormalSelling = findViewById(R.id.et_normal_selling);
        etOurSelling = findViewById(R.id.et_our_selling);
        switchVat = findViewById(R.id.switch_vat);
        switchOffer = findViewById(R.id.switch_offer);
        tvPerPieceRate = findViewById(R.id.tv_per_piece_rate);
        tvProfitPerPiece = findViewById(R.id.tv_profit_per_piece);
        btnSave = findViewById(R.id.btn_save);
        btnCancel = findViewById(R.id.btn_cancel);

        etPriceSar.addTextChangedListener(recalcWatcher);
        etNumPcs.addTextChangedListener(recalcWatcher);
        etOurSelling.addTextChangedListener(recalcWatcher);
        // The VAT switch changes the price basis, so toggling it recalculates as well.
        switchVat.setOnCheckedChangeListener((buttonView, isChecked) -> updateCalculatedFields());

        // Must run before edit-mode loading, because it prefills the last-used location, which a
        // stored entry then replaces.
        setupLocationDropdown();

        // NaN as default tells a missing extra apart from a real price; only a positive price
        // prefills our selling price, e.g. 12.5 becomes "12.50".
        double apiPrice = getIntent().getDoubleExtra(EXTRA_API_PRICE, Double.NaN);
        if (!Double.isNaN(apiPrice) && apiPrice > 0) {
            etOurSelling.setText(String.format(Locale.US, "%.2f", apiPrice));
            updateCalculatedFields();
        }

        editingEntryId = getIntent().getLongExtra(EXTRA_EDIT_ENTRY_ID, -1);
        if (editingEntryId >= 0) {
            PriceEntry existing = dao.getById(editingEntryId);
            if (existing != null) {
                // A stored "—" placeholder or null clears the field rather than showing the dash
                // or keeping the prefilled last location.
                etLocation.setText(existing.location != null && !"—".equals(existing.location) ? existing.location : "");
                etPriceSar.setText(String.format(Locale.US, "%.2f", existing.priceSar));
                etNumPcs.setText(String.valueOf(existing.numPcs));
                switchVat.setChecked(existing.vatIncluded);
                switchOffer.setChecked(existing.isOffer);
                // A stored normal selling price of 0 is shown as blank, since the form saves a
                // blank field as 0.
                etNormalSelling.setText(existing.normalSellingPrice != 0 ? String.format(Locale.US, "%.2f", existing.normalSellingPrice) : "");
                // This overwrites any API price prefilled above, so the stored value wins in edit
                // mode.
                etOurSelling.setText(String.format(Locale.US, "%.2f", existing.ourSellingPrice));
                updateCalculatedFields();
            }
        }

        btnSave.setOnClickListener(v -> saveEntry());
        btnCancel.setOnClickListener(v -> finish());
    }

    private void setupLocationDropdown() {
        String addNewLabel = getString(R.string.add_new_location);
        List<String> fromDb = dao.getDistinctLocations();
        locationList.clear();
        if (fromDb != null) {
            locationList.addAll(fromDb);
        }
        locationList.add(addNewLabel);

        // The custom filter returns the whole list for any typed text, so positions in the
        // dropdown always match indexes in locationList.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, locationList) {
            @Override
            public android.widget.Filter getFilter() {
                // Always show the full list, regardless of typed text
                return new android.widget.Filter() {
                    @Override
                    protected android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
                        android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
                        results.values = locationList;
                        results.count = locationList.size();
                        return results;
                    }
                    @Override
                    protected void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
                        if (results.values != null) notifyDataSetChanged();
                    }
                };
            }
        };
        etLocation.setAdapter(adapter);
        // Choosing the add-new label clears the text it would have put in the field and opens the
        // naming dialog; any other choice is left to the view's own text handling.
        etLocation.setOnItemClickListener((parent, view, position, id) -> {
            String item = locationList.get(position);
            if (addNewLabel.equals(item)) {
                etLocation.setText(null);
                showAddNewLocationDialog();
            }
        });

        String lastLocation = getLastUsedLocation();
        if (lastLocation != null && !lastLocation.isEmpty()) {
            etLocation.setText(lastLocation);
        }
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences("pricetracker_prefs", MODE_PRIVATE);
    }

    private String getLastUsedLocation() {
        return getPrefs().getString(PREF_LAST_LOCATION, "");
    }

    /**
     * Empty text and the "—" placeholder are not stored, so the previous remembered location
     * survives a save without a location.
     */
    private void saveLastUsedLocation(String location) {
        if (location != null && !location.isEmpty() && !"—".equals(location)) {
            getPrefs().edit().putString(PREF_LAST_LOCATION, location).apply();
        }
    }

    private void showAddNewLocationDialog() {
        EditText input = new EditText(this);
        input.setHint(getString(R.string.location));
        input.setSingleLine(true);
        input.setPadding(50, 40, 50, 20);

        new AlertDialog.Builder(this)
                .setTitle(R.string.add_new_location)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Input is trimmed, and an empty name does nothing, so the dialog cannot add
                    // blank entries.
                    String value = (input.getText() != null) ? input.getText().toString().trim() : "";
                    if (!value.isEmpty()) {
                        value = capitalizeWords(value);
                        etLocation.setText(value);
                        // Insert alphabetically, keeping the "add new" label last
                        int insertAt = locationList.size() - 1;
                        // Stops at the first entry that sorts at or after the new name, ignoring
                        // case: in [Apple, Dammam, add-new], "Cairo" lands at index 1. With only
                        // the label present the loop is skipped and the name goes to index 0.
                        for (int i = 0; i < insertAt; i++) {
                            if (value.compareToIgnoreCase(locationList.get(i)) <= 0) {
                                insertAt = i;
                                break;
                            }
                        }
                        locationList.add(insertAt, value);
                        ((ArrayAdapter<?>) etLocation.getAdapter()).notifyDataSetChanged();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and lower-cases the rest,
     * keeping whitespace as is: "aL  raJhi" becomes "Al  Rajhi".
     */
    private static String capitalizeWords(String s) {
        if (s == null || s.isEmpty()) return s;
        StringBuilder sb = new StringBuilder(s.length());
        boolean cap = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                cap = true;
                sb.append(c);
            } else {
                sb.append(cap ? Character.toUpperCase(c) : Character.toLowerCase(c));
                cap = false;
            }
        }
        return sb.toString();
    }

    /**
     * Recomputes both labels from the current field text; blank or non-numeric fields count as 0
     * through the parse helpers.
     */
    private void updateCalculatedFields() {
        double priceSar = parseDouble(etPriceSar.getText());
        int numPcs = parseInt(etNumPcs.getText());
        // A blank, zero or negative piece count is treated as 1 so the divisions below never
        // divide by zero.
        if (numPcs <= 0) numPcs = 1;
        double ourSellingTotal = parseDouble(etOurSelling.getText());
        boolean vatIncluded = switchVat.isChecked();

        // A price without VAT gets 15% added: 20 SAR excluding VAT over 10 pcs gives 23.00 / 10 =
        // 2.3000 per piece, and selling for 30 gives 3.00 − 2.30 = 0.70 profit per piece.
        double effectivePriceForThisEntry = vatIncluded ? priceSar : (priceSar * 1.15);
        double perPieceRate = effectivePriceForThisEntry / numPcs;
        double profitPerPiece = (ourSellingTotal / numPcs) - perPieceRate;

        tvPerPieceRate.setText(getString(R.string.per_piece_rate) + ": " +
                String.format(Locale.US, "%.4f SAR", perPieceRate));
        tvProfitPerPiece.setText(getString(R.string.profit_per_piece) + ": " +
                String.format(Locale.US, "%.2f SAR", profitPerPiece));
    }

    /**
     * Returns 0 for null text or text that is not a number, so the form never throws while being
     * typed into.
     */
    private double parseDouble(Editable e) {
        if (e == null) return 0;
        try {
            return Double.parseDouble(e.toString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private double parseDouble(CharSequence s) {
        if (s == null) return 0;
        try {
            return Double.parseDouble(s.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int parseInt(Editable e) {
        if (e == null) return 0;
        try {
            return Integer.parseInt(e.toString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Location text is trimmed and capitalized, and the piece count falls back to 1 as in the live
     * calculation.
     */
    private void saveEntry() {
        String location = etLocation.getText() != null ? etLocation.getText().toString().trim() : "";
        location = capitalizeWords(location);
        double priceSar = parseDouble(etPriceSar.getText());
        int numPcs = parseInt(etNumPcs.getText());
        if (numPcs <= 0) numPcs = 1;
        // A missing or non-positive price stops the save with a short message and leaves the form
        // open.
        if (priceSar <= 0) {
            Toast.makeText(this, "Enter price in SAR", Toast.LENGTH_SHORT).show();
            return;
        }

        PriceEntry entry = new PriceEntry();
        entry.barcode = barcode;
        entry.location = location.isEmpty() ? "—" : location;
        entry.priceSar = priceSar;
        entry.numPcs = numPcs;
        entry.vatIncluded = switchVat.isChecked();
        entry.isOffer = switchOffer.isChecked();
        entry.normalSellingPrice = parseDouble(etNormalSelling.getText());
        entry.ourSellingPrice = parseDouble(etOurSelling.getText());
        // The stored rate and profit come from PriceEntry's own recalc methods, not from the
        // labels shown on screen.
        entry.recalcPerPieceRate();
        entry.recalcProfitPerPiece();

        if (editingEntryId >= 0) {
            PriceEntry existing = dao.getById(editingEntryId);
            if (existing != null) {
                // Copying the stored row's ID, creation time and unique ID makes the update target
                // that row and keeps its identity.
                entry.id = existing.id;
                entry.dateCreated = existing.dateCreated;
                entry.uniqueId = existing.uniqueId;
            }
            dao.update(entry);
        } else {
            // New entries get the current time and a random UUID string as their unique ID.
            entry.dateCreated = System.currentTimeMillis();
            entry.uniqueId = java.util.UUID.randomUUID().toString();
            dao.insert(entry);
        }

        // Saving the stored location after the write means a placeholder "—" is skipped by
        // saveLastUsedLocation.
        saveLastUsedLocation(entry.location);
        setResult(RESULT_OK);
        finish();
    }
}
