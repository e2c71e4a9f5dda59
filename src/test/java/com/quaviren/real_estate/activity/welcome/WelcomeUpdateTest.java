/*
 * Walks the update offered at the splash: setUp makes the stub server publish version 1.2.0 with
 * an apk path, and splash() opens a new WelcomeActivity and waits for its prompt. Accepting asks
 * for storage, downloads the apk into the download cache and starts an install intent for result,
 * whose cancellation closes the splash; declining goes on to Login unless the server marks the
 * update required.
 */
package com.quaviren.real_estate.activity.welcome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.account.AccountTest;
import com.quaviren.real_estate.activity.login.LoginActivity;
import com.quaviren.real_estate.activity.login.LoginTest;
import com.quaviren.real_estate.start.AccountWalk;
import com.quaviren.rxhttp.download.DownloadManager;

import java.io.File;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WelcomeUpdateTest {
    /**
     * The permission pair the update asks for, under request code 100.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Backend backend;
    private JsonObject version;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        version = backend.st.db.getAsJsonObject("app_version");
        version.addProperty("version", "1.2.0");
        version.addProperty("file_path", "apk/real_estate_1.2.0.apk");
        // Points external storage at the parent of DownloadManager.CACHE_DIR, the folder where the
        // test later reads the apk.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(DownloadManager.CACHE_DIR).getParent());
    }

    /**
     * Records the latest dialog before building the screen so waitDialog returns only a new prompt
     * holding tv_msg; the built activity comes back through the one-element array because the
     * method returns the dialog.
     */
    private static Dialog splash(WelcomeActivity[] welcome) {
        Dialog before = ShadowDialog.getLatestDialog();
        welcome[0] = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return AccountWalk.waitDialog(before, R.id.tv_msg);
    }

    @Test
    public void acceptedUpdateAsksForStorageDownloadsInstallsAndCloses() throws Exception {
        WelcomeActivity[] w = new WelcomeActivity[1];
        splash(w).findViewById(R.id.btn_positive).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(w[0]).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        File apk = new File(DownloadManager.CACHE_DIR + "real_estate.apk");
        // Removing any earlier apk makes the length check below prove this run downloaded it.
        apk.delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Delivers both grants by hand to the activity's permission callback.
        w[0].onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult install = AccountWalk.forResult(w[0], 0);
        // The install intent points at the apk through a content URI from the app's FileProvider.
        assertEquals("content://com.quaviren.real_estate.fileprovider/real_estate_app/real_estate.apk", install.intent.getDataString());
        assertTrue(apk.length() > 0);
        assertFalse(LoginTest.plain(backend).toString().contains(".apk")); // fetched over HTTPS
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // download progress dismissed
        AccountTest.progressListener().progress(40, 0, false); // a length unknown or zero shows no percentage
        AccountTest.progressListener().progress(40, -1, false);
        // Cancelling the installer finishes the splash.
        shadowOf(w[0]).receiveResult(install.intent, Activity.RESULT_CANCELED, null);
        assertTrue(w[0].isFinishing());
    }

    @Test
    public void declinedUpdateGoesOnUnlessItIsRequired() {
        WelcomeActivity[] w = new WelcomeActivity[1];
        splash(w).findViewById(R.id.btn_negative).performClick();
        assertTrue(AppHost.next(w[0]) instanceof LoginActivity);
        // With is_must set to 1 the update is required, so declining closes the splash and starts
        // no other screen.
        version.addProperty("is_must", 1);
        // Lets the main looper run before the second splash is built.
        AppHost.waitFor(() -> true);
        splash(w).findViewById(R.id.btn_negative).performClick();
        assertTrue(w[0].isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
