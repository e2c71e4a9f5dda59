/*
 * Drives the asset detail screen end to end under Robolectric against the backend from AppHost and
 * checks both what it shows and what reaches the backend store. login() signs in first and
 * captures that backend; asset() and field() then read its stored asset records. detail() opens
 * the screen directly with the extras the asset list sends, while the first test reaches it
 * through the task and asset lists instead. mapEdit() and at() prepare a device location fix and
 * open the map editor from a detail screen, and the map tests then check the markers, the confirm
 * dialogs and the saved coordinates.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import static com.quaviren.real_estate.start.AssetWalk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaviren.real_estate.AppHost;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.http.dialog.LoadingDialog;
import com.quaviren.real_estate.start.WalkHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetDetailTest {
    /**
     * Set by login(), so every test must call login() before asset() or field() reads the store.
     */
    static Backend backend;

    /** Logs officer1 in through the splash and login screens; returns the main screen. */
    public static Activity login() {
        // The backend is taken before signing in, so the records asset() reads belong to the same
        // instance the app talks to.
        backend = AppHost.backend();
        return WalkHelp.login();
    }

    /** The asset detail with the extras the asset list sends; waits until it has loaded or closed. */
    public static Activity detail(int state, String task, String asset) {
        // "uid" repeats the asset id and "cid" is always the same fixed value, so a test chooses
        // only the state, the task and the asset.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AssetDetailActivity.class).putExtra("state", state)
                .putExtra("task_id", task).putExtra("asset_id", asset).putExtra("uid", asset).putExtra("cid", "C10003");
        Activity d = Robolectric.buildActivity(AssetDetailActivity.class, i).setup().get();
        // Either outcome ends the wait: a filled asset name means the record loaded, and a
        // finishing activity means the screen refused it. The error test relies on the second case
        // returning instead of timing out.
        AppHost.waitFor(() -> text(d, R.id.tv_asset_name).length() > 0 || d.isFinishing());
        return d;
    }

    public static String text(Activity a, int id) {
        // The view under the id has to be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static JsonObject asset(String uid) {
        // A linear scan of the backend's "assets" array, matched on "uid".
        for (JsonElement e : backend.st.db.getAsJsonArray("assets"))
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        // An unknown uid fails the test at once and names the uid, instead of returning null for a
        // later step to trip over.
        throw new AssertionError(uid);
    }

    static String field(JsonObject o, String k) {
        // A missing key reads as "", so an asset that has no grade yet compares equal to "".
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    @Test
    public void detailFromTheAssetListShowsTheAsset() {
        Activity main = login();
        // The task list only appears after the running-tasks button is pressed, so the test waits
        // for the view to be shown and only then for it to have rows.
        main.findViewById(R.id.btn_running).performClick();
        AppHost.waitFor(() -> shown(main.getWindow().getDecorView(), R.id.rv_task) != null);
        RecyclerView tasks = (RecyclerView) shown(main.getWindow().getDecorView(), R.id.rv_task);
        AppHost.waitFor(() -> rows(main, tasks) > 0);
        row(main, tasks, 0).findViewById(R.id.btn_handle).performClick();
        Activity list = AppHost.next(main);
        RecyclerView assets = list.findViewById(R.id.rv_asset);
        AppHost.waitFor(() -> rows(list, assets) > 1);
        // Row 1 of the asset list is chosen. Its record determines every value checked below.
        row(list, assets, 1).findViewById(R.id.btn_detail).performClick();
        Activity d = AppHost.next(list);
        AppHost.waitFor(() -> text(d, R.id.tv_asset_name).length() > 0);
        assertEquals("Family house Chbar Ampov", text(d, R.id.tv_asset_name));
        assertEquals("House", text(d, R.id.tv_asset_type));
        assertEquals("SN-4004", text(d, R.id.tv_asset_cert_id));
        assertEquals("Soft title", text(d, R.id.tv_cert_type));
        assertEquals("No", text(d, R.id.tv_mort_type));
        assertEquals("Not evaluated", text(d, R.id.tv_asset_state));
        // The location field shows latitude then longitude, each with four decimals, separated by
        // a comma.
        assertEquals("11.5300,104.9500", text(d, R.id.tv_google_map));
        // In this state the add-image button is visible and the grade can be tapped. The read-only
        // states below check that both are switched off.
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_add_image).getVisibility());
        assertTrue(d.findViewById(R.id.tv_asset_grade).isClickable());
    }

    @Test
    public void detailIsReadOnlyWhenPendingOrDoneAndClosesOnError() {
        login();
        // State 3 opens a read-only screen: the grade is shown but cannot be tapped, and pictures
        // cannot be added.
        Activity done = detail(3, "T2005", "A3006");
        assertEquals("Villa Toul Kork", text(done, R.id.tv_asset_name));
        assertEquals("B", text(done, R.id.tv_asset_grade));
        assertEquals(View.GONE, done.findViewById(R.id.btn_add_image).getVisibility());
        assertFalse(done.findViewById(R.id.tv_asset_grade).isClickable());
        // State 2 also hides the add-image button.
        Activity pending = detail(2, "T2003", "A3003");
        assertEquals(View.GONE, pending.findViewById(R.id.btn_add_image).getVisibility());
        // Asset A3006 is not in task T2003. detail() returns once the screen is finishing, and the
        // backend's message is shown as a toast.
        Activity wrong = detail(1, "T2003", "A3006");
        assertTrue(wrong.isFinishing());
        assertEquals("3003 Asset not found in this task", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gradeIsDescribedPickedConfirmedAndShown() {
        login();
        Activity d = detail(1, "T2003", "A3003");
        d.findViewById(R.id.tv_asset_grade).performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        RecyclerView rv = grades.findViewById(R.id.rv_down_recyclerView);
        // The grade dialog fills its list asynchronously, so the test waits until both grade rows
        // are present.
        AppHost.waitFor(() -> rows(grades.getWindow().getDecorView(), rv) == 2);
        // The detail button on a grade row opens a description screen, and the test checks its
        // name, stars, percent and web content.
        rv.getChildAt(0).findViewById(R.id.btn_grade_detail).performClick();
        Activity description = AppHost.next(d);
        assertEquals("A", text(description, R.id.tv_grade_name));
        assertEquals("★★★★★", text(description, R.id.tv_grade_stars));
        assertEquals("100%", text(description, R.id.tv_grade_percent));
        assertTrue(shadowOf((android.webkit.WebView) description.findViewById(R.id.hv_show_detail)).getLastLoadDataWithBaseURL().data.contains("Main road"));
        // Tapping a grade row asks for confirmation. Answering no must leave the stored grade
        // empty.
        rv.getChildAt(1).findViewById(R.id.ll_grade).performClick();
        AppHost.waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        AppHost.waitFor(() -> true);
        assertEquals("", field(asset("A3003"), "asset_grade_uid"));
        rv.getChildAt(1).findViewById(R.id.ll_grade).performClick();
        // Picking the same row again and confirming stores the grade uid G122, shows "B" on the
        // detail screen and closes the grade dialog.
        confirm();
        AppHost.waitFor(() -> "B".equals(text(d, R.id.tv_asset_grade)));
        assertEquals("G122", field(asset("A3003"), "asset_grade_uid"));
        assertFalse(grades.isShowing());
    }

    static Activity mapEdit(Activity detail, Location here) {
        // Both location permissions are granted so the map screen can read the fix set next
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // here may be null, which leaves the device without a last known fix.
        shadowOf((LocationManager) detail.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        detail.findViewById(R.id.tv_google_map).performClick();
        return AppHost.next(detail);
    }

    static Location at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix carries the current time as its timestamp.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void mapEditSendsAPlaceFromTheLocationLibrary() {
        login();
        Activity map = mapEdit(detail(1, "T2003", "A3003"), at(11.5512, 104.9301));
        GoogleMap m = map(map);
        AppHost.waitFor(() -> m.getMarkers().size() == 2);
        // Marker 0 sits at the asset's position and marker 1 at the device fix.
        assertEquals(new LatLng(11.549, 104.929), m.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(11.5512, 104.9301), m.getMarkers().get(1).getPosition());
        map.findViewById(R.id.btn_lib).performClick();
        // The library button starts the place list for a result with request code 119.
        assertEquals(119, shadowOf(map).peekNextStartedActivityForResult().requestCode);
        Activity places = AppHost.next(map);
        RecyclerView rv = places.findViewById(R.id.rv_lib_location_list);
        AppHost.waitFor(() -> rows(places, rv) == 2);
        row(places, rv, 1).performClick();
        back(places, map);
        // The place chosen in the library replaces the candidate marker, while the asset marker
        // stays where it was.
        assertEquals(new LatLng(11.5502, 104.9287), m.getMarkers().get(1).getPosition());
        map.findViewById(R.id.btn_edit).performClick();
        // After confirmation a LoadingDialog is shown until the map screen finishes, and it is
        // dismissed by then.
        confirm();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        AppHost.waitFor(map::isFinishing);
        assertFalse(loading.isShowing());
        // The longitude is stored as coord_x and the latitude as coord_y. Reopening the detail
        // shows them back in latitude,longitude order.
        assertEquals("104.9287", field(asset("A3003"), "coord_x"));
        assertEquals("11.5502", field(asset("A3003"), "coord_y"));
        assertEquals("11.5502,104.9287", text(detail(1, "T2003", "A3003"), R.id.tv_google_map));
    }

    @Test
    public void locationConfirmNeedsACandidateAndAConfirmAndKeepsTheScreenWhenRefused() {
        login();
        // Without a fix only the asset marker appears. Confirming then stops at a toast and no
        // dialog is raised.
        Activity none = mapEdit(detail(1, "T2003", "A3004"), null);
        AppHost.waitFor(() -> map(none).getMarkers().size() == 1);
        none.findViewById(R.id.btn_edit).performClick();
        assertEquals("determine position failed", ShadowToast.getTextOfLatestToast());
        Activity map = mapEdit(detail(1, "T2003", "A3004"), at(11.52, 104.96));
        AppHost.waitFor(() -> map(map).getMarkers().size() == 2);
        map.findViewById(R.id.btn_edit).performClick();
        AppHost.waitFor(() -> true);
        // Refusing the confirmation keeps the stored coord_x at 104.9500.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        AppHost.waitFor(() -> true);
        assertEquals("104.9500", field(asset("A3004"), "coord_x"));
        // A state 3 asset still allows the edit on screen. The backend rejects it, the toast shows
        // its message, the map screen stays open and coord_x remains 104.8990.
        Activity done = mapEdit(detail(3, "T2005", "A3006"), at(11.52, 104.96));
        AppHost.waitFor(() -> map(done).getMarkers().size() == 2);
        done.findViewById(R.id.btn_edit).performClick();
        confirm();
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3003 Asset is not in a running task of yours", ShadowToast.getTextOfLatestToast());
        assertFalse(done.isFinishing());
        assertEquals("104.8990", field(asset("A3006"), "coord_x"));
    }

    @Test
    public void locationButtonWithoutAFixKeepsTheCandidate() {
        login();
        Activity map = mapEdit(detail(1, "T2003", "A3004"), at(11.52, 104.96));
        GoogleMap m = map(map);
        AppHost.waitFor(() -> m.getMarkers().size() == 2);
        // The fix is cleared after the candidate marker has been placed, so the my-location button
        // finds no position.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        assertTrue(m.performMyLocationButtonClick());
        AppHost.waitFor(() -> true);
        assertEquals("determine position failed", ShadowToast.getTextOfLatestToast());
        // A failed lookup leaves both markers in place and the candidate still at 11.52,104.96.
        assertEquals(2, m.getMarkers().size());
        assertEquals(new LatLng(11.52, 104.96), m.getMarkers().get(1).getPosition());
    }
}
