package com.calsatro.pricetracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsatro.pricetracker.data.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does, from MainActivity. */
final class App {
    private App() {}

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity after ScanActivity returned this barcode. */
    static MainActivity scanned(String barcode) {
        MainActivity main = start();
        scan(main, barcode);
        return main;
    }

    static void scan(MainActivity main, String barcode) {
        main.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode", barcode));
    }

    /** Lets the main looper and the app's background work run until done, for 20 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of this view once the lookup that shows "loading" in it has answered. */
    static String loaded(MainActivity main, int id) throws InterruptedException {
        waitFor(() -> !text(main, id).equals(main.getString(R.string.loading_product)));
        return text(main, id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The item view the list's adapter makes and binds for this position. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Waits until the stand-in product servers, which the build starts beside the tests, answer. */
    static void productServersUp() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            try (java.net.Socket socket = new java.net.Socket("inventory.example", 443)) {
                return;
            } catch (java.io.IOException notYet) {
                assertTrue("the product servers did not start", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
    }

    /** Closes the app's one database, so the next test starts on an empty one. */
    static void closeDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase db = (AppDatabase) instance.get(null);
        if (db != null) db.close();
        instance.set(null, null);
    }
}
