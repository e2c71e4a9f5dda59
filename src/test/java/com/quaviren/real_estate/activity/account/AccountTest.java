/*
 * Exercises the account screen against the Backend stub. It covers the officer's details, the
 * version check, and the update flow: storage permission, then the unknown-sources setting, then
 * the download and the install intent through FileProvider. It also covers download progress, a
 * download that cannot be saved, changing the avatar, and logout. setUp resets the backend and
 * keeps the seed's app_version record so offer can change what the server advertises. It also
 * points external storage at the parent of DownloadManager's cache folder.
 */
package com.quaviren.real_estate.activity.account;

import static com.quaviren.real_estate.start.AccountWalk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.login.LoginTest;
import com.quaviren.real_estate.activity.welcome.WelcomeActivity;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.utils.PreferenceUtil;
import com.quaviren.rxhttp.download.DownloadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private JsonObject version;

    @Before
    public void setUp() {
        // The Backend object is kept so tests can read and change its db directly.
        backend = AppHost.backend();
        // This is the backend's own JsonObject, so offer's edits land in the db the backend
        // answers from.
        version = backend.st.db.getAsJsonObject("app_version");
        // The download cache folder must sit inside external storage, so storage is set to that
        // folder's parent.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(DownloadManager.CACHE_DIR).getParent());
    }

    /** Starts the app and logs in through the login screen (the main screen it starts is not opened). */
    public static void login(String user, String password) {
        // Each login starts from a newly built welcome screen and takes the activity it starts
        // next as the login screen.
        Activity login = AppHost.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.edit_account)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // getNextStartedActivity removes the intent it returns. Polling it until non-null
        // therefore also consumes the main screen's start, so it is not left queued for later
        // checks.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    /** The listener the last download was started with. */
    public static DownloadManager.ProgressListener progressListener() throws ReflectiveOperationException {
        // listener is a private field of the DownloadManager singleton. Reading it right after a
        // download starts gives that download's listener.
        Field f = DownloadManager.class.getDeclaredField("listener");
        f.setAccessible(true);
        return (DownloadManager.ProgressListener) f.get(DownloadManager.getInstance());
    }

    private Activity account() {
        login("officer1", "pass1234");
        // AccountActivity is built directly after login, so it relies on the stored session and
        // not on navigation from the main screen.
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    /**
     * Advertises a version the app can update to. For example, offer("1.2.0") sets file_path to
     * "apk/real_estate_1.2.0.apk" and remark to "Faster lists".
     */
    private void offer(String v) {
        version.addProperty("version", v);
        version.addProperty("file_path", "apk/real_estate_" + v + ".apk");
        version.addProperty("remark", "Faster lists");
    }

    @Test
    public void accountShowsTheOfficerAndChecksTheVersion() {
        Activity a = account();
        assertEquals("Sok Dara", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("officer1", ((TextView) a.findViewById(R.id.tv_id)).getText().toString());
        // The version text is the installed build's, taken before any offer is made.
        assertEquals("release-1.1.4", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        // waitImage comes from AccountWalk and waits until the avatar has been loaded into the
        // view.
        waitImage(a.findViewById(R.id.iv_head_icon));
        a.findViewById(R.id.btn_version).performClick();
        // With the seed's version unchanged, the check ends in the newest_version toast and not in
        // a dialog.
        AppHost.waitFor(() -> a.getString(R.string.newest_version).equals(ShadowToast.getTextOfLatestToast()));
        offer("1.1.5");
        // Once 1.1.5 is offered, the same button must open a dialog whose message lists the
        // version and the remark.
        Dialog prompt = clickForDialog(a.findViewById(R.id.btn_version), R.id.tv_msg);
        assertTrue(((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString().contains("version: 1.1.5\n    remark: Faster lists"));
    }

    @Test
    public void updateAsksForStorageThenDownloadsAndInstalls() throws Exception {
        Activity a = account();
        offer("1.2.0");
        // The first confirm happens with no storage permission, so the screen asks for it instead
        // of downloading.
        clickForDialog(a.findViewById(R.id.btn_version), R.id.tv_msg).findViewById(R.id.btn_positive).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Request code 100 must cover both read and write external storage, in that order.
        assertEquals(100, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The apk is deleted first, so the zip check further down reads a file this test's
        // download wrote.
        File apk = new File(DownloadManager.CACHE_DIR + "real_estate.apk");
        apk.delete();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // install from unknown sources not yet allowed: the settings screen for it
        clickForDialog(a.findViewById(R.id.btn_version), R.id.tv_msg).findViewById(R.id.btn_positive).performClick();
        // forResult with code 20 must find the settings screen started for installing from unknown
        // sources, scoped to this package.
        ShadowActivity.IntentForResult settings = forResult(a, 20);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:com.quaviren.real_estate", settings.intent.getDataString());
        // The downloaded file's assets/version.txt must name 1.2.0, which ties the saved apk to
        // the version offered.
        try (ZipFile z = new ZipFile(apk)) {
            assertEquals("versionName=1.2.0\n", new String(z.getInputStream(z.getEntry("assets/version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // allowed: the installer gets the file through the FileProvider
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        clickForDialog(a.findViewById(R.id.btn_version), R.id.tv_msg).findViewById(R.id.btn_positive).performClick();
        // Request code 0 is the install intent, started once installs are allowed.
        ShadowActivity.IntentForResult install = forResult(a, 0);
        assertFalse(LoginTest.plain(backend).toString().contains(".apk")); // fetched over HTTPS
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        assertEquals("content://com.quaviren.real_estate.fileprovider/real_estate_app/real_estate.apk", install.intent.getDataString());
        // The flags are compared with equals, so no flag beyond NEW_TASK and
        // GRANT_READ_URI_PERMISSION may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.intent.getFlags());
    }

    @Test
    public void downloadProgressNeedsAKnownLengthAndTheDialogMayBeMissing() throws Exception {
        Activity a = account();
        offer("1.2.0");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        clickForDialog(a.findViewById(R.id.btn_version), R.id.tv_msg).findViewById(R.id.btn_positive).performClick();
        // This is the listener of the download the confirm just started.
        DownloadManager.ProgressListener l = progressListener();
        Dialog before = ShadowDialog.getLatestDialog();
        // A length of 0 and a length of -1 both count as unknown. Neither may open a progress
        // dialog, so the latest dialog must stay the same.
        l.progress(40, 0, false);
        l.progress(40, -1, false);
        assertSame(before, ShadowDialog.getLatestDialog());
        l.finish(); // finished with no progress shown: nothing to dismiss, the install starts
        // Even with no progress shown, finish must start the install intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // With a known length, progress is shown. The last call, 119 of 170, is 0.7, so the text
        // reads "downloading 70%", and the earlier 85 of 170 (50%) has been replaced.
        l.progress(85, 170, false);
        l.progress(119, 170, false);
        // The progress dialog's layout is reached by position: the first child of its content
        // view, then that box's first child is the text.
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) box.getChildAt(0);
        assertEquals("downloading 70%", text.getText().toString());
    }

    @Test
    public void aDownloadThatCannotBeSavedIsReportedAndNotInstalled() {
        Activity a = account();
        offer("1.2.0");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = new File(DownloadManager.CACHE_DIR + "real_estate.apk");
        apk.delete();
        // mkdirs puts a directory where the apk file should be written, so saving the download
        // fails.
        assertTrue(apk.mkdirs()); // a folder where the file should go
        try {
            // Pending results of earlier starts are drained, so the null check below can only see
            // an intent started by this download.
            while (shadowOf(a).getNextStartedActivityForResult() != null) {
                // drop what was started before (the main screen after login)
            }
            // This count is taken before the click, so the wait below ends only on the toast
            // reporting the failed save.
            int toasts = ShadowToast.shownToastCount();
            clickForDialog(a.findViewById(R.id.btn_version), R.id.tv_msg).findViewById(R.id.btn_positive).performClick();
            AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            // No install intent may follow a download that could not be saved.
            assertNull(shadowOf(a).getNextStartedActivityForResult());
        } finally {
            // File.delete removes the empty directory, so later tests find the path free.
            apk.delete();
        }
    }

    @Test
    public void newAvatarIsUploadedConfirmedAndShown() {
        Activity a = account();
        // Permissions are granted up front, so picking a photo asks for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Settings menu entry 0 leads to the avatar screen, which AccountWalk's open then builds.
        pick(clickForDialog(a.findViewById(R.id.btn_setting), R.id.lv_down_listView), 0);
        Activity avatar = open().get();
        // Entry 1 of the avatar screen's menu chooses the photo source, and choosePhoto completes
        // the screen it starts.
        pick(clickForDialog(avatar.findViewById(R.id.layout_click), R.id.lv_down_listView), 1);
        choosePhoto(AppHost.next(avatar));
        TextView right = avatar.findViewById(R.id.tv_topbar_right);
        // The right-hand top bar text turns to "Confirm" once a photo is chosen, then back to
        // "Edit" after the confirm dialog's positive button.
        AppHost.waitFor(() -> "Confirm".contentEquals(right.getText()));
        clickForDialog(right, R.id.tv_msg).findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(() -> "Edit".contentEquals(right.getText()));
        String url = CurrentUser.getUser().getHeadIconUrl();
        assertTrue(url, url.matches("http://download\\.example/other/\\w+\\.jpg"));
        // The new URL must agree in three places: the current user, the stored preferences and the
        // backend's first officer record.
        assertEquals(url, PreferenceUtil.getInstance().loadUserData().getHeadIconUrl());
        JsonObject officer = backend.st.db.getAsJsonArray("officers").get(0).getAsJsonObject();
        assertEquals(url, officer.get("user_icon").getAsString());
        // A freshly built account screen must load the new avatar too.
        Activity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitImage(again.findViewById(R.id.iv_head_icon));
    }

    @Test
    public void logoutOpensLoginFilledFromTheStoredOfficer() {
        Activity a = account();
        // Settings menu entry 2 logs out.
        pick(clickForDialog(a.findViewById(R.id.btn_setting), R.id.lv_down_listView), 2);
        Activity login = AppHost.next(a);
        assertEquals("officer1", ((EditText) login.findViewById(R.id.edit_account)).getText().toString());
        assertEquals("pass1234", ((EditText) login.findViewById(R.id.edit_password)).getText().toString());
        // Logout clears the stored token to an empty string but keeps the account and password
        // that refill the login form.
        assertEquals("", PreferenceUtil.getInstance().loadUserToken());
        assertTrue(a.isFinishing());
    }
}
