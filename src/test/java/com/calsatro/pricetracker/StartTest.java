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
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.scan_section).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_scan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_last_scanned).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.history_section).getVisibility());
    }
}
