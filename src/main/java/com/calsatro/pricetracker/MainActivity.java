package com.calsatro.pricetracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.card.MaterialCardView;
import com.calsatro.pricetracker.data.AppDatabase;
import com.calsatro.pricetracker.data.PriceEntry;
import com.calsatro.pricetracker.data.PriceEntryDao;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private static final String EXTRA_BARCODE = "barcode";
    private static final String PRODUCT_API_BASE = "https://inventory.example/product/";
    private static final String TAMIMI_API_BASE = "https://shop.tamimimarkets.com/api/product?barcode=";
    private static final String PREF_RECENT_SCANS = "recent_scans";
    private static final String RECENT_DELIM = "\u0001";
    private static final int MAX_RECENT = 20;

    private FrameLayout scanSection;
    private LinearLayout historySection;
    private Button btnScan;
    private Button btnAddNewPrice;
    private TextView tvBarcode;
    private TextView tvNoEntries;
    private RecyclerView recyclerEntries;
    private MaterialCardView productInfoSection;
    private MaterialCardView productInfoSectionTop;
    private TextView tvProductName;
    private TextView tvProductPrice;
    private TextView tvProductNameTop;
    private TextView tvProductPriceTop;
    private TextView tvProductMrpTop;
    private ImageView imgProductTop;
    private List<String> tamimiImageUrls = new ArrayList<>();

    private PriceEntryDao dao;
    private PriceEntryAdapter adapter;
    private String currentBarcode;
    private double currentApiPrice = Double.NaN;
    private final ExecutorService apiExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
    private AlertDialog lastScannedDialog;

    private final ActivityResultLauncher<Intent> scanLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() != RESULT_OK) return;
                        Intent data = result.getData();
                        if (data == null) return;
                        String barcode = data.getStringExtra(EXTRA_BARCODE);
                        if (barcode != null && !barcode.isEmpty()) {
                            onBarcodeScanned(barcode);
                        }
                    });

    private final ActivityResultLauncher<Intent> newEntryLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            loadEntries();
                        }
                    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dao = AppDatabase.getInstance(this).priceEntryDao();

        scanSection = findViewById(R.id.scan_section);
        historySection = findViewById(R.id.history_section);
        btnScan = findViewById(R.id.btn_scan);
        Button btnScanAnother = findViewById(R.id.btn_scan_another);
        btnAddNewPrice = findViewById(R.id.btn_add_new_price);
        tvBarcode = findViewById(R.id.tv_barcode);
        tvNoEntries = findViewById(R.id.tv_no_entries);
        recyclerEntries = findViewById(R.id.recycler_entries);
        productInfoSection = findViewById(R.id.product_info_section);
        productInfoSectionTop = findViewById(R.id.product_info_section_top);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvProductNameTop = findViewById(R.id.tv_product_name_top);
        tvProductPriceTop = findViewById(R.id.tv_product_price_top);
        tvProductMrpTop = findViewById(R.id.tv_product_mrp_top);
        imgProductTop = findViewById(R.id.img_product_top);
        recyclerEntries.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PriceEntryAdapter();
        adapter.setOnEditClickListener(this::openEditEntry);
        recyclerEntries.setAdapter(adapter);

        btnScan.setOnClickListener(v -> launchScanner());
        Button btnLastScanned = findViewById(R.id.btn_last_scanned);
        btnLastScanned.setOnClickListener(v -> showLastScannedDialog());
        btnScanAnother.setOnClickListener(v -> launchScanner());
        btnAddNewPrice.setOnClickListener(v -> openNewEntry());
        tvBarcode.setOnClickListener(v -> launchScanner());
    }

    private void launchScanner() {
        Intent i = new Intent(this, ScanActivity.class);
        scanLauncher.launch(i);
    }

    private void onBarcodeScanned(String barcode) {
        currentBarcode = barcode;
        scanSection.setVisibility(View.GONE);
        historySection.setVisibility(View.VISIBLE);
        tvBarcode.setText(getString(R.string.product_history) + " \u2014 " + barcode);
        loadEntries();
        fetchProductDetails(barcode);
        fetchTamimiProductDetails(barcode);
    }

    private void fetchTamimiProductDetails(String barcode) {
        productInfoSectionTop.setVisibility(View.VISIBLE);
        tvProductNameTop.setText(R.string.loading_product);
        tvProductPriceTop.setText("");
        tvProductMrpTop.setVisibility(View.GONE);
        imgProductTop.setVisibility(View.GONE);
        tamimiImageUrls.clear();

        apiExecutor.execute(() -> {
            try {
                URL url = new URL(TAMIMI_API_BASE + Uri.encode(barcode.trim()));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    runOnUiThread(this::showTamimiProductUnavailable);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) sb.append(line);
                } finally {
                    conn.disconnect();
                }

                JSONObject json = new JSONObject(sb.toString());
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    runOnUiThread(this::showTamimiProductUnavailable);
                    return;
                }
                JSONArray productArr = data.optJSONArray("product");
                if (productArr == null || productArr.length() == 0) {
                    runOnUiThread(this::showTamimiProductUnavailable);
                    return;
                }

                JSONObject product = productArr.getJSONObject(0);
                
                // Get fullName, falling back to name
                String fullName = product.optString("fullName", "").trim();
                if (fullName.isEmpty()) {
                    fullName = product.optString("name", "").trim();
                }
                
                // Get brand name
                JSONObject brand = product.optJSONObject("brand");
                if (brand != null) {
                    String brandName = brand.optString("name", "").trim();
                    if (!brandName.isEmpty() && !fullName.isEmpty()) {
                        fullName = brandName + " - " + fullName;
                    } else if (!brandName.isEmpty()) {
                        fullName = brandName;
                    }
                }

                // Get MRP and discount from storeSpecificData
                String mrpStr = "";
                String discountStr = "";
                boolean hasDiscount = false;
                JSONArray storeData = product.optJSONArray("storeSpecificData");
                if (storeData != null && storeData.length() > 0) {
                    JSONObject store = storeData.getJSONObject(0);
                    String mrp = store.optString("mrp", "").trim();
                    String discount = store.optString("discount", "0").trim();
                    
                    double mrpVal = Double.NaN;
                    if (!mrp.isEmpty()) {
                        try {
                            mrpVal = Double.parseDouble(mrp);
                            mrpStr = String.format(java.util.Locale.US, "%.2f SAR", mrpVal);
                        } catch (NumberFormatException ignored) {}
                    }
                    
                    if (!discount.isEmpty() && !discount.equals("0")) {
                        try {
                            double discountAmount = Double.parseDouble(discount);
                            if (discountAmount > 0 && !Double.isNaN(mrpVal)) {
                                hasDiscount = true;
                                double discountedPrice = mrpVal - discountAmount;
                                discountStr = String.format(java.util.Locale.US, "%.2f SAR", discountedPrice);
                            }
                        } catch (NumberFormatException ignored) {}
                    }
                }
                
                String finalMrpStr = mrpStr;
                String finalDiscountStr = discountStr;
                boolean finalHasDiscount = hasDiscount;

                // Get images
                List<String> imageUrls = new ArrayList<>();
                JSONArray images = product.optJSONArray("images");
                if (images != null) {
                    for (int i = 0; i < images.length(); i++) {
                        String imgUrl = images.optString(i, "").trim();
                        if (!imgUrl.isEmpty()) {
                            imageUrls.add(imgUrl);
                        }
                    }
                }

                String displayName = fullName.isEmpty() ? getString(R.string.product_unavailable) : fullName;

                runOnUiThread(() -> {
                    if (isDestroyed()) return;
                    tvProductNameTop.setText(displayName);
                    if (finalHasDiscount && !finalMrpStr.isEmpty() && !finalDiscountStr.isEmpty()) {
                        // Show MRP and discounted price
                        tvProductMrpTop.setVisibility(View.VISIBLE);
                        tvProductMrpTop.setText(finalMrpStr);
                        tvProductMrpTop.setTextSize(12.6F);
                        tvProductPriceTop.setText(finalDiscountStr);
                        tvProductPriceTop.setTextColor(getColor(R.color.primary));
                    } else {
                        // Show only MRP as price
                        tvProductMrpTop.setVisibility(View.GONE);
                        tvProductPriceTop.setText(finalMrpStr);
                        tvProductPriceTop.setTextColor(getColor(R.color.primary));
                    }

                    tamimiImageUrls.clear();
                    tamimiImageUrls.addAll(imageUrls);

                    if (!imageUrls.isEmpty()) {
                        imgProductTop.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(imageUrls.get(0))
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imgProductTop);
                        imgProductTop.setOnClickListener(v -> showImageExpandDialog(imageUrls));
                    } else {
                        imgProductTop.setVisibility(View.GONE);
                        imgProductTop.setOnClickListener(null);
                    }
                });
            } catch (Exception e) {
                Log.w(TAG, "Failed to fetch Tamimi product", e);
                runOnUiThread(this::showTamimiProductUnavailable);
            }
        });
    }

    private void showTamimiProductUnavailable() {
        tvProductNameTop.setText(R.string.product_unavailable);
        tvProductPriceTop.setText("");
        tvProductMrpTop.setVisibility(View.GONE);
        imgProductTop.setVisibility(View.GONE);
        tamimiImageUrls.clear();
    }

    private void showImageExpandDialog(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.isEmpty()) return;

        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int imgSize = (int) (Math.min(screenWidth, screenHeight) * 0.75);

        android.app.Dialog dialog = new android.app.Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        android.view.View dialogView = android.view.LayoutInflater.from(this).inflate(R.layout.dialog_image_expand, null);
        dialog.setContentView(dialogView, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    android.view.WindowManager.LayoutParams.MATCH_PARENT,
                    android.view.WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        ImageView expandedImage = dialogView.findViewById(R.id.dialog_expanded_image);
        android.widget.FrameLayout.LayoutParams imgParams = new android.widget.FrameLayout.LayoutParams(
                imgSize, imgSize, android.view.Gravity.CENTER);
        expandedImage.setLayoutParams(imgParams);
        Glide.with(this)
                .load(imageUrls.get(0))
                .fitCenter()
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_report_image)
                .into(expandedImage);

        // Close on background or image tap
        android.view.View.OnClickListener dismissListener = v -> dialog.dismiss();
        dialogView.setOnClickListener(dismissListener);
        expandedImage.setOnClickListener(dismissListener);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void fetchProductDetails(String barcode) {
        productInfoSection.setVisibility(View.VISIBLE);
        tvProductName.setText(R.string.loading_product);
        tvProductPrice.setText("");

        apiExecutor.execute(() -> {
            try {
                URL url = new URL(PRODUCT_API_BASE + Uri.encode(barcode));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    runOnUiThread(() -> {
                        currentApiPrice = Double.NaN;
                        showProductUnavailable();
                        addToRecentScans(barcode, getString(R.string.product_unavailable));
                    });
                    return;
                }
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) sb.append(line);
                } finally {
                    conn.disconnect();
                }

                JSONObject json = new JSONObject(sb.toString());
                String name = json.optString("Name", "").trim();
                double price = json.optDouble("Price", Double.NaN);
                if (name.isEmpty()) {
                    name = json.optString("Alias", "").trim();
                }
                final String displayName = name.isEmpty() ? getString(R.string.product_unavailable) : name;
                final String priceStr = Double.isNaN(price) ? "" : String.format(java.util.Locale.US, "%.2f SAR", price);

                runOnUiThread(() -> {
                    currentApiPrice = price;
                    tvProductName.setText(displayName);
                    tvProductPrice.setText(priceStr);
                    addToRecentScans(barcode, displayName);
                });
            } catch (Exception e) {
                Log.w(TAG, "Failed to fetch product", e);
                runOnUiThread(() -> {
                    currentApiPrice = Double.NaN;
                    showProductUnavailable();
                    addToRecentScans(barcode, getString(R.string.product_unavailable));
                });
            }
        });
    }

    private void addToRecentScans(String barcode, String productName) {
        if (barcode == null || barcode.isEmpty()) return;
        List<android.util.Pair<String, String>> list = getRecentScans();
        list.removeIf(p -> p.first.equals(barcode));
        list.add(0, new android.util.Pair<>(barcode, productName != null ? productName : ""));
        while (list.size() > MAX_RECENT) list.remove(list.size() - 1);
        // Stored as newline-separated "barcode<RECENT_DELIM>name" lines, newest first
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append("\n");
            sb.append(list.get(i).first).append(RECENT_DELIM).append(list.get(i).second);
        }
        android.content.SharedPreferences prefs = getSharedPreferences("pricetracker_prefs", MODE_PRIVATE);
        prefs.edit().putString(PREF_RECENT_SCANS, sb.toString()).apply();
    }

    private List<android.util.Pair<String, String>> getRecentScans() {
        List<android.util.Pair<String, String>> out = new ArrayList<>();
        android.content.SharedPreferences prefs = getSharedPreferences("pricetracker_prefs", MODE_PRIVATE);
        String raw = prefs.getString(PREF_RECENT_SCANS, "");
        if (raw == null || raw.isEmpty()) return out;
        for (String line : raw.split("\n")) {
            if (line.isEmpty()) continue;
            int i = line.indexOf(RECENT_DELIM);
            if (i < 0) continue;
            out.add(new android.util.Pair<>(line.substring(0, i), line.substring(i + 1)));
        }
        return out;
    }

    private void showLastScannedDialog() {
        List<android.util.Pair<String, String>> recent = getRecentScans();
        if (recent.isEmpty()) {
            Toast.makeText(this, R.string.no_recent_scans, Toast.LENGTH_SHORT).show();
            return;
        }

        android.view.View dialogView = android.view.LayoutInflater.from(this).inflate(R.layout.dialog_last_scanned, null);
        RecyclerView recycler = dialogView.findViewById(R.id.dialog_recent_list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter<RecentScanAdapter.ViewHolder> adapter = new RecentScanAdapter(recent, p -> {
            onBarcodeScanned(p.first);
            lastScannedDialog.dismiss();
        });
        recycler.setAdapter(adapter);

        Button cancelBtn = dialogView.findViewById(R.id.dialog_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true);
        lastScannedDialog = builder.create();
        if (lastScannedDialog.getWindow() != null) {
            lastScannedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        cancelBtn.setOnClickListener(v -> lastScannedDialog.dismiss());
        lastScannedDialog.show();
    }

    private static class RecentScanAdapter extends RecyclerView.Adapter<RecentScanAdapter.ViewHolder> {
        interface OnItemClickListener {
            void onItemClick(android.util.Pair<String, String> p);
        }

        private final List<android.util.Pair<String, String>> list;
        private final OnItemClickListener listener;

        RecentScanAdapter(List<android.util.Pair<String, String>> list, OnItemClickListener listener) {
            this.list = list;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            android.view.View v = android.view.LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recent_scan, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            android.util.Pair<String, String> p = list.get(position);
            holder.name.setText(p.second != null ? p.second : "\u2014");
            holder.barcode.setText(p.first != null ? p.first : "");
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(p);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView barcode;

            ViewHolder(android.view.View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.item_recent_name);
                barcode = itemView.findViewById(R.id.item_recent_barcode);
            }
        }
    }

    private void showProductUnavailable() {
        tvProductName.setText(R.string.product_unavailable);
        tvProductPrice.setText("");
    }

    private void loadEntries() {
        if (currentBarcode == null) return;
        java.util.List<PriceEntry> entries = dao.getEntriesByBarcode(currentBarcode);
        adapter.setEntries(entries);
        tvNoEntries.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openNewEntry() {
        if (currentBarcode == null) {
            Toast.makeText(this, R.string.scan_barcode, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(this, NewEntryActivity.class);
        i.putExtra(EXTRA_BARCODE, currentBarcode);
        if (!Double.isNaN(currentApiPrice) && currentApiPrice > 0) {
            i.putExtra(NewEntryActivity.EXTRA_API_PRICE, currentApiPrice);
        }
        newEntryLauncher.launch(i);
    }

    private void openEditEntry(PriceEntry entry) {
        if (entry == null || currentBarcode == null) return;
        Intent i = new Intent(this, NewEntryActivity.class);
        i.putExtra(EXTRA_BARCODE, currentBarcode);
        i.putExtra(NewEntryActivity.EXTRA_EDIT_ENTRY_ID, entry.id);
        newEntryLauncher.launch(i);
    }

    private void backToScan() {
        historySection.setVisibility(View.GONE);
        scanSection.setVisibility(View.VISIBLE);
        currentBarcode = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!apiExecutor.isShutdown()) apiExecutor.shutdown();
    }

    @Override
    public void onBackPressed() {
        if (historySection.getVisibility() == View.VISIBLE) {
            backToScan();
        } else {
            super.onBackPressed();
        }
    }
}
