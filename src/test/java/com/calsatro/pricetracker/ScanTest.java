/*
 * Robolectric tests of the camera scan: MainActivity's scan button starts ScanActivity for a
 * result, the activity's analyzer reads a frame, and a found barcode returns to MainActivity,
 * which switches to that barcode's history. The scan helper follows this path without a camera by
 * building ScanActivity from the intent MainActivity started and calling its private analyzer with
 * a frame built by Frames. Camera permission is granted before each test, and the refusal test
 * takes it back.
 */
package com.calsatro.pricetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Before
    public void grantCamera() {
        // Granted before each test so ScanActivity's setup goes on to scanning;
        // refusedCameraCancelsTheScan denies it again to reach the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Starts ScanActivity the way MainActivity does and hands one frame to its analyzer. */
    static ScanActivity scan(MainActivity main, ImageProxy frame) throws Exception {
        main.findViewById(R.id.btn_scan).performClick();
        // The intent MainActivity passed to startActivityForResult, reused so ScanActivity starts
        // with what MainActivity sent.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started).setup().get();
        // The analyzer is read from its private field by reflection, so renaming that field breaks
        // every scan test.
        Field analyzer = ScanActivity.class.getDeclaredField("analyzer");
        analyzer.setAccessible(true);
        ((ImageAnalysis.Analyzer) analyzer.get(scan)).analyze(frame);
        // Runs the work the analyzer posted to the main thread before the caller checks finishing
        // and the result.
        ShadowLooper.idleMainLooper();
        return scan;
    }

    @Test
    public void scannedBarcodeOpensItsHistory() throws Exception {
        MainActivity main = App.start();
        ScanActivity scan = scan(main, Frames.ean13("5901234123457", 0));

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("5901234123457", result.getStringExtra("barcode"));

        // Hands ScanActivity's result back to MainActivity as the answer to the request it
        // started.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, main.findViewById(R.id.history_section).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.scan_section).getVisibility());
        assertEquals("Product history \u2014 5901234123457", App.text(main, R.id.tv_barcode));
    }

    @Test
    public void refusedCameraCancelsTheScan() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Built with no intent, since the permission path runs before any frame is read.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(scan).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Answering the request with a denial makes the activity finish with RESULT_CANCELED.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    @Test
    public void framesAreReadUprightAndOnlyBarcodesAnswer() throws Exception {
        MainActivity main = App.start();
        ScanActivity turned = scan(main, Frames.ean13("4006381333931", 90));
        // The turned frame still yields its barcode, so the analyzer reads frames upright before
        // decoding.
        assertEquals("4006381333931", shadowOf(turned).getResultIntent().getStringExtra("barcode"));

        ScanActivity empty = scan(main, Frames.blank());
        // A frame with no barcode leaves the activity open and sets no result.
        assertFalse(empty.isFinishing());
        assertNull(shadowOf(empty).getResultIntent());
    }
}
