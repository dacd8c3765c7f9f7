package com.calsatro.pricetracker;

import static com.calsatro.pricetracker.App.loaded;
import static com.calsatro.pricetracker.App.scanned;
import static com.calsatro.pricetracker.App.text;
import static com.calsatro.pricetracker.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductLookupTest {
    private static final String MILK = "6281007031234";   // both servers; a shop discount
    private static final String SUGAR = "6281100000017";  // no Name, only an Alias; no discount
    private static final String UNKNOWN = "6289999999994"; // held by neither server

    @BeforeClass
    public static void serve() throws Exception {
        App.productServersUp();
    }

    @Test
    public void productApiGivesNameAndPriceToTheScanAndTheNewEntry() throws Exception {
        MainActivity main = scanned(MILK);
        assertEquals("Fresh Milk Full Fat 1L", loaded(main, R.id.tv_product_name));
        assertEquals("6.50 SAR", text(main, R.id.tv_product_price));

        main.findViewById(R.id.btn_add_new_price).performClick();
        Intent newEntry = shadowOf(main).getNextStartedActivity();
        assertEquals(MILK, newEntry.getStringExtra("barcode"));
        assertEquals(6.5, newEntry.getDoubleExtra("api_price", 0), 1e-9);
    }

    @Test
    public void productApiFallsBackToAliasAndShowsUnavailableFor404() throws Exception {
        MainActivity sugar = scanned(SUGAR);
        assertEquals("White Sugar 2kg", loaded(sugar, R.id.tv_product_name));
        assertEquals("9.75 SAR", text(sugar, R.id.tv_product_price));

        MainActivity unknown = scanned(UNKNOWN);
        assertEquals(unknown.getString(R.string.product_unavailable), loaded(unknown, R.id.tv_product_name));
        assertEquals("", text(unknown, R.id.tv_product_price));
        unknown.findViewById(R.id.btn_add_new_price).performClick();
        assertFalse(shadowOf(unknown).getNextStartedActivity().hasExtra("api_price"));
    }

    @Test
    public void shopApiShowsBrandNameDiscountAndImage() throws Exception {
        MainActivity main = scanned(MILK);
        assertEquals("Almarai - Fresh Milk Full Fat 1 Litre", loaded(main, R.id.tv_product_name_top));
        assertEquals("7.00 SAR", text(main, R.id.tv_product_mrp_top));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_product_mrp_top).getVisibility());
        assertEquals("5.75 SAR", text(main, R.id.tv_product_price_top));

        ImageView image = main.findViewById(R.id.img_product_top);
        assertEquals(View.VISIBLE, image.getVisibility());
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void shopApiWithoutDiscountShowsMrpAsPriceAndUnknownIsUnavailable() throws Exception {
        MainActivity sugar = scanned(SUGAR);
        assertEquals("Al Osra - White Sugar 2 kg", loaded(sugar, R.id.tv_product_name_top));
        assertEquals("10.50 SAR", text(sugar, R.id.tv_product_price_top));
        assertEquals(View.GONE, sugar.findViewById(R.id.tv_product_mrp_top).getVisibility());

        MainActivity unknown = scanned(UNKNOWN);
        assertEquals(unknown.getString(R.string.product_unavailable), loaded(unknown, R.id.tv_product_name_top));
        assertEquals("", text(unknown, R.id.tv_product_price_top));
        assertEquals(View.GONE, unknown.findViewById(R.id.img_product_top).getVisibility());
    }

    @Test
    public void tappingTheImageExpandsItAndATapClosesIt() throws Exception {
        MainActivity main = scanned(MILK);
        ImageView image = main.findViewById(R.id.img_product_top);
        waitFor(() -> image.getVisibility() == View.VISIBLE);

        image.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView expanded = dialog.findViewById(R.id.dialog_expanded_image);
        assertNotNull(expanded);
        waitFor(() -> expanded.getDrawable() != null);

        expanded.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aShopAnswerThatArrivesAfterTheScreenIsDestroyedIsDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        App.scan(main, MILK);
        controller.pause().stop().destroy();

        Field field = MainActivity.class.getDeclaredField("apiExecutor");
        field.setAccessible(true);
        assertTrue(((ExecutorService) field.get(main)).awaitTermination(20, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.loading_product), text(main, R.id.tv_product_name_top));
    }
}
