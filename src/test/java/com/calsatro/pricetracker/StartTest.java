/*
 * Robolectric checks of how the app starts and of its resources: the launcher activity opens on
 * the scan section, the checked-in R constants match the compiled resource table, and each
 * checked-in view binding can inflate its layout.
 */
package com.calsatro.pricetracker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheScanSection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is taken from the manifest rather than named, so the test follows whichever
        // activity is registered for launch.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.scan_section).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_scan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_last_scanned).getVisibility());
        // At launch only the scan section and its two buttons show; the history section stays
        // gone.
        assertEquals(View.GONE, activity.findViewById(R.id.history_section).getVisibility());
    }

    /** The checked-in R classes name the resources the build compiled, under their values. */
    @Test
    public void checkedInIdsMatchTheResourceTable() throws Exception {
        android.content.res.Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : new Class<?>[] {R.color.class, R.drawable.class, R.id.class, R.layout.class,
                R.string.class, R.style.class, androidx.recyclerview.R.attr.class,
                androidx.recyclerview.R.dimen.class, androidx.recyclerview.R.id.class}) {
            for (java.lang.reflect.Field field : type.getFields()) {
                // getResourceEntryName throws for an id absent from the table, so a stale constant
                // fails here.
                String name = resources.getResourceEntryName(field.getInt(null));
                // Field names use underscores where resource names have dots, so a style named A.B
                // is held in the field A_B.
                assertEquals(field.getName(), name.replace('.', '_'));
            }
        }
    }

    /** Each checked-in view binding finds its views, of its classes, in its layout. */
    @Test
    public void layoutsHoldWhatTheirBindingsName() throws Exception {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(App.start());
        for (String binding : new String[] {"ActivityMain", "ActivityNewEntry", "ActivityScan",
                "DialogImageExpand", "DialogLastScanned", "ItemPriceCard", "ItemRecentScan"}) {
            // The class name is built from the list, so ActivityMain becomes
            // com.calsatro.pricetracker.databinding.ActivityMainBinding; its static inflate throws
            // when a view it names is absent or of another class, and invoke wraps that in
            // InvocationTargetException, failing the test.
            Class.forName("com.calsatro.pricetracker.databinding." + binding + "Binding")
                    .getMethod("inflate", android.view.LayoutInflater.class).invoke(null, inflater);
        }
    }
}
